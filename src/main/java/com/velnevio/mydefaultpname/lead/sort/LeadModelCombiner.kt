/*
 * Builds a LeadEditData from three emitted values. The first must be a LeadEntity and is converted
 * with transform(), the next two are string lists passed on in order, and the app's config info is
 * read at call time.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadEditData
import io.reactivex.rxjava3.functions.Function3

object LeadModelCombiner : Function3<Any, Any, Any, Any> {

    override fun apply(event: Any, event2: Any, event3: Any): Any {
        return LeadEditData(
            (event as LeadEntity).transform(),
            event2 as List<String>,
            event3 as List<String>,
            EventScribeApplication.getConfigInfo()
        )
    }
}
