/*
 * Shows one task as a question with its options as radio buttons, styled from the task's colors,
 * logo and banner, and records the user's answer. onCreate reads the TaskData from the "taskExtra"
 * extra and builds the views and an optional booth footer. The submit button calls submitAnswer,
 * which updates the task's achievement and saves both through their DAOs. It then shows a result
 * popup via EventBus, queues a SyncData record carrying the answer, refreshes the event and closes
 * the activity.
 */
package com.velnevio.mydefaultpname.tasks;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TaskDisplayActivity extends BaseActivity {

	public static final int DEFAULT_VALUE = 0;

	/**
	 * Copy of the task deserialized from the intent; submitAnswer changes it and writes it back
	 * through taskStore.
	 */
	TaskData task = null;
	RadioGroup radioGroup = null;
	TaskDataDao taskStore = null;
	TaskStrings taskStrings = null;
	AchievementDao achievementStore = null;
	SyncDataDao syncService = null;
	/**
	 * Time of the last accepted submit in elapsedRealtime milliseconds, used to drop taps that
	 * come less than 1000 ms apart.
	 */
	private long lastClickTime = 0;
    /**
     * Set on the first full submit so that a second one in the same activity does nothing.
     */
    private boolean submitted = false;

	@Override
	protected void initViews() {
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        task = (TaskData) getIntent().getSerializableExtra("taskExtra");
        // The task type must be non-null here; "2" and "3" share the second layout, so both
        // layouts must hold the view ids looked up below.
        if (task.getTaskType().equals("2") || task.getTaskType().equals("3")) {
        	setContentView(R.layout.task_layout_type2);
        } else {
        	setContentView(R.layout.task_display_new);
        }
		taskStore = new TaskDataDao(this);
		achievementStore = new AchievementDao(this);
		syncService = new SyncDataDao(this, getConference());
		
		ImageView bannerContainer = (ImageView) findViewById(R.id.banner);
        ImageView logoContainer = (ImageView) findViewById(R.id.task_display_logo);
        TextView instructions = (TextView) findViewById(R.id.task_instructions);
        TextView question = (TextView) findViewById(R.id.question_text);
		TextView taskTitle = (TextView) findViewById(com.velnevio.stsevents.R.id.title);
        NestedScrollView scal = (NestedScrollView) findViewById(R.id.sh_scrollView);

        imageCache.loadImage(logoContainer, task.getLogo());
        if (task.getBanner() != null) {
        	bannerContainer.setVisibility(View.VISIBLE);
        	imageCache.loadImage(bannerContainer, task.getBanner());
        } else {
           	bannerContainer.setVisibility(View.GONE);
        }
        // Color.parseColor throws IllegalArgumentException for a null or unparseable value, so all
        // three color fields must be valid color strings such as "#030303".
        scal.setBackgroundColor(Color.parseColor(task.getBgColorHex()));
        taskTitle.setText(task.getTitle());
        taskTitle.setTextColor(Color.parseColor(task.getTitleColorHex()));
        instructions.setText(task.getInstructions());
        question.setText(task.getQuestion());
        question.setTextColor(Color.parseColor(task.getQuestionColorHex()));
        
        radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);

        String options = task.getAnswers();
		int largeTextSize = getResources().getDimensionPixelSize(R.dimen.standard_text_small);
        if ((options != null)) {
            // Each "@@@"-separated option becomes one radio button at index i, so "Red@@@Blue"
            // gives two buttons in that order; a button's text is what submitAnswer compares with
            // the correct answer.
            String[] optionsArray = options.split("@@@");
	        // A single LayoutParams instance with a 20 px bottom margin is shared by every button.
	        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = 20;
            for (int i = 0; i < optionsArray.length; i++) {
                RadioButton newRadioButton = new RadioButton(this);
                newRadioButton.setText(optionsArray[i]);
                newRadioButton.setPadding(DefaultValues.dpToPx(5), 0, DefaultValues.dpToPx(5), 0);
                newRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
                newRadioButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
				newRadioButton.setLayoutParams(params);
				newRadioButton.setBackground(ContextCompat.getDrawable(this, R.drawable.task_filter_selector));
				// Removing the button drawable drops the radio circle, leaving the
				// task_filter_selector background to show the selection.
				newRadioButton.setButtonDrawable(null);
				newRadioButton.setOnCheckedChangeListener(CheckedDrawableListener.INSTANCE);
                radioGroup.addView(newRadioButton, i);
            } 
        } 


		
        taskStrings = new TaskStrings(getConfigInfo().getTasksText());

        this.findViewById(R.id.sc_cancel_btn).setOnClickListener(new TaskCloseClickListener(this));
        final Button submitBtn = (Button) this.findViewById(R.id.sc_submit_btn);
        submitBtn.setOnClickListener(view -> {
			submitAnswer(submitBtn, view);
		});
        
        final LinearLayout exhibitors = (LinearLayout)findViewById(R.id.task_icons);
        // The footer shows only when the task names a booth and that booth is found.
        if (DefaultValues.isNonBlank(task.getExid())) {
            
            findViewById(R.id.task_footer).setVisibility(View.VISIBLE);
	        // Five buttons share equal weight 1 in the row, and only the third stays visible.
	        // INVISIBLE keeps the other slots' space, so the icon sits in the middle fifth. If the
	        // first lookup returns null, the footer is hidden instead.
	        View e1Button = createExhibitorButton(task.getExid());
	        View e2Button = createExhibitorButton(task.getExid());
	        View e3Button = createExhibitorButton(task.getExid());
	        View e4Button = createExhibitorButton(task.getExid());
	        View e5Button = createExhibitorButton(task.getExid());
	        if (e1Button == null) {
	        	findViewById(R.id.task_footer).setVisibility(View.GONE);
	        } else {
		        e1Button.setVisibility(View.INVISIBLE);
		        e2Button.setVisibility(View.INVISIBLE);
		        e4Button.setVisibility(View.INVISIBLE);
		        e5Button.setVisibility(View.INVISIBLE);
		        exhibitors.addView(e1Button);
		        exhibitors.addView(e2Button);
		        if(e3Button != null) {
		        	exhibitors.addView(e3Button);
		        }
				exhibitors.addView(e4Button);
				exhibitors.addView(e5Button);
	        }
      } else { 
	        findViewById(R.id.task_footer).setVisibility(View.GONE);  
	  }


    }
    
    /**
     * Looks up the booth by id. It returns null when the booth is missing, or when the query
     * throws SQLException, in which case showDatabaseError runs first.
     */
    private View createExhibitorButton(String exid) {
        BoothData exhibitor = null;
		try {
			exhibitor = this.databaseManager.getBoothDao().queryForId(exid);
		} catch (SQLException e) {
			this.showDatabaseError();
            return null;
		}
        if (exhibitor == null) {
            return null;
        }
		return createIconButton(
			R.drawable.menu2exhibitors,
			new TaskBoothClickListener(this, exhibitor)
		);
    }

	/**
	 * Builds an equal-weight ImageButton that fills its slot, keeps the image centered and uses
	 * image_button_selection as its touch background.
	 */
	private ImageView createIconButton(int image, View.OnClickListener listener) {
		ImageButton icon = new ImageButton(this);
		icon.setImageResource(image);
        icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1F));
        icon.setPadding(5, 0, 5, 0);
        icon.setClickable(true);
        icon.setOnClickListener(listener);
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		icon.setAdjustViewBounds(true);
		Drawable selectable = ResourcesCompat.getDrawable(getResources(), R.drawable.image_button_selection, null);
		icon.setBackground(selectable);
		return icon;
	}
	
	/**
	 * With no option checked, it shows a popup from taskStrings fields 15 and 16 and leaves the
	 * button active so the user can try again. Otherwise it removes the listener before any work,
	 * so the answer is processed at most once.
	 */
	public void submitAnswer(Button aButton, View v) {
		if (radioGroup.getCheckedRadioButtonId() == -1) {
			DefaultValues.startPopupActivity(this, taskStrings.getField(15), taskStrings.getField(16));
		} else if(SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		} else {
			lastClickTime = SystemClock.elapsedRealtime();
			aButton.setOnClickListener(null);
            if (submitted)
                return;
            submitted = true;
			// The chosen option's text is the submitted answer used below for scoring and syncing.
			String subValue = (String) ((RadioButton)radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())).getText();

            AchievementData a;
            // A task without an achievement gets a new one with attempt count "1" and an id made
            // of a random int plus "a", such as "-42a". An existing one has its count raised by
            // one, so "2" becomes "3". A non-numeric count is logged and reset to "1".
            if (task.getAchievement() == null) {
                a = new AchievementData();
                a.setAppClientID(task.getAppClientID());
                a.setAppEventID(task.getAppEventID());
                a.setTid(task.getId());
                a.setAtmpts("1");
                a.setId(new Random().nextInt() +"a");
            } else {
                a = task.getAchievement();
								int attempts = 1;
                try {
                    attempts = Integer.parseInt(a.getAtmpts()) + 1;
                } catch (NumberFormatException e) {
                    timber.log.Timber.e(e);
                }
                a.setAtmpts(attempts + "");
            }

            // A wrong answer stamps failedTime with milliseconds since boot and shows a 3500 ms
            // popup from fields 9 and 11; the task is saved here and again below.
            if (subValue.equals(task.getCorrect())) {
                a.setStatus("1");
            } else {
                task.setFailedTime(SystemClock.elapsedRealtime() + "");

	            String errorMessage = taskStrings.getField(9) + "\n" + taskStrings.getField(11);
                EventBus.getDefault()
					.post(new PopupData(
                	errorMessage, 3500L,
                	"#fcfcfc", "#030303"
				));
                taskStore.update(task);
            }

            achievementStore.save(a);

            task.setAchievement(a);
            taskStore.update(task);

            // Sums points for every task of the current event whose achievement status is "1".
            // This task is included because it was updated just above. Each running sum is
            // truncated to int, so "10" then "5.5" gives 15, and points that do not parse are
            // skipped. The total replaces "XXX" in field 10, and Html.fromHtml strips markup
            // before the text is shown.
            if (DefaultValues.isTruthyString(a.getStatus())) {
				QueryParams params = new QueryParams();
				params.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
                List<TaskData> list = taskStore.findList(params);
                int points = 0;
                for (TaskData t : list) {
                    if (t.getAchievement() != null && "1".equals(t.getAchievement().getStatus())) {
                        try {
                            points = (int) (points + Double.parseDouble(t.getPoints()));
                        } catch (Exception ignored) {
                        }
                    }
                }
                Spanned successMessage = Html.fromHtml(taskStrings.getField(10).replace("XXX", points+""));
				EventBus.getDefault()
						.post(new PopupData(
                		successMessage.toString(), 2500L,
                        "#fcfcfc", "#030303"
                ));
            }

			AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
			TaskData task = this.task;
			// Queues the answer for upload. The post data is account ID, event ID, client ID, task
			// ID, chosen text, and "1" or "0" for correctness, joined by "@@@", for example
			// "acc@@@ev@@@cl@@@t7@@@Blue@@@0".
			SyncData data = new SyncData();
			data.setDataId(task.getId() + "");
			data.setDataType(SyncData.TASK_DATA_TYPE);
			List<String> postDataList = new ArrayList<String>();
			postDataList.add(accountDetails.getAccountID());
			postDataList.add(task.getAppEventID());
			postDataList.add(task.getAppClientID());
			postDataList.add(task.getId());
			postDataList.add(subValue);
			if(subValue.equals(task.getCorrect())) {
				postDataList.add("1");
			} else {
				postDataList.add("0");
			}
			data.setPostData(TextUtils.join("@@@",postDataList));
			syncService.createForCurrentEvent(data);	
			// Refreshes the event's data before finish closes the screen.
			ActivityNavigator.refreshEvent(getApplicationContext(), getConference().getEventId());
            finish();
		}
	}

}
