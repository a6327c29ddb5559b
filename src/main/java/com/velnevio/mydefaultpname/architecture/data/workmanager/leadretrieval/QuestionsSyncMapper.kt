/*
 * Uploads a lead's answers on the IO scheduler, keeps the first response and passes it to
 * QuestionsUploadOnSubscribe with the lead's account id and answers.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class QuestionsSyncMapper(val worker: LeadQuestionsSyncWorker) :
    Function<LeadEntity, ObservableSource<Boolean>> {

  override fun apply(lead: LeadEntity): ObservableSource<Boolean> {
    val answers = lead.answersJson

    // leadId, answersJson and accountId are asserted non-null, so a lead missing any throws
    // NullPointerException as apply runs.
    return worker
        .remoteDS
        .sendQuestions(lead.leadId!!, worker.eventId, worker.exhibitorId, answers!!)
        .toObservable()
        .subscribeOn(Schedulers.io())
        .take(1)
        .doOnNext(QuestionsSentConsumer.INSTANCE)
        .compose(QuestionsUploadOnSubscribe(worker, lead.accountId!!, answers))
  }

}
