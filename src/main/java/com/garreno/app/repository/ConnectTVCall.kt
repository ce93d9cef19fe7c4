/*
 * Sends the code and device name fixed at construction to the API's connect call when invoked.
 */
package com.garreno.app.repository

class ConnectTVCall(private val repository: UserRepository, private val code: String, private val deviceName: String) {
    suspend operator fun invoke() = repository.getApi().connect(code, deviceName)
}
