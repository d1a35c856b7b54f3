/*
 * Data-free event subclass with nothing but its type to deliver.
 */
package com.bradelix.model.event;

public class LotteryEvent extends BaseEvent {

    public LotteryEvent() {
    }
}
