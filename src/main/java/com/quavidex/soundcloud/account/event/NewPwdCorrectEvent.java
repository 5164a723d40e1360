/*
 * Holds one public email string, set at construction, for receivers of this event.
 */
package com.quavidex.soundcloud.account.event;

public class NewPwdCorrectEvent {

    public String email;
    public NewPwdCorrectEvent(String email) {
        this.email = email;
    }
}
