/*
 * Asks the API for terms of the type string fixed at construction.
 */
package com.garreno.app.repository

class GetTermsCall(private val repository: UserRepository, private val type: String) {
    suspend operator fun invoke() = repository.getApi().getTerms(type)
}
