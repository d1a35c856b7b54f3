package cn.lorreren.octopus.aspirit.bean;

/**
 * 一次采集的日志，上传到 SDK 服务器
 */
public class LogInfoBean {

    // sdk 版本
    public String sdk_version;
    // 经过的阶段，以逗号分隔
    public String stage;
}
