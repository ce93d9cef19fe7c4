package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a bottom sheet shows: type 0 is a grid of options, 2 a list, 3 buttons. The chosen option
 * is sent under requestKey.
 */
@Parcelize
data class BottomSheetDialogRequest(
    var type: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var options: Array<BottomSheetDialogOption>? = null,
    var requestKey: String? = null
) : Parcelable
