/*
 * Declares one boolean query keyed by a presentation id string.
 */
package com.velnevio.mydefaultpname.presentations;

public class PresentationChecker {

    public boolean isPrivatePresentation(String presentationId) {

        throw null;
    }
}
