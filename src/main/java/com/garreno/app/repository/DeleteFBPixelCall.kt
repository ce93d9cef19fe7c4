/*
 * Calls the API's deleteFlagFBPixel through the repository whenever the object is invoked.
 */
package com.garreno.app.repository

class DeleteFBPixelCall(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getApi().deleteFlagFBPixel()
}
