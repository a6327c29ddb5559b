package com.velnevio.mydefaultpname.presentations.display;

/**
 * Takes only the slide URL.
 */
public class SingleDisplay implements Display2 {
    public SingleDisplay(String pptURL) {}
}
