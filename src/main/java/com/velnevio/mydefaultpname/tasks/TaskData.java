/*
 * Holds one task row as stored by ORMLite, with every value kept as a String, and is Serializable
 * so TaskDisplayActivity can receive it whole from the "taskExtra" intent extra. Besides
 * accessors, it builds the "@@@"-joined answer list that the activity splits into radio buttons.
 * It also formats retry and wrong-answer messages from the timer and waitResponse fields. The
 * linked AchievementData carries the attempt count and status that the activity updates on each
 * submit.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.stsevents.R;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class TaskData implements Serializable {

    public static final String NO_QR_SCAN = "0";
    public static final String ALWAYS_SCAN = "1";
    public static final String SCAN_ONCE = "2";
	
	/**
	 * ORMLite treats this as the row id, so update finds the row through it; the activity also
	 * uses it as the achievement tid and as the sync data id.
	 */
	@DatabaseField(id = true, columnName = "id")
	private String id = null;
	/**
	 * Both IDs are required columns; the activity copies them into a new achievement and into the
	 * sync post data.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	/**
	 * Booth id; when it is non-blank the activity looks up that booth and shows its icon in the
	 * footer.
	 */
	@DatabaseField(columnName = "exid")
	private String exid = null;
	@DatabaseField(columnName = "level")
	private String level = null;
	@DatabaseField(columnName = "group")
	private String group = null;
	@DatabaseField(columnName = "order")
	private String order = null;
	@DatabaseField(columnName = "tType")
	private String tType = null;
	@DatabaseField(columnName = "logo")
	private String logo = null;
	/**
	 * Parsed as a double when the activity totals points, so a value such as "5.5" is accepted;
	 * text that does not parse adds nothing.
	 */
	@DatabaseField(columnName = "points")
	private String points = null;
	/**
	 * Read by Long.valueOf in both error-string methods, so a null or non-numeric value makes them
	 * throw NumberFormatException.
	 */
	@DatabaseField(columnName = "timer")
	private String timer = null;
	@DatabaseField(columnName = "title")
	private String title = null;
	@DatabaseField(columnName = "QRScanMode")
	private String QRScanMode = null;
	@DatabaseField(columnName = "isNewFlag")
	private String isNewFlag = null;
	@DatabaseField(columnName = "instructions")
	private String instructions = null;
	@DatabaseField(columnName = "question")
	private String question = null;
	@DatabaseField(columnName = "bgColorHex")
	private String bgColorHex = null;
	@DatabaseField(columnName = "titleColorHex")
	private String titleColorHex = null;
	@DatabaseField(columnName = "questionColorHex")
	private String questionColorHex = null;
	@DatabaseField(columnName = "waitResponse")
	private String waitResponse = null;
    /**
     * The activity uses layout task_layout_type2 when this is "2" or "3" and task_display_new
     * otherwise.
     */
    @DatabaseField(columnName = "taskType")
    private String taskType = null;
    @DatabaseField(columnName = "banner")
    private String banner = null;
    /**
     * Options joined by "@@@"; see setAnsOption for how they are built.
     */
    @DatabaseField(columnName = "answers")
    private String answers = null;
    /**
     * Compared by exact string equality with the text of the option the user picked.
     */
    @DatabaseField(columnName = "correct")
    private String correct = null;

    /**
     * foreignAutoRefresh makes ORMLite load the linked AchievementData when this row is read, so
     * getAchievement returns a filled object rather than one holding only its id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private AchievementData achievement = null;

    @DatabaseField(columnName = "scanned", defaultValue = "0")
    private String scanned = "0";

	//Time at which the task was last answered incorrectly
	@DatabaseField(columnName = "failedTime", defaultValue = "0")
	private String failedTime = null;

    /**
     * Read through hideTitle() rather than a getter.
     */
    @DatabaseField(columnName = "hideTitle")
    private String hideTitle = null;

	public AchievementData getAchievement() {
		return achievement;
	}

	public String getAnswers() {
		return answers;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getBanner() {
		return banner;
	}

	public String getBgColorHex() {
		return bgColorHex;
	}

	public String getCorrect() {
		return correct;
	}

	public String getExid() {
		return exid;
	}

	public String getFailedTime() {
		return failedTime;
	}

	public String getGroup() {
		return group;
	}

	public String getId() {
		return id;
	}

	public String getInstructions() {
		return instructions;
	}

	public String getIsNewFlag() {
		return isNewFlag;
	}

	public String getLevel() {
		return level;
	}

	public String getLogo() {
		return logo;
	}

	public String getOrder() {
		return order;
	}

	public String getPoints() {
		return points;
	}

	public String getQRScanMode() {
		return QRScanMode;
	}

	public String getQuestion() {
		return question;
	}

	public String getQuestionColorHex() {
		return questionColorHex;
	}

    public String getScanned() {
        return scanned;
    }

	public String getTType() {
		return tType;
	}

	/**
	 * Builds the retry notice from the scavengerhunt_retry_time string with the timer value.
	 * Example: timer "45" gives that string formatted with "45", while "0" or a negative value
	 * gives "".
	 */
	public String getTaskErrorString(ConfigInfo configInfo, Context context) {

		final Long timeLeft = Long.valueOf(timer);
		if (timeLeft > 0) {
			String timerError = String.format(context.getString(R.string.scavengerhunt_retry_time),
					timeLeft.toString());
			return timerError;
		}
		return "";
	}

	public String getTaskType() {
		return taskType;
	}

	public String getTimer() {
		return timer;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleColorHex() {
		return titleColorHex;
	}

	public String getWaitResponse() {
		return waitResponse;
	}

	public String getWrongAnswerErrorString(ConfigInfo configInfo, Context context) {
		
		final Long timeLeft = Long.valueOf(timer);
		if (timeLeft > 0) {
			String timerError = String.format(context.getString(R.string.scavengerhunt_retry_time),
					timeLeft.toString());
		}
		
		String timerError = getWaitResponse();
		timerError = timerError.replace("@@@TIMELEFT@@@",timeLeft.toString());	
		
		return timerError;
	}

	/**
	 * True when the stored text counts as true for DefaultValues.isTruthyString.
	 */
	public boolean hideTitle() {
		return DefaultValues.isTruthyString(hideTitle);
	}

	public void setAchievement(AchievementData achievement) {
		this.achievement = achievement;
	}

	public void setAnsOption(String value) {
		if(DefaultValues.isNonBlank(getAnswers())) {
			setAnswers(getAnswers() + "@@@" + value);
		} else {
			setAnswers(value);
		}
	}

	public void setAnswers(String answers) {
		this.answers = answers;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setBgColorHex(String bgColorHex) {
		this.bgColorHex = bgColorHex;
	}

	public void setCorrect(String correct) {
		this.correct = correct;
	}

	public void setExid(String exid) {
		this.exid = exid;
	}

	public void setFailedTime(String failedTime) {
		this.failedTime = failedTime;
	}

	public void setGroup(String group) {
		this.group = group;
	}

    public void setHideTitle(String hideTitle) {
        this.hideTitle = hideTitle;
    }

	public void setId(String id) {
		this.id = id;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public void setIsNewFlag(String isNewFlag) {
		this.isNewFlag = isNewFlag;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public void setQRScanMode(String qRScanMode) {
		QRScanMode = qRScanMode;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setQuestionColorHex(String questionColorHex) {
		this.questionColorHex = questionColorHex;
	}

    public void setScanned(String scanned) {
        this.scanned = scanned;
    }

	public void setTType(String tType) {
		this.tType = tType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleColorHex(String titleColorHex) {
		this.titleColorHex = titleColorHex;
	}

	public void setWaitResponse(String waitResponse) {
		this.waitResponse = waitResponse;
	}

	@Override
	public String toString() {
		return "TaskData{" +
				"id='" + id + '\'' +
				", appEventID='" + appEventID + '\'' +
				", appClientID='" + appClientID + '\'' +
				", exid='" + exid + '\'' +
				", level='" + level + '\'' +
				", group='" + group + '\'' +
				", order='" + order + '\'' +
				", tType='" + tType + '\'' +
				", logo='" + logo + '\'' +
				", points='" + points + '\'' +
				", timer='" + timer + '\'' +
				", title='" + title + '\'' +
				", QRScanMode='" + QRScanMode + '\'' +
				", isNewFlag='" + isNewFlag + '\'' +
				", instructions='" + instructions + '\'' +
				", question='" + question + '\'' +
				", answers='" + answers + '\'' +
				", correct='" + correct + '\'' +
				", achievement=" + achievement +
				", scanned='" + scanned + '\'' +
				", failedTime='" + failedTime + '\'' +
				", hideTitle='" + hideTitle + '\'' +
				'}';
	}
}
