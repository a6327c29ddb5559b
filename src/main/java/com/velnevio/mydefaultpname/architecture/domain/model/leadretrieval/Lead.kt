/*
 * A serializable, mutable lead record that keeps contact details as nullable strings, along with
 * per-area sync flags. Answers are held as a raw JSON string and decoded on demand by
 * leadAnswerList. copy overwrites this instance in place from another lead. transform maps the
 * record onto a new LeadEntity for local storage, renaming several fields along the way.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.google.gson.Gson
import java.io.Serializable

/**
 * Every property has a default, so Lead() builds an empty record. In that record stars starts at
 * "0", photoDeleteFlag at "0" and all five sync flags at true.
 */
data class Lead(
    var id: String? = null,
    var eventID: String? = null,
    var clientID: String? = null,
    var accountID: String? = null,
    var country: String? = null,
    var ln: String? = null,
    var notes: String? = null,
    var city: String? = null,
    var fn: String? = null,
    var answersJson: String? = null,
    var bio: String? = null,
    var office: String? = null,
    var cell: String? = null,
    var lin: String? = null,
    var photoURL: String? = null,
    var twitter: String? = null,
    var suff: String? = null,
    var cust1: String? = null,
    var pos: String? = null,
    var web: String? = null,
    var cust2: String? = null,
    var state: String? = null,
    var mi: String? = null,
    var depart: String? = null,
    var email: String? = null,
    var cred: String? = null,
    var pre: String? = null,
    var fulln2: String? = null,
    var cust10: String? = null,
    var org: String? = null,
    var cust5: String? = null,
    var cust6: String? = null,
    var cust3: String? = null,
    var fulln: String? = null,
    var stars: String? = "0",
    var cust4: String? = null,
    var cust9: String? = null,
    var cust7: String? = null,
    var cust8: String? = null,
    var tags: String? = null,
    var pronouns: String? = null,
    var fb: String? = null,
    var da: String? = null,
    var photoDeleteFlag: String = "0",
    var sync: Boolean = true,
    var isRatingSync: Boolean = true,
    var isNotesSync: Boolean = true,
    var isQuestionsSync: Boolean = true,
    var leadDateScanned: String? = null,
    var isTagsSync: Boolean = true
) : Serializable {

    // The answers are decoded afresh on every read with a new Gson instance and nothing is cached,
    // so a change to answersJson shows up on the next read, but each read parses again.
    val leadAnswerList: List<LeadAnswer>?
        get() {
            var answerList: List<LeadAnswer>? = null
            // A null or empty answersJson yields null rather than an empty list, while "[]" parses
            // to an empty list, so callers can tell a missing field apart from an empty one.
            if (!answersJson.isNullOrEmpty()) {
                try {
                    // Any exception during parsing, such as one from malformed JSON, is swallowed
                    // and leaves the result null.
                    answerList = Gson().fromJson(answersJson, Array<LeadAnswer>::class.java).asList()
                } catch (ignored: Exception) {
                }
            }
            return answerList
        }

    // Overwrites every property of this instance with the other lead's values and keeps this
    // object's identity. Unlike the generated data-class copy, it returns nothing and creates no
    // new Lead. A property added to the class needs a matching line here to be carried over.
    fun copy(lead: Lead) {
        id = lead.id
        eventID = lead.eventID
        clientID = lead.clientID
        accountID = lead.accountID
        country = lead.country
        ln = lead.ln
        notes = lead.notes
        city = lead.city
        fn = lead.fn
        answersJson = lead.answersJson
        bio = lead.bio
        office = lead.office
        cell = lead.cell
        lin = lead.lin
        photoURL = lead.photoURL
        twitter = lead.twitter
        suff = lead.suff
        cust1 = lead.cust1
        cust2 = lead.cust2
        cust3 = lead.cust3
        cust4 = lead.cust4
        cust5 = lead.cust5
        cust6 = lead.cust6
        cust7 = lead.cust7
        cust8 = lead.cust8
        cust9 = lead.cust9
        cust10 = lead.cust10
        pos = lead.pos
        web = lead.web
        state = lead.state
        mi = lead.mi
        depart = lead.depart
        email = lead.email
        cred = lead.cred
        pre = lead.pre
        fulln = lead.fulln
        fulln2 = lead.fulln2
        org = lead.org
        stars = lead.stars
        tags = lead.tags
        pronouns = lead.pronouns
        fb = lead.fb
        da = lead.da
        photoDeleteFlag = lead.photoDeleteFlag
        sync = lead.sync
        isRatingSync = lead.isRatingSync
        isNotesSync = lead.isNotesSync
        isQuestionsSync = lead.isQuestionsSync
        leadDateScanned = lead.leadDateScanned
        isTagsSync = lead.isTagsSync
    }

    fun restore(data: LeadEntity): Lead {
        TODO("Not yet implemented")
    }

    // Builds a new LeadEntity field by field, mapping short names onto the entity's longer ones,
    // such as ln to lastName and da to dateAdded. The cust1 through cust10 values are not assigned
    // to the entity here.
    fun transform(): LeadEntity {
        val entity = LeadEntity()
        entity.leadId = id
        // eventID and clientID must be non-null before calling, otherwise the !! throws
        // NullPointerException and no entity is returned.
        entity.eventId = eventID!!
        entity.clientId = clientID!!
        entity.accountId = accountID
        entity.country = country
        entity.lastName = ln
        entity.notes = notes
        entity.city = city
        entity.firstName = fn
        entity.answersJson = answersJson
        entity.bio = bio
        entity.office = office
        entity.cell = cell
        entity.linkedIn = lin
        entity.photoUrl = photoURL
        entity.twitter = twitter
        entity.suffix = suff
        entity.position = pos
        entity.website = web
        entity.state = state
        entity.middleInitial = mi
        entity.department = depart
        entity.email = email
        entity.credentials = cred
        entity.prefix = pre
        entity.fullName = fulln
        entity.fullName2 = fulln2
        entity.organization = org
        // Only the first space-separated token of the rating is stored
        entity.stars = if (!stars.isNullOrEmpty()) stars!!.split(" ")[0].trim() else stars
        entity.tags = tags
        entity.pronouns = pronouns
        entity.facebook = fb
        entity.dateAdded = da
        entity.photoDeleteFlag = photoDeleteFlag
        entity.sync = sync
        entity.isRatingSync = isRatingSync
        entity.isNotesSync = isNotesSync
        entity.isQuestionsSync = isQuestionsSync
        // leadDateScanned is written to the entity's licenseDateScanned property.
        entity.licenseDateScanned = leadDateScanned
        entity.isTagsSync = isTagsSync
        return entity
    }
}
