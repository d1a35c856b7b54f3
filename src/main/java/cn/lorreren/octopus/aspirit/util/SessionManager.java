package cn.lorreren.octopus.aspirit.util;

import android.app.Activity;

import cn.lorreren.octopus.aspirit.bean.LogInfoBean;

import com.alibaba.fastjson.JSON;

/**
 * 管理 SDK 会话：采集进行中进程崩溃时，把本次日志以 JSON 存入 octopus_crash，下次启动时由 OctopusSdk 上传
 */
public class SessionManager implements Thread.UncaughtExceptionHandler {

    private static SessionManager sessionManager;
    private PrefsStore prefsStore;
    // 原来的处理器，记录后交给它处理
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized SessionManager getInstance() {
        if (sessionManager == null) {
            sessionManager = new SessionManager();
        }
        return sessionManager;
    }

    /**
     * 每次启动都会调用，只接管一次默认处理器
     */
    public void init(Activity activity) {
        prefsStore = new PrefsStore(activity.getApplicationContext());
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (SdkState.state == 0) {
            LogInfoBean logInfo = CrawlDataCache.getInstance().getLogInfo();
            logInfo.stage = logInfo.stage + ",crash";
            prefsStore.put("octopus_crash", JSON.toJSONString(logInfo));
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
