/*
 * Holds one speaker's slide and handout details for a presentation. Gson fills it from JSON,
 * OrmLite stores the fields as columns, and each speaker is parcelled inside
 * SlidePresentationData's parcel. writeToParcel writes four ints, two strings and one more int.
 * SpeakerCreator reads them back in exactly that order, so adding or moving a field means changing
 * both methods.
 */
package com.velnevio.mydefaultpname.presentations.slides

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import java.io.Serializable

data class SlideSpeakerData(
        @SerializedName("speakerHarvId")
        @DatabaseField(columnName = "speakerHarvId")
        var id: Int = 0,
        @SerializedName("handoutVersion")
        @DatabaseField(columnName = "handoutVersion")
        var handoutVersion: Int = 0,
        @SerializedName("slideCount")
        @DatabaseField(columnName = "slideCount")
        var slideCount: Int = 0,
        @SerializedName("slideVersion")
        @DatabaseField(columnName = "slideVersion")
        var slideVersion: Int = 0,
        @SerializedName("slidePdfFilename")
        @DatabaseField(columnName = "slidePdfFilename")
        var slidePdfFileName: String = "",
        @SerializedName("handoutPdfFileName")
        @DatabaseField(columnName = "handoutPdfFileName")
        var handoutPdfFileName: String = "",
        @SerializedName("slidesAudio")
        @DatabaseField(columnName = "slidesAudio")
        var slidesAudio: Int = 0
                          ) : Parcelable, Serializable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(handoutVersion)
        writeInt(slideCount)
        writeInt(slideVersion)
        // The two file names sit after the first four ints and before slidesAudio, and the reader
        // depends on that position.
        writeString(slidePdfFileName)
        writeString(handoutPdfFileName)
        writeInt(slidesAudio)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideSpeakerData> = SpeakerCreator()
    }

    class SpeakerCreator : Parcelable.Creator<SlideSpeakerData> {
        override fun createFromParcel(source: Parcel): SlideSpeakerData = with(source) {
            // Kotlin evaluates arguments left to right, so these reads follow the write order: id,
            // handoutVersion, slideCount, slideVersion, the two file names, then slidesAudio.
            SlideSpeakerData(readInt(), readInt(), readInt(), readInt(),
                    readString()!!, readString()!!, readInt())
        }

        override fun newArray(size: Int): Array<SlideSpeakerData?> = arrayOfNulls(size)
    }
}
