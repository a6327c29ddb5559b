package com.velnevio.mydefaultpname.utils;

/**
 * The stored data kinds, one per DAO. DaoFactory maps each to its DAO by ordinal, so the order here
 * is the order of its cases.
 */
public enum DataType {
	ACCOUNT,
	ACHIEVEMENT,
	APP_USER,
	ATTENDEE,
	BITLY,
	BOOTH,
	BOOTH_SPEAKER,
	CONFIG,
	COORDS,
	COURSE,
	EXHIBITOR_NOTES,
	EXPO_SCHEDULE,
	MAP,
	MESSAGE,
	NEWS,
	PAGE,
	PHOTO,
	POSTER,
	PRESENTATION,
	PRESENTER,
	QUESTION,
	QUESTION_RESPONSE,
	REPORTING,
	SCHEDULE,
	SESSION,
	NOTES,
	SPONSOR,
	SURVEY,
	TASK,
	TIME_SAVER,
	TRACK,
	HOME_SCREEN_GRID,
	HOME_SCREEN_WIDGET,
	TEAM_MEMBER,
	WHO,
	LEAD
}
