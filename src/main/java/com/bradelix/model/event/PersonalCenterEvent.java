/*
 * Data-free event subclass; receivers match on its type alone.
 */
package com.bradelix.model.event;

public class PersonalCenterEvent  extends BaseEvent {
    private static final long serialVersionUID = 1L;
    public PersonalCenterEvent() {
        super();
    }
}
