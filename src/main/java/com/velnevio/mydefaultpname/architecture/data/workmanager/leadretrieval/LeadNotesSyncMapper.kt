package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity

/**
 * Uploads one lead's notes; a null notes value is sent as an empty string.
 */
class LeadNotesSyncMapper(val worker: LeadNotesSyncWorker) : f.a.a.b.e_2<Any, Any> {
    override fun apply(t: Any): Any {

        // Throws if the item is not a LeadEntity; leadId and accountId must be non-null.
        val lead = t as LeadEntity
        val notes = lead.notes ?: ""
        return worker.remoteDataSource.downloadLeadsCsv(lead.leadId!!,
                worker.eventId,
                worker.exhibitorId,
                notes)
                .o()
                .s(f.a.a.f.a.b())
                .p(1L)
                .g(NotesSendingConsumer)
                .compose(NotesUploadOnSubscribe(worker, lead.accountId!!, notes))

    }
}
