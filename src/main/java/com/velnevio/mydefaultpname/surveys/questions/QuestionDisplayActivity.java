/*
 * Shows the questions of one survey, one at a time, for the presentation passed in the intent,
 * then saves each answer and queues it for upload. onCreate sets up the views and DAOs and calls
 * loadSurvey, which finds the survey, loads its questions and moves past the ones already
 * answered. showQuestion builds either radio buttons or a text field. submit validates and saves
 * the answer, then advances currentIndex until the list runs out. Each saved answer also becomes a
 * SyncData row handed to ActivityNavigator.syncEventData.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.surveys.SurveyDao;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseDao;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.stsevents.R;

import java.sql.SQLException;
import java.util.List;

public class QuestionDisplayActivity extends BaseActivity {

	QuestionDao questionDao = null;
	QuestionResponseDao responseDao = null;
	TextView questionText = null;
	RadioGroup choiceGroup = null;
	EditText shortAnswerField = null;
	SyncDataDao syncQueue = null;
	
	private PresentationData presentation = null;
	/**
	 * Position in questions of the question on screen. loadSurvey sets it, and submit adds one
	 * after each accepted answer or allowed skip.
	 */
	private int currentIndex = 0;
	private List<QuestionData> questions = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_display);
		
		responseDao = new QuestionResponseDao(this);
		questionText = (TextView) findViewById(R.id.question_text);
		choiceGroup = (RadioGroup) findViewById(R.id.radiobuttons);
		shortAnswerField = (EditText) findViewById(R.id.short_answer);
		
		RelativeLayout btnHolder = (RelativeLayout) findViewById(R.id.btn_holder);
		// The presentation supplies the survey ID (getSid) and its own ID, which are used in every
		// lookup and every saved response, so the intent must carry it.
		presentation = (PresentationData) getIntent().getSerializableExtra("presentation");
		syncQueue = new SyncDataDao(this, getConference());
		
		// A database failure during loading shows the error screen instead of a question.
		try {
			loadSurvey();
		} catch (SQLException e) {
			showDatabaseError();
		}
	}
	
	@Override
	protected void initViews() {
		navigationMenu = new QuestionMenuConfig(getConference());
		BannerBinderFactory factory = new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager());
		setBannerDisplay(factory.createBinder(BannerData.DEFAULT));
	}
	
	private void loadSurvey() throws SQLException {
		AbstractDao<SurveyData, String> surveyDao = new SurveyDao(this);
		QueryParams query = new QueryParams();
		// The survey lookup filters on the account's event ID, while the question and response
		// lookups below use the conference's event ID.
		query.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
		query.addEqualFilter("sID", this.presentation.getSid());
		SurveyData survey = surveyDao.findFirst(query);
		if (survey == null) {
			Toast.makeText(this, "No Survey Available", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		setTitleText(survey.getSTitle());
		
		questionDao = new QuestionDao(this);
		query.reset();
		query.addEqualFilter("appEventID", getConference().getEventId());
		// Questions are filtered by event and by the presentation's survey ID, and are kept in the
		// order the DAO returns.
		query.addEqualFilter("surveyID", presentation.getSid());
	    questions = questionDao.findList(query);
	    
	    // Ends one past the last answered question in list order. With questions A, B, C and only
	    // B answered, i=1 gives currentIndex 2, so C is shown and A is not revisited.
	    currentIndex = 0;
	    for (int i = 0; i < questions.size(); i++) {
	    	QuestionData question = questions.get(i);
	    	QueryParams query2 = new QueryParams();
			query2.addEqualFilter("appEventID", getConference().getEventId());
			// Uses the question's own surveyId, which the parser copied from the enclosing survey.
			query2.addEqualFilter("surveyID", question.getSurveyId());
			query2.addEqualFilter("presentationID", presentation.getId());
			query2.addEqualFilter("questionID", question.getId());
	    	
	    	QuestionResponseData response = responseDao.findFirst(query2);
	    	// A stored row counts as an answer only when hasText accepts its response text.
	    	if (response != null && DefaultValues.hasText(response.getResponse())) {
	    		currentIndex = (i + 1);
	    	}
	    }
	    
	    // If they've completed the survey already, go back
	    if (currentIndex >= questions.size()) {
	    	Toast.makeText(this, "No Survey Available", Toast.LENGTH_LONG).show();
			finish();
			return;
	    }
	    
	    // Reached only when currentIndex lies inside the list. With no questions, 0 >= 0 has
	    // already closed the activity above.
	    showQuestion(questions.get(currentIndex));
	}
	
	private void showQuestion(QuestionData question) {
		questionText.setText(question.getQTitle());
		if (QuestionData.MULTIPLE_CHOICE.equals(question.getQType())) {
			shortAnswerField.setVisibility(View.GONE);
			choiceGroup.setVisibility(View.VISIBLE);
			// Old buttons are cleared and removed before new ones are added, so choices from the
			// previous question do not stay on screen.
			choiceGroup.clearCheck();
			choiceGroup.removeAllViews();
			// qAnswers must be non-null for multiple-choice questions. For example, "Yes@@@No"
			// gives two buttons at indexes 0 and 1.
			String[] choices = question.getQAnswers().split("@@@");
			for (int i = 0; i < choices.length; i++) {
				RadioButton radio = new RadioButton(this);
				radio.setText(choices[i]);
				// The dimension is already converted to pixels, and COMPLEX_UNIT_PX keeps it from
				// being scaled a second time.
				radio.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.standard_text));
				radio.setTextColor(getResources().getColor(R.color.white));
				choiceGroup.addView(radio, i);
			}
		} else {
			// Clears text left over from the previous question before the field is shown again.
			shortAnswerField.setText("");
			choiceGroup.setVisibility(View.GONE);
			shortAnswerField.setVisibility(View.VISIBLE);
			choiceGroup.clearCheck();
			choiceGroup.removeAllViews();
			shortAnswerField.requestFocus();
		}
	}
	
	public void cancel(View v) {
		finish();
	}
	
	public void submit(View v) {
		// Save their response, and if there are more, load the next
		// otherwise just finish
		
		synchronized (this) {
			// The lock on the activity keeps overlapping submit calls from reading and advancing
			// the same currentIndex together.
			QuestionData question = questions.get(currentIndex);
			QuestionResponseData response = new QuestionResponseData();
			response.setAppClientID(getConference().getClientId());
			response.setAppEventID(getConference().getEventId());
			response.setPresentationID(presentation.getId());
			// The survey ID comes from the presentation, not from the question, matching the
			// filter loadSurvey used.
			response.setSurveyId(presentation.getSid());
			response.setQuestionID(question.getId());
			
			if (QuestionData.MULTIPLE_CHOICE.equals(question.getQType())) {
				// -1 means no radio button is checked.
				if (choiceGroup.getCheckedRadioButtonId() != -1) {
					// The checked ID is turned into a child index and back into the button so its
					// label can be read. The response stores the choice text, not its position.
					int radioButtonID = choiceGroup.getCheckedRadioButtonId();
					View radioButton = choiceGroup.findViewById(radioButtonID);
					int idx = choiceGroup.indexOfChild(radioButton);
					RadioButton r = (RadioButton) choiceGroup.getChildAt(idx);
					String selectedAnswer = (String) r.getText();
					response.setResponse(selectedAnswer);
					try {
						responseDao.save(response);
						// The response is saved locally before it is queued for sync. On
						// SQLException the method returns, and the user stays on this question.
						queueResponseSync(question.getId(), response.getSyncPostData(EventScribeApplication.getAccountDetails()));
					} catch (SQLException e) {
						showDatabaseError();
						return;
					}
				} else {
					// An optional question left blank saves nothing, but currentIndex still moves
					// on.
					if (question.isRequired()) {
						Toast.makeText(this, "Please select an answer.", Toast.LENGTH_LONG).show();
						return;
					}
				}
			} else {
				String answer = shortAnswerField.getText().toString();
				if (DefaultValues.hasText(answer)) {
					response.setResponse(answer);
					try {
						responseDao.save(response);
						queueResponseSync(question.getId(), response.getSyncPostData(EventScribeApplication.getAccountDetails()));
					} catch (SQLException e) {
						showDatabaseError();
						return;
					}
				} else {
					if (question.isRequired()) {
						Toast.makeText(this, "Please enter an answer.", Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
			
			// Reached after a save or an allowed skip. Once past the last question, the survey is
			// complete and the activity closes.
			currentIndex++;
			if (currentIndex < questions.size()) {
				showQuestion(questions.get(currentIndex));
			} else {
				Toast.makeText(this, "Survey Complete!", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}
	
	/**
	 * Creates a SyncData row for the current event, keyed by question ID, typed as question data
	 * and carrying the response's post data. It then passes the row straight to syncEventData.
	 */
	private void queueResponseSync(String questionID, String postData) throws SQLException {
		SyncData sync = new SyncData();
		sync.setDataId(questionID);
		sync.setDataType(SyncData.QUESTION_DATA_TYPE);
		sync.setPostData(postData);
		syncQueue.createForCurrentEvent(sync);
		ActivityNavigator.syncEventData(getApplicationContext(), sync, null, null);
	}
	
}
