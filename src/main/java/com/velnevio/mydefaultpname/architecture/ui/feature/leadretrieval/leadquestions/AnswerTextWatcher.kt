/*
 * TextWatcher that acts only once an edit is complete: it rebuilds the answer list from the whole
 * text, then has the activity refresh its save button.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps a free-response question's answer list equal to its text: one entry, or none while the
 * field is empty.
 */
class AnswerTextWatcher(
    private val answerList: ArrayList<String>,
    private val activity: LeadQuestionsActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Clearing first keeps one entry at most: typing "b" after "a" leaves ["ab"], not ["a",
        // "ab"].
        answerList.clear()
        if (!s.isNullOrEmpty()) {
            answerList.add(s.toString())
        }
        LeadQuestionsActivity.refreshSaveButton(activity)
    }
}
