package cn.lorreren.octopus.aspirit.bean.base;

/**
 * 采集到的一个页面，等待上传到 SDK 服务器
 */
public class CrawledInfoBean {

    // 采集任务号
    public String task_id;
    // 页面地址
    public String url;
    // 页面内容
    public String content;
}
