/*
 * Data-free event with no fields; only its type matters.
 */
package com.bradelix.model.event;

public class SignOkEvent extends BaseEvent {

    public SignOkEvent() {
    }
}
