/*
 * Holds one presentation's id and its list of speakers. Gson fills it from JSON, OrmLite stores it
 * as a row keyed by the id, and it is passed between components as a Parcelable. writeToParcel
 * writes the id, then the speaker count, then each speaker. PresentationCreator reads them back in
 * that same order, so the writer and the reader must change together.
 */
package com.velnevio.mydefaultpname.presentations.slides

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "slidedata")
data class SlidePresentationData(
        @SerializedName("presHarvId")
        @DatabaseField(columnName = "presHarvId", id = true)
        var harvesterID: Int = 0,

        @SerializedName("speakers")
        @DatabaseField(columnName = "speakers", dataType = DataType.SERIALIZABLE)
        @ForeignCollectionField
        var speakers: ArrayList<SlideSpeakerData> = arrayListOf()
                                           ) : Parcelable, Serializable{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(harvesterID)
        // The count goes before the speakers so createFromParcel knows how many to read; for
        // example, two speakers give the id, then 2, then two speaker records.
        writeInt(speakers.size)
        speakers.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlidePresentationData> = PresentationCreator()
    }

    class PresentationCreator : Parcelable.Creator<SlidePresentationData> {
        override fun createFromParcel(source: Parcel): SlidePresentationData = with(source) {
            val id = readInt()
            val listSize = readInt()
            // The list is sized to listSize up front; zero speakers write a count of 0 and read
            // back as an empty list.
            val listData = ArrayList<SlideSpeakerData>(listSize).apply {
                for (i in 0 until listSize) add(SlideSpeakerData.CREATOR.createFromParcel(source))
            }
            SlidePresentationData(id, listData)
        }

        override fun newArray(size: Int): Array<SlidePresentationData?> = arrayOfNulls(size)
    }
}
