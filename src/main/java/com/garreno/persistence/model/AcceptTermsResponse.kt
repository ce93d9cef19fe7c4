package com.garreno.persistence.model

/**
 * Body of POST app/user/terms. The app reads only the status of the response.
 */
class AcceptTermsResponse
