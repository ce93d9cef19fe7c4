/*
 * Optional offset and tag id, each defaulting to null.
 */
package com.garreno.persistence.model

data class CommunityRequest(var offset: Int? = null, var tag_id: Int? = null)
