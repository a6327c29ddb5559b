/*
 * All three properties are nullable, so readers must handle a missing name or photo.
 */
package com.velnevio.mydefaultpname.booths.staff

/**
 * One booth staff member as the search results and their list rows read it: name and photo.
 */
interface BoothStaffData {
    val firstName: String?
    val lastName: String?
    val photoLocation: String?
}
