package cn.lorreren.octopus.aspirit.net;

import android.app.IntentService;
import android.content.Intent;

import cn.lorreren.octopus.aspirit.bean.LogInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.config.OctopusSdk;
import cn.lorreren.octopus.aspirit.util.CrawlDataCache;
import cn.lorreren.octopus.aspirit.util.OctopusLogger;
import cn.lorreren.octopus.aspirit.util.SdkState;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把 CrawlDataCache 中采集到的数据和采集日志上传到 SDK 服务器；SDK 启动时和采集结束时各启动一次
 */
public class OctopusIntentService extends IntentService {

    // 每次上传的页面数
    private static final int BATCH_SIZE = 5;
    private static final OkHttpClient client = new OkHttpClient();

    public OctopusIntentService() {
        super("OctopusIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CrawlDataCache crawlDataCache = CrawlDataCache.getInstance();
        ArrayList<CrawledInfoBean> crawledInfoList = crawlDataCache.pollCrawledInfo(BATCH_SIZE);
        while (!crawledInfoList.isEmpty()) {
            if (post("crawled/upload", new FormBody.Builder().add("data", JSON.toJSONString(crawledInfoList))) == null) {
                // 上传失败的放回缓存，下次启动时再传
                for (CrawledInfoBean crawledInfoBean : crawledInfoList) {
                    crawlDataCache.addCrawledInfo(crawledInfoBean);
                }
                break;
            }
            crawledInfoList = crawlDataCache.pollCrawledInfo(BATCH_SIZE);
        }
        // 采集结束且记录过阶段时上传本次日志
        LogInfoBean logInfo = crawlDataCache.getLogInfo();
        if (SdkState.state == 1 && logInfo.stage != null) {
            sendLogInfo(logInfo);
        }
    }

    /**
     * 在新线程中上传日志，可在主线程调用
     */
    public void sendLogInfo(final LogInfoBean logInfoBean) {
        new Thread() {
            @Override
            public void run() {
                post("log/upload", new FormBody.Builder().add("data", JSON.toJSONString(logInfoBean)));
            }
        }.start();
    }

    /**
     * 向 SDK 服务器提交表单（带上机构号和机构密钥），应答 code 为 0 时返回应答，否则返回 null；须在子线程调用
     */
    public static JSONObject post(String path, FormBody.Builder form) {
        OctopusSdk octopusSdk = OctopusSdk.getInstance();
        form.add("partner_code", octopusSdk.getPartnerCode());
        form.add("partner_key", octopusSdk.getPartnerKey());
        form.add("sdk_version", octopusSdk.getSdkVersion());
        Request request = new Request.Builder().url(octopusSdk.getBaseUrl() + path).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                JSONObject result = JSON.parseObject(response.body().string());
                if (result != null && "0".equals(result.getString("code"))) {
                    return result;
                }
            }
            OctopusLogger.logError(path + " failed: " + response.code());
        } catch (Exception e) {
            OctopusLogger.logError(path + " failed: " + e);
        }
        return null;
    }
}
