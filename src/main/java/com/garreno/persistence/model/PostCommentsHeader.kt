package com.garreno.persistence.model

/**
 * The single header row shown above a comment list.
 */
class PostCommentsHeader
