/*
 * Display variant built from a video URL and a slide URL.
 */
package com.velnevio.mydefaultpname.presentations.display;

public class DualDisplay implements Display {
    public DualDisplay(String videoURL, String pptURL) {
    }
}
