package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One choice of a bottom sheet; the chosen one comes back in the fragment result.
 */
@Parcelize
data class BottomSheetDialogOption(
    var id: Int? = null,
    var name: String? = null,
    var icon: Int? = null
) : Parcelable
