/*
 * Calls the repository API's getNotebook each time the object is invoked.
 */
package com.garreno.app.repository

class GetNotebookCall(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getApi().getNotebook()
}
