package cn.lorreren.octopus.aspirit.util;

/**
 * SDK 运行状态
 */
public class SdkState {

    // 0 采集进行中，1 已结束
    public static int state;
    // 本次已采集的页面数
    public static int counter;
}
