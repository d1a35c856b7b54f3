package cn.lorreren.octopus.aspirit.config;

/**
 * SDK 结果回调：code 为 0 时采集完成，result 为采集任务号；10 网络断开，50 用户取消，其余为出错的步骤值
 */
public interface OctopusCallback {

    void onCallback(int code, String result);
}
