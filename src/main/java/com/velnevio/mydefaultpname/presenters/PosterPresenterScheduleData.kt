/*
 * Stores, as an ORMLite row keyed by posterPresenterScheduleID, one link between the harvPID and
 * harvSID values together with an order value and a role, all kept as strings.
 */
package com.velnevio.mydefaultpname.presenters

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable
class PosterPresenterScheduleData: Serializable {

    @DatabaseField(id = true, columnName = "posterPresenterScheduleID")
    var id: String? = null

    @DatabaseField(columnName = "harvPID")
    var harvestPID: String? = null

    @DatabaseField(columnName = "harvSID")
    var harvestSID: String? = null

    @DatabaseField(columnName = "order")
    var sortOrder: String? = null

    @DatabaseField(columnName = "role")
    var role: String? = null

}
