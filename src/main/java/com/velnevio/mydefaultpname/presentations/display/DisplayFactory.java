/*
 * Chooses a display layout from a mode string and holds the two URLs handed to whichever display
 * it builds.
 */
package com.velnevio.mydefaultpname.presentations.display;

public class DisplayFactory {

    private final String primary;
    private final String secondary;

    public DisplayFactory(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public Display create(String displayMode) {
        switch (displayMode) {
            case "1":
                // Mode "1" builds a dual display with the arguments swapped: secondary fills the
                // video slot and primary the slide slot.
                return new DualDisplay(secondary, primary);
            default:
                // Any other mode gives a single display built from primary alone, while a null
                // mode makes the string switch throw.
                return new SingleDisplay(primary);
        }
    }
}
