package com.garreno.persistence.model

/**
 * Body of the app/pspdfkits calls, which nothing in the app calls yet; no field of it is read.
 */
class PDFAnnotation
