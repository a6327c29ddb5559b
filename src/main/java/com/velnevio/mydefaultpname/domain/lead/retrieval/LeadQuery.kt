package com.velnevio.mydefaultpname.domain.lead.retrieval

/**
 * Query used to fetch lead records.
 */
class LeadQuery(builder: LeadQueryBase.Builder) : LeadQueryBase(builder)
