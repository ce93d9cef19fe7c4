/*
 * Sends the accept-terms request through the repository's API whenever the object is invoked.
 */
package com.garreno.app.repository

class AcceptTermsCall(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getApi().acceptTerms()
}
