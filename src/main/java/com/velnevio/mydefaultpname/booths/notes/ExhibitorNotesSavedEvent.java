/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.velnevio.mydefaultpname.booths.notes;

public class ExhibitorNotesSavedEvent {
}
