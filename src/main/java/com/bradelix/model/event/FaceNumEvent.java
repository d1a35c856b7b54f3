/*
 * Event carrying one string, faceNum; the no-argument constructor leaves it null.
 */
package com.bradelix.model.event;

public class FaceNumEvent extends BaseEvent {

    public String faceNum;
    public FaceNumEvent(String faceNum) {
        this.faceNum = faceNum;
    }

    public FaceNumEvent() {

    }
}
