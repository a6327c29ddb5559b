/*
 * Defines the lead-retrieval data operations that the use cases in this package call. Each one
 * returns an RxJava Single, so results and failures reach the caller through a single stream.
 * Leads are keyed by a lead account id string. The use cases pass their command's fields straight
 * to these methods without changing them.
 */
package com.velnevio.mydefaultpname.leadretrieval.repository

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadEditData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadQuestionsData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadScannerData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadSubmitData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import io.reactivex.rxjava3.core.Single

interface LeadRepository {
    fun hasLeadData(): Single<Boolean>
    fun getLeads(): Single<LeadListData>
    /**
     * Takes the same arguments and result type as syncLeads: a batch of leads plus event and
     * account ids, returning LeadListData.
     */
    fun uploadLeads(leads: List<Lead>,
                    eventId: String,
                    accountId: String): Single<LeadListData>

    fun syncLeads(leads: List<Lead>,
                  eventId: String,
                  accountId: String): Single<LeadListData>

    fun validateLead(lead: Lead): Single<Boolean>
    /**
     * Called by ValidateLeadUseCase with the lead held in a ValidateLeadCommand.
     */
    fun deleteLead(lead: Lead): Single<Boolean>
    fun fetchLead(leadAccountId: String): Single<Lead>

    fun fetchLeadResult(leadAccountId: String): Single<LeadEditData>
    /**
     * GetLeadWithQuestionsUseCase zips findLead with getQuestions, while GetLeadUseCase uses
     * fetchLead; both return a Lead for an account id.
     */
    fun findLead(leadAccountId: String): Single<Lead>
    fun getLeadSummary(): Single<LicenseData>
    fun saveAnswers(leadAccountId: String, answerJson: String): Single<Boolean>
    fun getLeadQuestions(leadAccountId: String): Single<LeadQuestionsData>
    fun getQuestions(): Single<List<Question>>
    fun getAnswerJson(leadAccountId: String): Single<String>
    fun updateLeadRating(leadAccountId: String, ratings: Int): Single<Boolean>
    fun updateLeadName(leadAccountId: String, name: String): Single<Boolean>
    fun updateLeadCompany(leadAccountId: String, company: String): Single<Boolean>
    /**
     * exhibitorId, staffId, leadKeepContact and leadRating are Ints; every other parameter is a
     * String.
     */
    fun saveLead(programID: String, exhibitorId:Int,
                 userId: String,
                 staffId:Int ,
                 companyName:String,
                 leadName:String,
                 leadKeepContact:Int,
                 leadRating:Int,
                 leadNotes:String,
                 questionJson:String
    ): Single<LeadSubmitData>

    /**
     * fetchLeadResponses and fetchLeadDetails take the same device guid and name;
     * RegisterDeviceUseCase calls fetchLeadResponses with the values from a DeviceInfoCommand.
     */
    fun fetchLeadResponses(deviceGuid: String, deviceName: String): Single<LicenseData>
    fun setContinuousScan(continuousScan: Boolean): Single<Boolean>
    fun getLeadStats(): Single<LeadScannerData>
    fun fetchLeadDetails(deviceGuid: String, deviceName: String): Single<LicenseData>
}
