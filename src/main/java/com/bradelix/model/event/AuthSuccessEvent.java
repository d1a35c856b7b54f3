/*
 * Data-free event subclass; subscribers react to its type alone.
 */
package com.bradelix.model.event;

public class AuthSuccessEvent extends BaseEvent {
    public AuthSuccessEvent() {
    }
}
