package com.velnevio.mydefaultpname.events;

/**
 * Asks the lead profile screen to open the lead questions.
 */
public class OpenLeadQuestionsEvent {
}
