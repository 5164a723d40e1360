/*
 * Holds one public request code, set at construction, for receivers of this event.
 */
package com.quavidex.soundcloud.account.event;

public class FinishEvent {

    public int requestCode;

    public FinishEvent(int requestCode) {
        this.requestCode = requestCode;
    }

}
