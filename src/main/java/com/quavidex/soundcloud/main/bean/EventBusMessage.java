/*
 * Event object for the bus. Posters and subscribers compare its public, mutable message string to
 * tell what happened.
 */
package com.quavidex.soundcloud.main.bean;

/**
 * EventBus event for the main screens; message tells the receivers what happened.
 */
public class EventBusMessage {

    public String message;

    public EventBusMessage(String message) {
        this.message = message;
    }

}
