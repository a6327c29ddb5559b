/*
 * Lists the kinds of stored data, one constant each; since DaoFactory switches on the ordinal,
 * adding or moving a constant shifts the ordinal of every constant after it.
 */
package com.velnevio.mydefaultpname.utils;

/**
 * The kinds of stored data that have a DAO. DaoFactory picks the DAO by the ordinal, so the order
 * of the constants is the order of its cases.
 */
public enum DataType {
	ACCOUNT,
	ACHIEVEMENT,
	APP_USER,
	ATTENDEE,
	BITLY,
	BOOTH,
	BOOTH_SPEAKER,
	CONFIG_INFO,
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
