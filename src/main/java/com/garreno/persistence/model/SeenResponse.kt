package com.garreno.persistence.model

/**
 * Body of POST app/lessons/{id}/seen. The app reads only the status of the response.
 */
class SeenResponse
