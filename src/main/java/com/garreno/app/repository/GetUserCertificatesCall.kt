/*
 * Calls the repository API's getUserCertificates each time the object is invoked.
 */
package com.garreno.app.repository

class GetUserCertificatesCall(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getApi().getUserCertificates()
}
