/*
 * Returns the lead's tags after transform(), or an empty string when they are null or empty;
 * transform() runs twice for a lead that has tags.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.functions.Function

object LeadTagsExtractor : Function<LeadEntity, String> {

    override fun apply(leadEntity: LeadEntity): String = if (leadEntity.transform().tags.isNullOrEmpty()) {
        ""
    } else {
        leadEntity.transform().tags!!
    }
}
