/*
 * Holds one server flag for suppressing the speaker role, with equals, hashCode and toString all
 * based on that single flag.
 */
package com.velnevio.mydefaultpname.config;

import java.io.Serializable;

public class EventSettings implements Serializable {
    private boolean isSpeakerRoleSuppressed;

    public boolean isSpeakerRoleSuppressed() {
        return isSpeakerRoleSuppressed;
    }

    public void setSpeakerRoleSuppressed(boolean speakerRoleSuppressed) {
        isSpeakerRoleSuppressed = speakerRoleSuppressed;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EventSettings)) return false;
        final EventSettings other = (EventSettings) o;
        if (!other.canEqual(this)) return false;
        if (this.isSpeakerRoleSuppressed() != other.isSpeakerRoleSuppressed()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof EventSettings;
    }

    /**
     * The hash is 59 + 79 = 138 when the flag is set and 59 + 97 = 156 when it is not, so the two
     * states always hash apart.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isSpeakerRoleSuppressed() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        return "EventSettings(isSpeakerRoleSuppressed=" + this.isSpeakerRoleSuppressed() + ")";
    }
}
