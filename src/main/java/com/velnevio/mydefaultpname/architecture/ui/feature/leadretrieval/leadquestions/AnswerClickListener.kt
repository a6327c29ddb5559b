/*
 * Click listener for one answer option. Every value is fixed at construction, including the
 * mutable answerList. On each tap it forwards them, with the tapped view, to
 * LeadQuestionsActivity.onOptionClick, which does the selecting and keeps no state here.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import android.view.View
import android.widget.LinearLayout
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question

/**
 * A tap on one answer of a multiple-choice question selects or clears it in that question's
 * answer list.
 */
class AnswerClickListener(
    private val answers: List<String>,
    private val answerIndex: Int,
    private val maxSelects: Int,
    private val activity: LeadQuestionsActivity,
    private val answerLayout: LinearLayout,
    private val answerList: ArrayList<String>,
    private val question: Question
) : View.OnClickListener {
    override fun onClick(view: View) {
        LeadQuestionsActivity.onOptionClick(answers, answerIndex, maxSelects, activity, answerLayout, answerList, question, view)
    }
}
