/*
 * Display variant built from a single slide URL.
 */
package com.velnevio.mydefaultpname.presentations.display;

public class SingleDisplay implements Display {
    public SingleDisplay(String pptURL) {}
}
