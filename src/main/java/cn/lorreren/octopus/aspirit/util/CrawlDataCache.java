/*
 * Keeps process-wide SDK data in one shared instance. It holds a lazily built log-info bean
 * stamped with the SDK version, and a queue of crawled records. Producers append to the queue and
 * consumers drain it in batches. The queue methods are synchronized on the instance; the log-info
 * methods are not. OctopusSdk.init calls clearLogInfo on each successful start.
 */
package cn.lorreren.octopus.aspirit.util;

import cn.lorreren.octopus.aspirit.bean.LogInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.config.OctopusSdk;

import java.util.ArrayList;

public class CrawlDataCache {


    private static CrawlDataCache crawlDataCache;
    private LogInfoBean logInfoBean;
    private ArrayList<CrawledInfoBean> crawledInfoBeens;

    public static synchronized CrawlDataCache getInstance() {
        if (crawlDataCache == null) {
            crawlDataCache = new CrawlDataCache();
        }
        return crawlDataCache;
    }

    /**
     * After clearLogInfo, or on first use, a new bean is built with the SDK version from
     * OctopusSdk.
     */
    public LogInfoBean getLogInfo() {
        if (logInfoBean == null) {
            logInfoBean = new LogInfoBean();
            logInfoBean.sdk_version = OctopusSdk.getInstance().getSdkVersion();
        }
        return logInfoBean;
    }

    public void clearLogInfo() {
        logInfoBean = null;
    }

    public synchronized void addCrawledInfo(CrawledInfoBean crawledInfoBean) {
        if (crawledInfoBeens == null) {
            crawledInfoBeens = new ArrayList<>();
        }
        // A null record is ignored, but the list is still created.
        if (crawledInfoBean != null) {
            crawledInfoBeens.add(crawledInfoBean);
        }
    }

    /**
     * A negative num drains everything; otherwise the first min(num, size) records are returned in
     * insertion order. For example, with 5 queued and num 2, records 1 and 2 come back and 3
     * remain. num 0 or an empty queue yields an empty list.
     */
    public synchronized ArrayList<CrawledInfoBean> pollCrawledInfo(int num) {
        ArrayList<CrawledInfoBean> crawledInfoList=new ArrayList<>();
        if (crawledInfoBeens == null) {
            crawledInfoList = new ArrayList<>();
        } else {
            if (num < 0) {
                crawledInfoList=new ArrayList<>();
                crawledInfoList.addAll(crawledInfoBeens);
                crawledInfoBeens.clear();
            } else {
                crawledInfoList = new ArrayList<>(crawledInfoBeens.subList(0, Math.min(num, crawledInfoBeens.size())));
                for (int i = 0; i < crawledInfoList.size(); i++) {
                    // Removes by equality, taking out the first element equal to each returned
                    // record.
                    crawledInfoBeens.remove(crawledInfoList.get(i));
                }
            }

        }
        return crawledInfoList;
    }

}
