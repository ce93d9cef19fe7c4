/*
 * Describes a file to upload; desc has no default and must be passed, while type defaults to
 * "image".
 */
package com.garreno.persistence.model

import java.io.File

data class RequestFileUpload(
    var uploadType: String?= null,
    var image: File?= null,
    var type: String= "image",
    var desc: String
)
