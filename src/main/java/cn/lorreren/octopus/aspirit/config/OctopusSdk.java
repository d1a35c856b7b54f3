/*
 * Holds the process-wide SDK configuration and starts the SDK flow. That configuration covers the
 * partner credentials, the server base address and the fixed styling values. Callers set the
 * partner info on the shared instance and then call start. start runs init, which shows a toast
 * for the first missing input and stops there. When all inputs are present, init installs the
 * default HTTPS socket factory, resets SdkState.counter, forwards any stored crash log, clears the
 * cached log info and initializes SessionManager. start then launches OctopusIntentService and
 * OctopusMainActivity. Other components read the styling values and the stored callback through
 * the getters.
 */
package cn.lorreren.octopus.aspirit.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.lorreren.octopus.aspirit.R;
import cn.lorreren.octopus.aspirit.activity.OctopusFragment;
import cn.lorreren.octopus.aspirit.activity.OctopusMainActivity;
import cn.lorreren.octopus.aspirit.bean.LogInfoBean;
import cn.lorreren.octopus.aspirit.util.CrawlDataCache;
import cn.lorreren.octopus.aspirit.util.PrefsStore;
import cn.lorreren.octopus.aspirit.util.SdkState;
import cn.lorreren.octopus.aspirit.util.SessionManager;
import cn.lorreren.octopus.aspirit.util.TrustAllManager;
import cn.lorreren.octopus.aspirit.net.OctopusIntentService;

import com.alibaba.fastjson.JSON;

public class OctopusSdk {

    /**
     * Lazily created shared instance, handed out by getInstance.
     */
    private static OctopusSdk octopusSdk;
    // partnerCode 机构号
    private String partnerCode;
    // partnerKey 机构密钥
    private String partnerKey;
    //sdk version
    private final String sdk_version = "1.2.3";
    // 服务器根地址
    private String root_url = "https://api.sdkservice.example/";
    //标题颜色
    private int titleColor = R.color.color_white;
    //返回按钮图片
    private int iconId = R.drawable.img_navigation;
    //window背景色
    private int bgColor = R.color.color_white;
    //text gray color
    private int fontGray = R.color.color_font_grayest;
    //字体大小
    private int fontSize = 14;
    private int titleSize = 17;
    private OctopusFragment fragment;
    //回调
    private OctopusCallback octopusCallback;
    private boolean enabled = true;

    public OctopusSdk() {
    }

    /**
     * synchronized so two first callers on different threads cannot each create an instance; the
     * public constructor still allows separate instances outside this path.
     */
    public static synchronized OctopusSdk getInstance() {
        if (octopusSdk == null) {
            octopusSdk = new OctopusSdk();
        }
        return octopusSdk;
    }

    /**
     * 设置合作 partner code 和 partner key
     */
    public void setPartnerInfo(String partner_code, String partner_key) {
        // No validation happens here; null or empty values are only caught when init runs during
        // start.
        this.partnerKey = partner_key;
        this.partnerCode = partner_code;
    }


    public String getPartnerCode() {
        return partnerCode;
    }


    public String getPartnerKey() {
        return partnerKey;
    }


    /**
     * SDK 入口
     *
     * @param intent_data 渠道传递的数据
     */
    public void start(Activity activity, String intent_data, OctopusCallback octopusCallback) {
        // init returns false on any failed check, so nothing is started or stored in that case.
        boolean isBeginAnim = init(activity, intent_data, octopusCallback);
        if (isBeginAnim) {
            Intent serviceIntent = new Intent(activity, OctopusIntentService.class);
            activity.startService(serviceIntent);

            // The callback is stored only after validation passes, so a rejected start keeps
            // whatever callback an earlier successful start left.
            this.octopusCallback = octopusCallback;

            Intent mainIntent = new Intent(activity, OctopusMainActivity.class);
            mainIntent.putExtra("octopus_intent_data", intent_data);
            activity.startActivity(mainIntent);
        }
    }

    /**
     * Checks run in order: activity, partnerCode, partnerKey, intent_data, then callback. A null
     * activity returns false with no toast, since there is no Context to show one. Otherwise only
     * the first missing value is reported.
     */
    private boolean init(Activity activity, String intent_data, OctopusCallback octopusCallback) {
        boolean isBeginAnim = false;
        if (activity == null) {
            return isBeginAnim;
        }
        if (partnerCode == null || "".equals(partnerCode)) {
            showToast(activity, activity.getString(R.string.octopus_partnercode_emp));
        } else if (partnerKey == null || "".equals(partnerKey)) {
            showToast(activity, activity.getString(R.string.octopus_partnerkey_emp));
        } else if (intent_data == null || "".equals(intent_data)) {
            showToast(activity, activity.getString(R.string.octopus_channelcode_emp));
        } else if (octopusCallback == null) {
            showToast(activity, activity.getString(R.string.octopus_callback_emp));
        } else {
            isBeginAnim = true;
            // With an https base URL, HttpsURLConnection's default socket factory is replaced with
            // one built on TrustAllManager.
            if (root_url.contains("https:")) {
                TrustAllManager.trustAllHosts();
            }

            // Resets the shared counter on every successful start.
            SdkState.counter = 0;

            PrefsStore prefsStore = new PrefsStore(activity);
            // A pending crash log is kept as a JSON string under "octopus_crash", and the empty
            // default means there is none. The entry is removed only after parsing and sendLogInfo
            // finish without throwing, so a failure leaves it for the next start.
            String values = prefsStore.get("octopus_crash", "");
            if (!"".equals(values)) {
                try {
                    LogInfoBean logInfoBean = JSON.parseObject(values, LogInfoBean.class);
                    // The service object is constructed directly and used for its method; it is
                    // not started through Android here.
                    OctopusIntentService octopusIntentService = new OctopusIntentService();
                    octopusIntentService.sendLogInfo(logInfoBean);
                    prefsStore.remove("octopus_crash");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Dropping the cached log info makes the next getLogInfo build a fresh bean stamped
            // with this SDK version.
            CrawlDataCache.getInstance().clearLogInfo();

            SessionManager.getInstance().init(activity);
        }

        return isBeginAnim;
    }

    /**
     * 关闭 fragment
     */
    public void closeFragment() {
        if (fragment != null && !fragment.isDetached()) {
            fragment.onDestroy();
        }
    }

    private void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public String getBaseUrl() {
        return root_url;
    }

    public String getSdkVersion() {
        return this.sdk_version;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * 标题栏返回按钮图片
     */
    public int getNavigationIconRes() {
        return iconId;
    }

    public int getFontGrayColor() {
        return fontGray;
    }

    public int getTextSize() {
        return fontSize;
    }

    public int getTitleTextSize() {
        return titleSize;
    }

    public int getBackgroundColor() {
        return bgColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public OctopusCallback getCallback() {
        return octopusCallback;
    }

}
