/*
 * Stores one file that belongs to a sync record as an ORMLite row: a foreign link to its SyncData,
 * a name, a URI, and limits that default to 1000000 size and 600 image dimension.
 */
package com.velnevio.mydefaultpname.sync

import com.j256.ormlite.field.DatabaseField
import java.io.Serializable

data class SyncFile(

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    var syncData: SyncData? = null,

    @DatabaseField(columnName = "name")
    var name: String? = null,

    @DatabaseField(columnName = "fileUri")
    var fileUri: String? = null,

    @DatabaseField(columnName = "maxSize")
    var maxSize: Int = 1000000,

    @DatabaseField(columnName = "maxImageDimension")
    var maxImageDimension: Int = 600
) : Serializable
