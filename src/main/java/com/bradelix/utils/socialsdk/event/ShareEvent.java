/*
 * Event that carries a share code along with request and result codes and an optional exception;
 * only code has a getter here.
 */
package com.bradelix.utils.socialsdk.event;

import com.bradelix.model.event.BaseEvent;

/**
 * 分享事件
 */
public class ShareEvent extends BaseEvent {
    private int code;
    private int requestCode;
    private int resultCode;
    private Exception exception;

    /**
     * With this constructor, resultCode stays 0 and exception stays null.
     */
    public ShareEvent(int code, int requestCode) {
        this.code = code;
        this.requestCode = requestCode;
    }

    public ShareEvent(int code, int requestCode, int resultCode) {
        this.code = code;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    public ShareEvent(int code, int requestCode, Exception e) {
        this.code = code;
        this.exception = e;
    }

    public int getCode() {
        return code;
    }
}
