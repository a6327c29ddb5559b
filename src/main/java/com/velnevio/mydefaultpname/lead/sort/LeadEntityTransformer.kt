/*
 * Maps whatever the upstream Single emits through a LeadUpdateMapper built from the given
 * LeadEntity, so the stream ends with a LeadEntity; upstream errors pass through unchanged.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadEntityTransformer(
    private val leadEntity: LeadEntity
) : SingleTransformer<Any, LeadEntity> {

    override fun apply(upstream: Single<Any>): SingleSource<LeadEntity> = upstream.map(
        LeadUpdateMapper(leadEntity)
    )
}
