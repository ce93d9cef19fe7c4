package com.garreno.app.repository

import com.garreno.app.api.Resource

// Stores the fetched home payload under the "home" key and passes the resource on.
class HomeCacheWriter(private val repo: ProductsRepository) :
    (Resource<Any?>) -> Resource<Any?> {
    /**
     * Writes on every call, whatever the status, then returns the same resource.
     */
    override fun invoke(resource: Resource<Any?>): Resource<Any?> {
        repo.prefs.putObject(resource.data, "home")
        return resource
    }
}
