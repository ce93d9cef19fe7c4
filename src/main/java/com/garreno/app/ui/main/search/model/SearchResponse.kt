/*
 * Wraps a list of categories returned by a search and makes it Parcelable, so it can be kept in
 * saved state. Writing and reading must follow the same order: a count, then one parcelable per
 * category.
 */
package com.garreno.app.ui.main.search.model

import android.os.Parcel
import android.os.Parcelable
import com.garreno.persistence.model.HomeCategory
import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("searchResult") val searchResult: ArrayList<HomeCategory>
) : Parcelable {
    constructor() : this(ArrayList())

    /**
     * Returns true when no category has a non-empty products or lessons list. For example, two
     * categories with null products and empty lessons still count as empty; a single lesson
     * anywhere makes it false.
     */
    fun isEmpty() : Boolean {
        searchResult.forEach{
            if(it.products?.isNotEmpty() == true) return false
            if(it.lessons?.isNotEmpty() == true) return false
        }
        return true
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size goes first so that createFromParcel knows how many entries to read back.
        out.writeInt(searchResult.size)
        searchResult.forEach { out.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SearchResponse> {
        override fun createFromParcel(parcel: Parcel): SearchResponse {
            val size = parcel.readInt()
            val data = ArrayList<HomeCategory?>(size)
            // Entries that read back as null are kept in the list, and the unchecked cast below
            // lets them into a list typed as non-null.
            repeat(size) { data.add(parcel.readParcelable(SearchResponse::class.java.classLoader)) }
            @Suppress("UNCHECKED_CAST")
            return SearchResponse(data as ArrayList<HomeCategory>)
        }

        override fun newArray(size: Int): Array<SearchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
