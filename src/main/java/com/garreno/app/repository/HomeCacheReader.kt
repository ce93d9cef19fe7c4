package com.garreno.app.repository

import com.garreno.app.api.Resource
import com.garreno.persistence.model.Home

// Falls back to the cached home payload, if any, instead of the given resource.
class HomeCacheReader(private val repo: ProductsRepository) :
    (Resource<Any?>) -> Resource<Any?> {
    /**
     * A cached Home always wins and is reported as SUCCESS, even when the given resource failed or
     * holds fresh data.
     */
    override fun invoke(resource: Resource<Any?>): Resource<Any?> {
        val cached = repo.prefs.getObject(Home::class.java, "home")
        return if (cached != null) {
            Resource(Resource.Status.SUCCESS, cached, null, null)
        } else {
            resource
        }
    }
}
