package com.velnevio.mydefaultpname.events;

/**
 * Asks the lead profile screen to show the notes editor.
 */
public class ShowNotesEditEvent {
}
