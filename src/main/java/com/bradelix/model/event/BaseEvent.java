/*
 * Empty common superclass for the event types in this package.
 */
package com.bradelix.model.event;

public class BaseEvent {
    public BaseEvent() {
    }
}
