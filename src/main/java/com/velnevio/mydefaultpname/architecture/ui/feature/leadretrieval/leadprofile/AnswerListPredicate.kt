package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import java.util.function.Predicate

// True if the given answer is contained in the answer list
class AnswerListPredicate(val answerList: ArrayList<String>) : Predicate<Any> {
  override fun test(answer: Any): Boolean {
    // A non-String answer throws ClassCastException here instead of returning false.
    val answerString = answer as String
    return answerList.contains(answerString)
  }
}
