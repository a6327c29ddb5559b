/*
 * Renders a lead's qualifying questions as views built at runtime, lets the user pick options or
 * type answers, and sends the answers to be saved. onCreate wires up the view model, whose
 * lead-questions result goes to onLeadQuestionsResult. That method colors the header, builds one
 * block per question, and records the lead's stored answers twice: once as the fixed baseline
 * initialAnswers and once as the editable selectedAnswers. Option taps go through onOptionClick,
 * which edits that question's answer list and then refreshes option colors, Save visibility and
 * any red highlighting. Save checks each question's minSelects and then either highlights the
 * shortfalls or passes selectedAnswers as JSON, with the lead's account id, to the view model. The
 * selections and the validation flag are written to the instance-state Bundle and read back in
 * onCreate before the data is shown again.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.forEach
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadAnswer
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadQuestionsData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.leadretrieval.usecase.CheckLeadAccountIdCommand
import com.velnevio.mydefaultpname.leadretrieval.usecase.SaveAnswersCommand
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelFactory
import com.velnevio.stsevents.R
import com.google.gson.Gson

import dagger.android.AndroidInjection
import logging.core.Logger

import java.io.Serializable
import java.util.ArrayList

import javax.inject.Inject

/**
 * The companion functions take the activity as a parameter and reach its private members through
 * it, so they work from any place that holds only the activity reference.
 */
class LeadQuestionsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created in onCreate from viewModelFactory; whether it already holds a lead-questions result
     * decides if onCreate fetches again.
     */
    private lateinit var viewModel: LeadQuestionsViewModel

    /**
     * Assigned only when a result with status ordinal 0 arrives; mapAnswersToQuestions,
     * updateSaveButtonVisibility and the saving branch of onSaveBtnClick throw
     * UninitializedPropertyAccessException if they run before then.
     */
    private lateinit var leadQuestionsData: LeadQuestionsData
    @BindView(R.id.llQuestions) lateinit var llQuestions: LinearLayout
    @BindView(R.id.loading) lateinit var loading: LinearLayout
    @BindView(R.id.btnSave) lateinit var btnSave: TextView
    @BindView(R.id.header) lateinit var header: ConstraintLayout
    /**
     * Bundle keys under which onSaveInstanceState writes the selections and the validation flag,
     * and from which onCreate reads them back.
     */
    private val selectedAnswerListKey = "selectedAnswerList"
    private val isMinSelectValidationPassed = "isMinSelectValidationPassed"
    /**
     * Answers as loaded from the lead, one entry per question; they are only compared against, so
     * Save shows only while selectedAnswers differs from them.
     */
    private var initialAnswers: List<LeadAnswer> = emptyList()
    /**
     * Live answers, one LeadAnswer per question; the lists inside them are the ones handed to
     * onOptionClick and AnswerTextWatcher.
     */
    private var selectedAnswers: List<LeadAnswer> = emptyList()
    /**
     * Starts true so no title turns red until a Save attempt fails; after that, every tap and
     * every re-render checks the highlight again.
     */
    private var minSelectValidationPassed = true

    override fun initViews() {

    }

    @OnClick(R.id.btnCancel)
    fun onCancelBtnClick() {
        // Closes the screen without handing anything to the view model, so unsaved selections are
        // dropped.
        finish()
    }

    companion object {
        /**
         * Used as the 0×0 size of the placeholder for unknown question types and as the lower
         * bound for minSelects.
         */
        const val ZERO = 0

        fun onLeadQuestionsResult(activity: LeadQuestionsActivity, result: Result<*>) {
            // Branches on the ordinal of the result status: 0 renders the questions, 1 shows a
            // message and schedules DelayedFinishRunnable, and 2 shows the loading view; any other
            // ordinal does nothing.
            when(result.status.ordinal) {
                0 -> {
                    activity.hideLoadingIndicator()
                    // Because of the non-null assertion and the cast, a result with status ordinal
                    // 0 must carry a LeadQuestionsData, or this line throws.
                    activity.leadQuestionsData = result.data!! as LeadQuestionsData
                    val configInfo = activity.leadQuestionsData.configInfo
                    // Apply the configured navigation colors to the header
                    val headerLayout = activity.findViewById<ConstraintLayout>(R.id.header)
                    // Color.parseColor accepts strings such as "#RRGGBB" and throws
                    // IllegalArgumentException for one it cannot parse, both here and in the
                    // background call below. Only TextView and ImageView children are recolored;
                    // other children keep their colors.
                    for (i in 0 until headerLayout.childCount) {
                        val child = headerLayout.getChildAt(i)
                        if (child is TextView) {
                            child.setTextColor(Color.parseColor(configInfo.navFgColor))
                        } else if (child is ImageView) {
                            DrawableCompat.setTint(child.drawable, Color.parseColor(configInfo.navFgColor))
                        }
                    }
                    headerLayout.background = ColorDrawable(Color.parseColor(configInfo.navBgColor))

                    val questions = activity.leadQuestionsData.questions
                    if(!questions.isNullOrEmpty()) {
                        val leadAnswerList = activity.leadQuestionsData.lead.leadAnswerList
                        // Store the initial answers
                        activity.initialAnswers = activity.mapAnswersToQuestions(leadAnswerList)
                        // selectedAnswers is filled only when empty, so selections restored in
                        // onCreate survive a redelivered result. Each call builds its own
                        // ArrayList copies, so editing one list never changes the other.
                        if(activity.selectedAnswers.isNullOrEmpty()) activity.selectedAnswers = activity.mapAnswersToQuestions(leadAnswerList)

                        //configure the questions for rendering
                        val newQuestions = activity.leadQuestionsData.questions
                        // Clearing first stops a second delivery of the result from adding a
                        // duplicate set of question blocks.
                        activity.llQuestions.removeAllViews()
                        newQuestions.forEach { question ->
                            //create the parent layout
                            val questionLayout = LinearLayout(activity)
                            val questionLayoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // applyDimension converts dp to pixels for the current density; at a
                            // density of 2.0, 12dp gives 24 px.
                            questionLayoutParams.topMargin =
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, activity.resources.displayMetrics).toInt()
                            questionLayout.layoutParams = questionLayoutParams
                            questionLayout.orientation = LinearLayout.VERTICAL


                            //create the question item
                            val questionItemTopMargin =
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, activity.resources.displayMetrics).toInt()
                            // The number comes from the question's position in the list, so a
                            // third question titled "Budget" is shown as "3  Budget".
                            val questionItemNumber =
                                (activity.leadQuestionsData.questions.indexOf(question) + 1).toString() +
                                        "  " + question.title

                            val questionView = TextView(activity)

                            val questionViewParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            questionViewParams.topMargin = questionItemTopMargin
                            questionView.layoutParams = questionViewParams
                            questionView.text = questionItemNumber
                            questionView.textSize = 14f
                            questionView.setTextColor(
                                ContextCompat.getColor(
                                    activity, R.color.attendee_profile_text
                                )
                            )
                            questionView.setTypeface(null, Typeface.BOLD)

                            // The title is always the first child of the block, and
                            // highlightMinSelectViolation reads child 0 as this TextView.
                            questionLayout.addView(questionView)

                            when (question.type) {
                                "multiChoice" -> {
                                    // The list returned here is passed to the click listener of
                                    // each option of this question, so all of them work on one
                                    // selection list.
                                    val questionItemAnswerSelected = activity.getAnswersForQuestion(question.id, activity.selectedAnswers)
                                    val answers = question.answers ?: arrayListOf()
                                    // A missing maxSelects means single choice, where tapping
                                    // another option replaces the current one.
                                    val maxSelects = question.maxSelects ?: 1

                                    // Create a layout for the answer options
                                    val answersLayout = LinearLayout(activity)
                                    val answersLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    answersLayoutParams.topMargin =
                                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, activity.resources.displayMetrics).toInt()
                                    answersLayout.layoutParams = answersLayoutParams
                                    answersLayout.orientation = LinearLayout.VERTICAL
                                    answersLayout.background = ContextCompat.getDrawable(activity, R.drawable.lead_questions_background)
                                    // Loop through each answer and add it to the layout
                                    answers.forEachIndexed { index, answer ->
                                        val view = TextView(activity)
                                        view.layoutParams = ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        view.text = answer  // Set the answer text
                                        view.setTextColor(ContextCompat.getColor(activity, R.color.black))
                                        val horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, activity.resources.displayMetrics).toInt()
                                        val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, activity.resources.displayMetrics).toInt()
                                        // setPadding takes left, top, right, bottom, so the left
                                        // side gets 14dp and the other three sides get 17dp.
                                        view.setPadding(horizontalPadding, verticalPadding, verticalPadding, verticalPadding)
                                        // Create a selector
                                        view.background = ContextCompat.getDrawable(activity, R.drawable.list_selector)

                                        view.isClickable = true // Make view clickable
                                        view.isFocusable = true // Make view focusable

                                        view.textSize = 17f
                                        // Each listener receives the question's full option list,
                                        // this option's index, the answers layout and the shared
                                        // selection list.
                                        view.setOnClickListener(
                                            AnswerClickListener(answers, index, maxSelects, activity, answersLayout, questionItemAnswerSelected, question)
                                        )
                                        // Add the view to the layout
                                        answersLayout.addView(view)
                                        // No divider follows the last option, so dividers only
                                        // separate options; they are plain Views, which
                                        // updateOptionColors skips.
                                        if (index != answers.lastIndex) {
                                            // Convert 1dp to pixels for a hairline effect
                                            val hairLineHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, activity.resources.displayMetrics).toInt()
                                            val horizontalMarginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, activity.resources.displayMetrics).toInt()
                                            val hairLineColor = ContextCompat.getColor(activity, R.color.bmi_background_grey) // Grey color

                                            val hairLineView = View(activity)
                                            val hairLineParams = LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                hairLineHeightPx
                                            ).apply { leftMargin = horizontalMarginPx }
                                            hairLineView.layoutParams = hairLineParams
                                            hairLineView.setPadding(horizontalMarginPx, 0, 0, 0)
                                            hairLineView.background = android.graphics.drawable.ColorDrawable(hairLineColor)
                                            answersLayout.addView(hairLineView)
                                        }
                                    }
                                    // Add the answers layout to the central layout
                                    questionLayout.addView(answersLayout)
                                    // Colors the options once at build time, so restored or stored
                                    // selections show before any tap.
                                    activity.updateOptionColors(answersLayout, questionItemAnswerSelected)
                                }
                                "freeResponse" -> {
                                    val questionItemAnswerSelected = activity.getAnswersForQuestion(question.id, activity.selectedAnswers)

                                    // The stored strings are joined with no separator and then
                                    // trimmed, so ["Hello ", "world"] becomes "Hello world".
                                    val defaultText = if (questionItemAnswerSelected.isNotEmpty()) {
                                        var finalText = ""
                                        questionItemAnswerSelected.forEach { text ->
                                            finalText += text
                                        }
                                        finalText.trim()
                                    } else {
                                        ""
                                    }
                                    val maxLines = question.numLinesShown ?: 1
                                    // Missing limits default to one line and Int.MAX_VALUE
                                    // characters, which leaves the length filter with no practical
                                    // cap.
                                    val maxChars = question.questionMaxCharacters ?: Int.MAX_VALUE
                                    val marginBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, activity.resources.displayMetrics).toInt()

                                    // The edit text receives this question's answer list, which is
                                    // passed on to its AnswerTextWatcher.
                                    questionLayout.addView(createEditText(activity, defaultText, maxLines, maxChars, marginBottom, questionItemAnswerSelected))
                                }
                                else -> {
                                    // Types other than "multiChoice" and "freeResponse" get a 0×0
                                    // view, so only the numbered title is visible.
                                    questionLayout.addView(
                                        View(activity).apply {
                                            layoutParams = LinearLayout.LayoutParams(ZERO, ZERO)
                                        }
                                    )
                                }
                            }

                            // onSaveBtnClick casts this tag back to Question, and
                            // highlightMinSelectViolation finds the block by it, so each child of
                            // llQuestions must carry one.
                            questionLayout.tag = question // Store the original data in the tag of the layout
                            activity.llQuestions.addView(questionLayout)

                            // Highlight minSelect violations if minSelectValidation has failed earlier
                            if (!activity.minSelectValidationPassed) {
                                activity.highlightMinSelectViolation(question)
                            }
                        }
                        // Runs after all blocks exist, so Save reflects restored selections
                        // straight away.
                        activity.updateSaveButtonVisibility()

                    } else {
                        Logger.log("lead questions is empty")
                        Toast.makeText(
                            activity,
                            "No Qualifying Questions were setup for this booth",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Reached when the result has no questions; the runnable is posted to the
                        // main looper and runs 3000 ms later, after the short toast has had time
                        // to show.
                        Handler(Looper.getMainLooper()).postDelayed(DelayedFinishRunnable(activity), 3000)
                    }
                }
                // Shows the same message as for an empty question list, after hiding the loading
                // view.
                1 -> {
                    activity.hideLoadingIndicator()
                    Toast.makeText(
                        activity,
                        "No Qualifying Questions were setup for this booth",
                        Toast.LENGTH_SHORT
                    ).show()
                    Handler(Looper.getMainLooper()).postDelayed(DelayedFinishRunnable(activity), 3000)
                }
                2 -> {
                    activity.showLoadingIndicator()
                }
            }
        }

        /**
         * Builds the free-response field: it fills the parent's width, its length is capped by an
         * InputFilter, and its text changes go to an AnswerTextWatcher built from answerList and
         * the activity.
         */
        private fun createEditText(
            activity: LeadQuestionsActivity,
            text: String,
            maxLines: Int,
            maxChars: Int,
            topMargin: Int,
            answerList: ArrayList<String>
        ): EditText {
            val editText = EditText(activity)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                this.topMargin = topMargin
            }
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxChars))

            editText.apply {
                this.layoutParams = layoutParams
                this.maxLines = maxLines
                this.filters = filters
                this.background = ContextCompat.getDrawable(activity, R.drawable.edittext_white_background)
                this.setText(text)
                // The watcher is added after setText, so the prefilled text is not reported to it
                // as a change.
                this.addTextChangedListener(AnswerTextWatcher(answerList, activity))
            }
            return editText
        }

        /**
         * Edits answerList in place. Single choice (maxSelects 1): from ["A"], tapping "B" gives
         * ["B"] and tapping "A" gives []. With maxSelects 2: from ["A","B"], tapping "C" shows a
         * toast and changes nothing, while tapping "B" gives ["A"].
         */
        fun onOptionClick(answers: List<String>, answerIndex: Int, maxSelects: Int, activity: LeadQuestionsActivity, answerLayout: LinearLayout,
                          answerList: ArrayList<String>, question: Question, view: View
        ) {
            val ansText = answers[answerIndex]
            if (maxSelects == 1) {
                if(!answerList.contains(ansText)) {
                    answerList.clear()
                    answerList.add(ansText)
                } else {
                    answerList.clear()
                }
                activity.updateOptionColors(answerLayout, answerList)
            } else {
                if (!answerList.contains(ansText)) {
                    if(maxSelects <= answerList.count()) {
                        DefaultValues.showToast(activity, "Can only select $maxSelects choices")
                    } else {
                        answerList.add(ansText)
                        activity.updateOptionColors(answerLayout, answerList)
                    }
                } else {
                    answerList.remove(ansText)
                    activity.updateOptionColors(answerLayout, answerList)
                }
            }
            // Save visibility and the red highlight are refreshed after every tap, whether or not
            // the list changed.
            activity.updateSaveButtonVisibility()
            // Highlight minSelect violations if minSelectValidation has failed earlier
            if (!activity.minSelectValidationPassed) {
                activity.highlightMinSelectViolation(question)
            }
        }

        /**
         * Lets code that holds only the activity reference rerun the private Save visibility
         * check.
         */
        fun refreshSaveButton(activity: LeadQuestionsActivity) {
            activity.updateSaveButtonVisibility()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // dagger-android requires injection before super.onCreate, so viewModelFactory is set
        // before it is used below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_question)
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(LeadQuestionsViewModel::class.java)
        // LiveData redelivers its last value to a new observer, so after recreation the questions
        // are rebuilt from the retained result without a new fetch.
        viewModel.leadQuestionsResult.observe(this) {
            onLeadQuestionsResult(this, it)
        }
        viewModel.loadingState.observe(this, LoadingObserver(this))

        // Restore saved selections, and load data when the ViewModel holds no result yet
        if (savedInstanceState?.getSerializable(selectedAnswerListKey) != null) {
            // Restore the state if savedInstanceState exists and contains relevant data
            selectedAnswers = savedInstanceState.getSerializable(selectedAnswerListKey) as List<LeadAnswer>
            // Read here, before LiveData delivers anything once the activity starts, so
            // onLeadQuestionsResult keeps these selections instead of remapping the lead's
            // answers.
            minSelectValidationPassed = savedInstanceState.getBoolean(isMinSelectValidationPassed)
        }
        // Fetches only when the view model holds no result; without a "LeadAccountID" extra, no
        // request is made.
        if (viewModel.leadQuestionsResult.value == null) {
            // Fetch new data from API since the ViewModel has no data to redeliver
            intent.getStringExtra("LeadAccountID")?.let { leadAccountID ->
                viewModel.getLeadQuestionsData(CheckLeadAccountIdCommand(leadAccountID))
            }
        }
    }


    /**
     * Rechecks every question block, even ones that already pass, so stale red titles go back to
     * black before the verdict. Example: minSelects 2 with one answer chosen turns that title red
     * and blocks saving.
     */
    @OnClick(R.id.btnSave)
    fun onSaveBtnClick() {
        // Validation for minSelects
        var allMinSelectValidationsPassed = true
        llQuestions.forEach { questionView ->
            val question = questionView.tag as Question
            highlightMinSelectViolation(question)

            val minSelect = question.minSelects
            if (minSelect != null && minSelect > 0) {
                val questionItemAnswerSelected = getAnswersForQuestion(question.id, selectedAnswers)
                if (questionItemAnswerSelected.size < minSelect) {
                    allMinSelectValidationsPassed = false
                }
            }
        }
        // Stored so that later taps and re-renders keep updating the red highlights until a Save
        // attempt passes.
        minSelectValidationPassed = allMinSelectValidationsPassed
        if (!allMinSelectValidationsPassed) {
            DefaultValues.showToast(this, "The questions highlighted in red need attention before saving")
        } else {
            val accountID = leadQuestionsData.lead.accountID
            // Converting all selected answers to JSON string
            val answerJson = Gson().toJson(selectedAnswers)
            // The non-null assertion throws if the lead carries no account id.
            viewModel.saveLeadQuestionsData(SaveAnswersCommand(accountID!!, answerJson))
        }
    }

    /**
     * Recolors only questions whose minSelects is above zero: red when fewer answers are selected
     * than required, black otherwise, which replaces the title's first color. A block tagged with
     * this question must be in llQuestions, because findViewWithTag matches tags by equals and its
     * result is used without a null check.
     */
    private fun highlightMinSelectViolation(question: Question) {
        val minSelect = question.minSelects
        if (minSelect != null && minSelect > ZERO) {
            val questionItemAnswerSelected = getAnswersForQuestion(question.id, selectedAnswers)
            val parentLayout = llQuestions.findViewWithTag<ViewGroup>(question)
            val questionView = parentLayout.getChildAt(0) as TextView
            if (questionItemAnswerSelected.size < minSelect) {
                questionView.setTextColor(ContextCompat.getColor(this, R.color.red))
            } else {
                questionView.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving selectedAnswers
        outState.putSerializable(selectedAnswerListKey, selectedAnswers as Serializable)
        outState.putBoolean(isMinSelectValidationPassed, minSelectValidationPassed)
    }

    /**
     * The loading view is hidden here and shown in showLoadingIndicator. Both are skipped once the
     * activity is going away, so late callbacks do not touch its views.
     */
    override fun hideLoadingIndicator() {
        if (!isDestroyed && !isFinishing) {
            loading.visibility = View.INVISIBLE
        }
    }

    override fun showLoadingIndicator() {
        if (!isDestroyed && !isFinishing) {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the answers of the first LeadAnswer whose questionId matches. The cast makes no
     * copy; a null list or no match gives a fresh empty list that is linked to no LeadAnswer, so
     * changes made to it are not kept.
     */
    private fun getAnswersForQuestion(questionId: Int, answers: List<LeadAnswer>?): ArrayList<String> {
        return (answers?.find { it.questionId == questionId }?.answers as ArrayList<String>?) ?: arrayListOf()
    }

    /**
     * Produces exactly one LeadAnswer per question, in question order, each with a new ArrayList
     * copy. Answers whose ids match no question are dropped, and questions with no answers get an
     * empty list.
     */
    private fun mapAnswersToQuestions(answers: List<LeadAnswer>?): List<LeadAnswer> {
        return leadQuestionsData.questions.map { question ->
            val questionId = question.id
            LeadAnswer(
                questionId,
                ArrayList(getAnswersForQuestion(questionId, answers))
            )
        }
    }

    /**
     * Matches options by their text, so every TextView whose text is among the selected strings
     * gets the selection color; the safe cast skips children that are not TextViews, such as the
     * dividers.
     */
    private fun updateOptionColors(answerLayout: ViewGroup, selectedAnswers: ArrayList<String>) {
        for (i in 0 until answerLayout.childCount) {
            val optionView = answerLayout.getChildAt(i) as? TextView ?: continue
            if (selectedAnswers.contains(optionView.text.toString())) {
                optionView.setTextColor(ContextCompat.getColor(this, R.color.selection_color))
            } else {
                optionView.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
        }
    }

    /**
     * Compares each question's answers with the baseline while ignoring order: initial ["A"]
     * against selected ["A","B"] differs in size; ["B"] against ["A"] has the same size but lacks
     * "A"; ["B","A"] against ["A","B"] counts as unchanged, and if no question differs, Save is
     * hidden.
     */
    private fun updateSaveButtonVisibility() {
        val hasChanged = leadQuestionsData.questions.any { question ->
            val questionId = question.id
            val selectedForQuestion = getAnswersForQuestion(questionId, selectedAnswers)
            val initialForQuestion = getAnswersForQuestion(questionId, initialAnswers)
            selectedForQuestion.size != initialForQuestion.size || !selectedForQuestion.containsAll(initialForQuestion)
        }

        btnSave.visibility = if (hasChanged) View.VISIBLE else View.GONE
    }


}
