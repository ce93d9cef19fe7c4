/*
 * Holds a nullable id and order pair, made Parcelable through Parcelize.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryOrder(var id: Int? = null, var order: Int? = null) : Parcelable
