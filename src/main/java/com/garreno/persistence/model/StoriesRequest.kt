/*
 * Story request model that Gson maps to and from snake_case JSON keys, such as s3_file_key and
 * validate_in_hours, and that Android passes between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: three strings, then the optional hour
 * count, then the optional tag list.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoriesRequest (
    @SerializedName("s3_file_key") var upload_key:String? = null,
    @SerializedName("type") var type:String? = null,
    @SerializedName("uuid") var uuid:String? = null,
    @SerializedName("validate_in_hours") var time_hours:Int? = null,
    @SerializedName("tags") var tags: ArrayList<Int>? = null
): Parcelable {


    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(upload_key)
        parcel.writeString(type)
        parcel.writeString(uuid)
        // A 0/1 flag comes before the nullable Int so the reader can tell null apart from any real
        // value; for example, 24 hours is written as 1, 24.
        if(time_hours==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(time_hours!!)
        }
        // Tags are written as flag, size, then each element, so [3, 7] becomes 1, 2, 3, 7, while
        // null writes only 0.
        if (tags==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            tags!!.forEach {
                parcel.writeInt(it)
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<StoriesRequest> {
        override fun createFromParcel(parcel: Parcel): StoriesRequest {
            // The values are read back in exactly the order they were written; changing one side
            // alone would shift every later value.
            val konstruct = StoriesRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0){
                    null
                }else{
                    parcel.readInt()
                },
                if (parcel.readInt()==0){
                    null
                }else{
                    val list = arrayListOf<Int>()
                    // A size of 0 gives the empty range 1..0, so an empty but non-null list comes
                    // back empty rather than null.
                    for (i in 1..parcel.readInt()){
                        list.add(parcel.readInt())
                    }
                    list
                }
            )
            return konstruct
        }

        override fun newArray(size: Int): Array<StoriesRequest?> {
            return arrayOfNulls(size)
        }
    }

}
