/*
 * Named list type of BoothStaffItem entries, usable as one deserialization target.
 */
package com.velnevio.mydefaultpname.booths.staff

class BoothStaff : ArrayList<BoothStaffItem>()
