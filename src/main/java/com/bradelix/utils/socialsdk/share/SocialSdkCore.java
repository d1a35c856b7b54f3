package com.bradelix.utils.socialsdk.share;

/**
 * 分享SDK的全局设置：调试模式开关
 */
public class SocialSdkCore {
    private boolean debugMode;

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
