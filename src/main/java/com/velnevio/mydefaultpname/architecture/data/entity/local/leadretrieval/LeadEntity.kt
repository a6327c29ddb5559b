/*
 * Maps one row of the ORMLite Lead table to the domain Lead. Most columns are nullable strings
 * stored under short column names. eventId and clientId start as empty strings, photoDeleteFlag
 * and stars start as "0", and the five sync flags start as true. transform copies every column
 * across, mostly one to one. Where the domain model uses the column-style names (fn, ln, pos and
 * so on), it renames the field, and it rewrites stars into a display label.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "Lead")
class LeadEntity {
    /**
     * accountID is the primary key, so the table holds at most one row per account value; LeadDao
     * names the same column as its id column.
     */
    @DatabaseField(columnName = "accountID", id = true)
    var accountId: String? = null

    @DatabaseField(columnName = "appEventID")
    var eventId: String = ""

    /**
     * The lead's own id is an ordinary column here, not the key; transform hands it to Lead.id.
     */
    @DatabaseField(columnName = "id")
    var leadId: String? = null

    @DatabaseField(columnName = "fn")
    var firstName: String? = null

    @DatabaseField(columnName = "ln")
    var lastName: String? = null

    @DatabaseField(columnName = "cell")
    var cell: String? = null

    @DatabaseField(columnName = "office")
    var office: String? = null

    @DatabaseField(columnName = "email")
    var email: String? = null

    @DatabaseField(columnName = "depart")
    var department: String? = null

    @DatabaseField(columnName = "cred")
    var credentials: String? = null

    @DatabaseField(columnName = "state")
    var state: String? = null

    @DatabaseField(columnName = "country")
    var country: String? = null

    @DatabaseField(columnName = "city")
    var city: String? = null

    @DatabaseField(columnName = "pos")
    var position: String? = null

    @DatabaseField(columnName = "org")
    var organization: String? = null

    @DatabaseField(columnName = "notes")
    var notes: String? = null

    @DatabaseField(columnName = "clientId")
    var clientId: String = ""

    @DatabaseField(columnName = "web")
    var website: String? = null

    @DatabaseField(columnName = "mi")
    var middleInitial: String? = null

    @DatabaseField(columnName = "pre")
    var prefix: String? = null

    @DatabaseField(columnName = "suff")
    var suffix: String? = null

    @DatabaseField(columnName = "twitter")
    var twitter: String? = null

    @DatabaseField(columnName = "lin")
    var linkedIn: String? = null

    @DatabaseField(columnName = "bio")
    var bio: String? = null

    /**
     * Kept as text rather than a number; a newly built entity holds "0", which transform turns
     * into "0 Star".
     */
    @DatabaseField(columnName = "stars")
    var stars: String? = "0"

    @DatabaseField(columnName = "photoURL")
    var photoUrl: String? = null

    @DatabaseField(columnName = "photoDeleteFlag")
    var photoDeleteFlag: String = "0"

    @DatabaseField(columnName = "answersJson")
    var answersJson: String? = null

    @DatabaseField(columnName = "fulln")
    var fullName: String? = null

    @DatabaseField(columnName = "fulln2")
    var fullName2: String? = null

    /**
     * Every sync flag starts as true for a newly constructed entity, and transform copies each one
     * unchanged onto the Lead.
     */
    @DatabaseField(columnName = "isSync")
    var sync = true

    @DatabaseField(columnName = "isRatingSync")
    var isRatingSync = true

    @DatabaseField(columnName = "isNotesSync")
    var isNotesSync = true

    @DatabaseField(columnName = "isQuestionsSync")
    var isQuestionsSync = true

    @DatabaseField(columnName = "isTagsSync")
    var isTagsSync = true

    /**
     * Stored under the LicenseDateScanned column but passed to Lead as leadDateScanned.
     */
    @DatabaseField(columnName = "LicenseDateScanned")
    var licenseDateScanned: String? = null

    @DatabaseField(columnName = "tags")
    var tags: String? = null

    @DatabaseField(columnName = "pronouns")
    var pronouns: String? = null

    @DatabaseField(columnName = "fb")
    var facebook: String? = null

    @DatabaseField(columnName = "da")
    var dateAdded: String? = null

    /**
     * Builds a fresh Lead inside apply, where Lead is the innermost receiver. A bare name that
     * Lead also declares, such as country, would read Lead's own property and copy it onto itself,
     * so those reads go through this@LeadEntity. Fields with different names, such as lastName or
     * photoUrl, resolve to the entity and need no qualifier.
     */
    fun transform(): Lead {
        return Lead().apply {
            id = this@LeadEntity.leadId
            eventID = this@LeadEntity.eventId
            clientID = this@LeadEntity.clientId
            accountID = this@LeadEntity.accountId
            country = this@LeadEntity.country
            ln = lastName
            notes = this@LeadEntity.notes
            city = this@LeadEntity.city
            fn = firstName
            answersJson = this@LeadEntity.answersJson
            bio = this@LeadEntity.bio
            office = this@LeadEntity.office
            cell = this@LeadEntity.cell
            lin = linkedIn
            photoURL = photoUrl
            twitter = this@LeadEntity.twitter
            suff = suffix
            pos = position
            web = website
            state = this@LeadEntity.state
            mi = middleInitial
            depart = department
            email = this@LeadEntity.email
            cred = credentials
            pre = prefix
            fulln = fullName
            fulln2 = fullName2
            org = organization
            // Parses stars only when it is non-empty text. Null, "" and anything toIntOrNull
            // rejects, such as "abc" or "4.5", fall into the null branch and are passed through
            // unchanged. A whole number gets a unit word appended to its original text.
            stars = when (val starsNumber = this@LeadEntity.stars?.takeIf { it.isNotEmpty() }
                ?.toIntOrNull()) {
                null -> this@LeadEntity.stars
                else -> when {
                    // Only values above 1 take the plural: "3" becomes "3 Stars", while "1", "0"
                    // and "-2" become "1 Star", "0 Star" and "-2 Star".
                    starsNumber > 1 -> "${this@LeadEntity.stars} Stars"
                    else -> "${this@LeadEntity.stars} Star"
                }
            }
            tags = this@LeadEntity.tags
            pronouns = this@LeadEntity.pronouns
            fb = facebook
            da = dateAdded
            photoDeleteFlag = this@LeadEntity.photoDeleteFlag
            sync = this@LeadEntity.sync
            isRatingSync = this@LeadEntity.isRatingSync
            isNotesSync = this@LeadEntity.isNotesSync
            isQuestionsSync = this@LeadEntity.isQuestionsSync
            leadDateScanned = licenseDateScanned
            isTagsSync = this@LeadEntity.isTagsSync
        }
    }
}
