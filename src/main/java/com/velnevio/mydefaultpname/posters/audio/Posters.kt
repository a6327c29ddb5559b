/*
 * Holds one poster's harvester ID and its audio assets. Gson fills it from JSON, and ORMLite maps
 * it to the audiodata table with presHarvId as the primary key.
 */
package com.velnevio.mydefaultpname.posters.audio

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
@DatabaseTable(tableName ="audiodata")
data class Posters (

        @SerializedName("presHarvId")
        @DatabaseField(columnName = "presHarvId", id = true)
        val presHarvId: Int,
        @DatabaseField(columnName = "assets", dataType = DataType.SERIALIZABLE)
        @ForeignCollectionField
        @SerializedName("assets")
        val assets: ArrayList<Assets> = arrayListOf()

    ): Parcelable, Serializable
