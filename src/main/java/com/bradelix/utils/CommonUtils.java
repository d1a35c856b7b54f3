/*
 * Static helpers shared across the shop app's screens. The login helpers keep session state in
 * PreferenceHelper: saveUserSession writes "isLogin" and the login fields, clearLoginState resets
 * them, and isLoggedIn and requireLogin read "isLogin" back. saveUserSession also registers a push
 * alias, and AliasUploadCallback records under "jpushAlias" which alias the server last accepted,
 * so the alias is uploaded again only when it changes. Many of the other helpers turn server
 * strings into numbers, flags and labels with default values, load images through Picasso after
 * prefixing relative paths with a host, wire up tab and refresh widgets, or flatten nested city
 * models into flat rows.
 */
package com.bradelix.utils;

import okhttp3.Request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.utils.ValidateUtils;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import com.bradelix.R;
import com.bradelix.activity.login.LoginActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.adapter.FragmentAdapter;
import com.bradelix.db.area.AreaModel2;
import com.bradelix.db.area.SchoolModel2;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.AreaModel;
import com.bradelix.model.DataDictionary;
import com.bradelix.model.HomeModel;
import com.bradelix.model.JobItemModel;
import com.bradelix.model.LotteryItemModel;
import com.bradelix.model.LotteryOrderModel;
import com.bradelix.model.ProductLySpStorageModel;
import com.bradelix.model.ProductPaymentModel;
import com.bradelix.model.SchoolModel;
import com.bradelix.model.StageRateModel;
import com.bradelix.model.UserModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.mylhyl.crlayout.SwipeRefreshListView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class CommonUtils {

    /**
     * Stores the logged-in member in preferences and does nothing when the user or its member info
     * is null. user.getKey() must contain "@"; the part before the last "@" is kept as encryptKey,
     * so "k1@x@y" becomes "k1@x".
     */
    public static final void saveUserSession(final Context context, UserModel user) {
        String encryptKey;
        if (user == null || user.getMemberInfo() == null) {
            return;
        }
        PreferenceHelper.getInstance(context)
                .putBoolean("isLogin", true);
        String createDate;
        // Accounts with no account details get a fixed creation date string in place of a real
        // one.
        if (user.getUserAccount() == null) {
            createDate = "2015-12-01 19:28:26";
        } else {
            createDate = user.getUserAccount().getCreateDate();
        }
        encryptKey = user.getKey();
        encryptKey = encryptKey.substring(0, encryptKey.lastIndexOf("@"));
        // The cart count passes through String.valueOf and parseIntOrDefault, so text that is not
        // an integer is stored as 0.
        PreferenceHelper.getInstance(context).putString("loginUuid", user.getUuid())
                .putString("loginNickName", user.getMemberInfo().getNickname())
                .putString("loginPhone", user.getMemberInfo().getPhoneNo())
                .putString("loginAvatarUrl", user.getMemberInfo().getAvatarUrl())
                .putString("loginMemberid", user.getMemberInfo().getId())
                .putInt("loginCartCount", parseIntOrDefault(String.valueOf(user.getCartCount()), 0))
                .putString("loginCreateDate", createDate)
                .putString("encryptKey", encryptKey)
                .putString("loginRefereeCode", user.getMemberInfo().getRefereeCodeDlzh());

        // The registration ID and the previously uploaded alias are read before setAlias starts,
        // because the callback runs later and compares against this earlier value.
        final String registrationID = JPushInterface.getRegistrationID(context);
        final String oldAlias = PreferenceHelper.getInstance(context).getString("jpushAlias", "");
        final String newAlias = user.getMemberInfo().getId();
        JPushInterface.setAlias(context, newAlias, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> set) {
                // The alias is sent to the server only when the push SDK reports success (code 0)
                // and the alias differs from the one last stored under "jpushAlias"; logging in
                // again as the same member sends nothing.
                if (code == 0) {
                    if (!TextUtils.equals(oldAlias, alias)) {
                        String PUSH_ALIAS_UPLOAD_URL = "https://api.shop.example/a/api/4.0/version/jpushInsert";
                        HttpUtils.requestNoDialog(context, PUSH_ALIAS_UPLOAD_URL,
                                new ApiParams(context).buildPushAlias(newAlias, registrationID),
                                new AliasUploadCallback(context, alias), 1);
                    }
                }
            }
        });
    }

    /**
     * Records the outcome of the alias upload: the alias itself after a response, an empty string
     * after a failure.
     */
    private final static class AliasUploadCallback implements HttpCallback {
        private Context context;
        private String alias;

        public AliasUploadCallback(Context context, String alias) {
            this.context = context;
            this.alias = alias;
        }

        @Override
        public void onResponse(String s, int i) {
            PreferenceHelper.getInstance(context).putString("jpushAlias", alias);
        }

        @Override
        public void onFailure(Request httpCall, IOException e, int i) {
            // Clearing the stored alias makes the next saveUserSession see a mismatch and upload
            // again.
            PreferenceHelper.getInstance(context).putString("jpushAlias", "");
        }

    }

    /**
     * Only these five keys are reset; nickname, phone, avatar, encryptKey and "jpushAlias" stay
     * stored.
     */
    public static final void clearLoginState(Context context) {
        PreferenceHelper.getInstance(context).putBoolean("isLogin", false)
                .putBoolean("isAutoLogin", false)
                .putString("loginUuid", "")
                .putString("loginMemberid", "")
                .putInt("loginCartCount", 0);
    }

    /**
     * Returns defaultValue for null, empty or non-integer text, so "12" gives 12 and "1.5" gives
     * the default. Integer.valueOf runs only after ValidateUtils.isInteger accepts the text.
     */
    public static final int parseIntOrDefault(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            if (ValidateUtils.isInteger(value)) {
                return Integer.valueOf(value);
            }
        }
        return defaultValue;
    }

    /**
     * Same pattern as parseIntOrDefault, gated by ValidateUtils.isDecimal.
     */
    public static final double parseDoubleOrDefault(String value, double defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            if (ValidateUtils.isDecimal(value)) {
                return Double.valueOf(value);
            }
        }
        return defaultValue;
    }

    /**
     * Catches the parse exception instead of validating first, so "abc" and a value beyond
     * Long.MAX_VALUE both return defaultValue.
     */
    public static final long parseLongOrDefault(String value, long defaultValue) {
        try {
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            return Long.valueOf(value);
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * Only banners whose salepromoReward is "2" and whose salepromoPic2 is non-empty open
     * anything. salepromoPic2 is a path that is appended to the API host and shown in
     * WebViewActivity, with the banner name as the title.
     */
    public static final void openBannerLink(Context context, HomeModel.BannerInfo bannerInfo) {
        if (context == null || bannerInfo == null) {
            return;
        }

        String salepromoReward = bannerInfo.salepromoReward;
        String salepromoPic2 = bannerInfo.salepromoPic2;
        String salepromoName = bannerInfo.salepromoName;

        if (TextUtils.equals("2", salepromoReward)) {
            if (!TextUtils.isEmpty(salepromoPic2)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("typeFlag", 5);
                intent.putExtra("putTitle", salepromoName);
                intent.putExtra("result", "http://api.shop.example" + salepromoPic2);
                context.startActivity(intent);
            }
        }
    }

    public final static boolean isLoggedIn(Context context) {
        boolean isLoggedIn = PreferenceHelper.getInstance(context).getBoolean("isLogin", false);
        return isLoggedIn;
    }

    /**
     * Returns true when logged in. Otherwise it shows a toast, opens LoginActivity and returns
     * false, so callers should stop the action. context must be an Activity because of the cast
     * used for the slide-up transition.
     */
    public final static boolean requireLogin(Context context) {
        boolean isLoggedIn = isLoggedIn(context);
        if (!isLoggedIn) {
            ToastUtils.getInstance().show(context, R.string.toast_login_prompt);
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_stay);
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null context or empty url shows the placeholder directly. A url that does not already
     * contain the API host is treated as a path and prefixed with that host.
     */
    public final static void loadImage(Context context, ImageView imageView, String url, int placeHolderImgId, int errorImgId) {
        if (context == null) {
            imageView.setImageResource(placeHolderImgId);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolderImgId);
            return;
        }

        if (!url.contains("http://api.shop.example")) {
            url = "http://api.shop.example" + url;
        }

        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888. If building the request
        // throws, OutOfMemoryError included, the placeholder resource is loaded instead.
        try {
            Picasso.with(context)
                    .load(url)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(placeHolderImgId)
                    .error(errorImgId)
                    .into(imageView);
        } catch (OutOfMemoryError | Exception e) {
            Picasso.with(context)
                    .load(placeHolderImgId)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }
    }

    /**
     * Picasso target that also toggles a loading layout: the layout is shown in onPrepareLoad and
     * hidden once the bitmap loads or fails. The views are held through WeakReference so a pending
     * request does not keep them alive; a cleared reference is skipped.
     */
    private static class ImageLoadTarget implements Target {
        private WeakReference<ImageView> imageViewRef;
        private WeakReference<LinearLayout> layoutRef;

        public ImageLoadTarget(ImageView imageView, LinearLayout layout) {
            imageViewRef = new WeakReference<>(imageView);
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom d) {
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            LinearLayout layout = layoutRef.get();
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
            LinearLayout layout = layoutRef.get();
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
            LinearLayout layout = layoutRef.get();
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Works like loadImage, but prefixes paths with a different host and reports progress through
     * layout via ImageLoadTarget.
     */
    public final static void loadImageWithPlaceholder(Context context, ImageView imageView, LinearLayout layout, String url, int placeHolderId, int errorImgId) {
        if (context == null) {
            imageView.setImageResource(placeHolderId);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolderId);
            return;
        }

        if (!url.contains("http://www.partner.example:8080")) {
            url = "http://www.partner.example:8080" + url;
        }

        try {
            // invalidate drops any cached copy of this url, so every call downloads the image
            // again.
            Picasso.with(context).invalidate(url);
            ImageLoadTarget imageLoadTarget = new ImageLoadTarget(imageView, layout);
            // Picasso holds targets only weakly, so this tag keeps imageLoadTarget reachable until
            // the load finishes; without it the target could be collected and its callbacks never
            // run.
            imageView.setTag(imageLoadTarget);
            Picasso.with(context)
                    .load(url)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(placeHolderId)
                    .error(errorImgId)
                    .into(imageLoadTarget);
        } catch (OutOfMemoryError | Exception e) {
            Picasso.with(context)
                    .load(placeHolderId)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }
    }

    /**
     * Failures are printed and otherwise ignored; unlike the url loaders, this method does not
     * catch OutOfMemoryError.
     */
    public final static void loadImageResource(Context context, ImageView imageView, int resId) {
        try {
            Picasso.with(context)
                    .load(resId)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final static void setRefreshColors(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * The order of calls matters: the custom tab view is set before setViewPager builds the tabs,
     * and the adapter is attached before the tabs read it. An offscreen limit equal to the
     * fragment count keeps every page alive once it is created, so switching tabs does not rebuild
     * fragments.
     */
    public final static void setupTabs(FragmentManager fragmentManager, Context context, SmartTabLayout tabLayout, ViewPager viewPager, String[] tabText, List<BaseFragment> fragmentList, int position) {
        tabLayout.setCustomTabView(R.layout.layout_tab_page_textview, R.id.custom_text);
        FragmentAdapter pageAdapter = new FragmentAdapter(fragmentManager, context, tabText, fragmentList);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(position);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Accepts only 11-digit numbers starting with 13 to 19, so "13812345678" becomes
     * "138****5678"; anything else, null included, gives "".
     */
    public static final String maskPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (phoneNumber.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")) {
                StringBuilder result = new StringBuilder();
                return result.append(phoneNumber.substring(0, 3)).append("****").append(phoneNumber.substring(7, phoneNumber.length())).toString();
            }
        }
        return "";
    }

    /**
     * Uses the same pattern check; "13812345678" becomes "138 - 1234 - 5678". Input that does not
     * match is returned unchanged, null included.
     */
    public static final String formatPhoneNumber(String phoneNumber) {
        try {
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (phoneNumber.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")) {
                    StringBuilder result = new StringBuilder();
                    return result.append(phoneNumber.substring(0, 3)).append(" - ").append(phoneNumber.substring(3, 7)).append(" - ").append(phoneNumber.substring(7, phoneNumber.length())).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }

    /**
     * The password needs a length of 6 to 20 and must also pass ValidateUtils.isPassword.
     */
    public final static boolean isValidPassword(String password) {
        if (ValidateUtils.isLengthBetween(password, 6, 20)) {
            if (ValidateUtils.isPassword(password)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the response's "lastpage" differs from currentPageIndex, so {"lastpage":3} with
     * index 3 gives false. Content without the field reads as 0, so index 0 then also gives false.
     */
    public final static boolean isPageDifferent(String content, int currentPageIndex) {
        try {
            return getLastPage(content) == currentPageIndex ? false : true;
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Empty content or a parse failure returns 0.
     */
    public static final int getLastPage(String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                return JsonUtils.getInt(content, "lastpage", 0);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    public static final void stopRecyclerRefresh(SwipeRefreshRecyclerView swipeRefreshRecyclerView) {
        if (swipeRefreshRecyclerView != null) {
            swipeRefreshRecyclerView.setRefreshing(false);
            swipeRefreshRecyclerView.setLoading(false);
        }
    }

    public static final void stopListRefresh(SwipeRefreshListView swipeRefreshListView) {
        if (swipeRefreshListView != null) {
            swipeRefreshListView.setRefreshing(false);
            swipeRefreshListView.setLoading(false);
        }
    }

    /**
     * The key and value arrays are parallel: a label sits at the same index as its matching key.
     * An unknown or empty status gives "".
     */
    public static final String getOrderStatusLabel(Context context, String orderStatus) {
        if (TextUtils.isEmpty(orderStatus)) {
            return "";
        }
        String[] keys = context.getResources().getStringArray(R.array.my_order_status_key);
        String[] values = context.getResources().getStringArray(R.array.my_order_status_value);
        int length = keys.length;
        for (int i = 0; i < length; i++) {
            if (orderStatus.equals(keys[i])) {
                return values[i];
            }
        }
        return "";
    }

    /**
     * Dots are removed from the version, so "2.1.0" gives shopapp_android_v210.apk. The file goes
     * in a shopapp folder on external storage when that is mounted, otherwise in the app's cache
     * directory. apkVersion must not be null.
     */
    public static final String getApkPath(Context context, String apkVersion) {
        String filePath;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (apkVersion.contains(".")) {
            apkVersion = apkVersion.replace(".", "");
        }
        String current_version = "shopapp_android_v";
        String apkName = current_version + apkVersion + ".apk";
        if (sdCardExist) {
            filePath = Environment.getExternalStorageDirectory().toString() + File.separator + "shopapp" + File.separator + apkName;
        } else {
            filePath = context.getCacheDir().getAbsolutePath() + File.separator + apkName;
        }
        return filePath;
    }

    /**
     * Flattens each city's campus list into one row per campus and copies the city name and code
     * into every row; a city with no campuses adds nothing. Null or empty input gives an empty
     * list, never null.
     */
    public final static List<SchoolModel2> buildCampusItems(List<SchoolModel> schoolModelList) {
        List<SchoolModel2> items = new ArrayList<>();
        if (schoolModelList == null || schoolModelList.size() <= 0) {
            return items;
        }

        String cityname;
        String citycode;
        for (SchoolModel model : schoolModelList) {
            if (model.campuslist != null && model.campuslist.size() > 0) {
                cityname = model.cityname;
                citycode = model.citycode;
                for (SchoolModel.CampusList campusListModel : model.campuslist) {
                    items.add(new SchoolModel2(campusListModel.id, campusListModel.campusName,
                            citycode, campusListModel.sysAreaId, cityname, campusListModel.createDate,
                            campusListModel.updateDate));
                }
            }
        }
        return items;
    }

    /**
     * Same flattening for areas: one row per area, each carrying its parent's id, storeId (used as
     * the city code) and name.
     */
    public final static List<AreaModel2> buildAreaItems(List<AreaModel> areaModelList) {
        List<AreaModel2> items = new ArrayList<>();
        if (areaModelList == null || areaModelList.size() <= 0) {
            return items;
        }
        String cityId;
        String cityCode;
        String cityName;
        for (AreaModel model : areaModelList) {
            if (model.areas != null && model.areas.size() > 0) {
                cityId = model.id;
                cityCode = model.storeId;
                cityName = model.name;
                for (AreaModel.AreaItemModel areaItemModel : model.areas) {
                    items.add(new AreaModel2(cityId, cityCode, cityName, areaItemModel.id,
                            areaItemModel.storeId, areaItemModel.name));
                }
            }
        }
        return items;
    }

    /**
     * Only the exact string "1" counts as yes; "true", " 1" and "01" do not.
     */
    public final static boolean isFlagYes(String flag) {
        if (TextUtils.isEmpty(flag)) {
            return false;
        }
        return TextUtils.equals("1", flag);
    }

    /**
     * Out of stock when there is no model, when storage is 0, or when state is "0".
     */
    public final static boolean hasStock(ProductLySpStorageModel storageModel) {
        if (storageModel == null) {
            return false;
        }
        if (storageModel.storage == 0) {
            return false;
        }
        if (TextUtils.equals("0", storageModel.state)) {
            return false;
        }
        return true;
    }

    /**
     * Takes the period count from the last entry when maxInstallment is set and from the first
     * entry otherwise, so the list order decides what counts as minimum and maximum. An unparsable
     * fqqs gives 1; a null or empty list gives 0.
     */
    public final static int getInstallmentPeriod(List<StageRateModel> stageRateModelList, boolean maxInstallment) {
        if (stageRateModelList == null || stageRateModelList.size() == 0) {
            return 0;
        }
        if (maxInstallment) {
            return parseIntOrDefault(stageRateModelList.get(stageRateModelList.size() - 1).fqqs, 1);
        } else {
            return parseIntOrDefault(stageRateModelList.get(0).fqqs, 1);
        }
    }

    /**
     * Finds the dictionary entry matching the selected mode and returns its label, with one
     * exception: mode "1" with freight that formats as "0.00" and a credit product (isCredit "1")
     * returns the fixed label "待签合同". productPaymentModel is read only in that branch. No match
     * gives "".
     */
    public final static String getPaymentLabel(List<DataDictionary> paymentModeList, double freightPrice, ProductPaymentModel productPaymentModel, String selectedPaymentMode) {
        if (paymentModeList == null) {
            return "";
        } else if (paymentModeList.size() == 0) {
            return "";
        } else {
            for (DataDictionary dictionary : paymentModeList) {
                if (TextUtils.equals(selectedPaymentMode, dictionary.value)) {
                    if (TextUtils.equals("1", selectedPaymentMode)) {
                        if (TextUtils.equals("0.00", BigDecimalUtils.formatMoney(freightPrice))) {
                            if (CommonUtils.isFlagYes(productPaymentModel.isCredit)) {
                                return "待签合同";
                            } else {
                                return dictionary.label;
                            }
                        } else {
                            return dictionary.label;
                        }
                    }
                    return dictionary.label;
                }
            }
            return "";
        }
    }

    /**
     * Returns the label whose value equals currentVal, and the first match wins; a null or empty
     * list, or no match, gives "".
     */
    public final static String getDictLabel(List<DataDictionary> dictionaryList, String currentVal) {
        if (dictionaryList == null) {
            return "";
        } else if (dictionaryList.size() == 0) {
            return "";
        } else {
            for (DataDictionary dictionary : dictionaryList) {
                if (TextUtils.equals(currentVal, dictionary.value)) {
                    return dictionary.label;
                }
            }
            return "";
        }
    }

    /**
     * Reads the birth date as yyyyMMdd from characters 6 to 13 of an ID that passes
     * ValidateUtils.isIdCard. The person counts as adult when born no later than this moment 18
     * years ago. An invalid ID gives false, while an exception in the comparison, such as from a
     * null birth date, gives true.
     */
    public static final boolean isAdultIdCard(String idCard) {
        boolean isAdult = false;
        if (ValidateUtils.isIdCard(idCard)) {
            String birthday = idCard.substring(6, 14);
            if (!TextUtils.isEmpty(birthday)) {
                Date birth = DateUtils.parse(birthday, "yyyyMMdd");
                try {
                    Calendar now = Calendar.getInstance();
                    now.add(Calendar.YEAR, -18);
                    // born after the date 18 years ago: not yet adult
                    if (secondsBetween(birth, DateUtils.toDate(now)) < 0) {
                        return isAdult;
                    }
                } catch (Exception e) {
                    return true;
                }
                isAdult = true;
            }
        }
        return isAdult;
    }

    /**
     * Positive when bdate is later than smdate; the integer division truncates toward zero.
     */
    private static long secondsBetween(Date smdate, Date bdate) {
        long time1 = smdate.getTime();
        long time2 = bdate.getTime();
        return (time2 - time1) / 1000;
    }

    /**
     * Maps position types "0" to "3" to blue, yellow, red and purple and any other non-empty value
     * to gray; empty or null leaves the label as it was.
     */
    public static final void applyLabelStyle(Context context, TextView label, String realPositionType) {
        if (!TextUtils.isEmpty(realPositionType)) {
            if (TextUtils.equals("0", realPositionType)) {
                label.setTextColor(context.getResources().getColor(R.color.label_bg_blue));
                label.setBackgroundResource(R.drawable.btn_bg_frame_job_lable_blue);
            } else if (TextUtils.equals("1", realPositionType)) {
                label.setTextColor(context.getResources().getColor(R.color.label_bg_yellow));
                label.setBackgroundResource(R.drawable.btn_bg_frame_job_lable_yellow);
            } else if (TextUtils.equals("2", realPositionType)) {
                label.setTextColor(context.getResources().getColor(R.color.label_bg_red));
                label.setBackgroundResource(R.drawable.btn_bg_frame_job_lable_red);
            } else if (TextUtils.equals("3", realPositionType)) {
                label.setTextColor(context.getResources().getColor(R.color.label_bg_purple));
                label.setBackgroundResource(R.drawable.btn_bg_frame_job_lable_purple);
            } else {
                label.setTextColor(context.getResources().getColor(R.color.label_bg_gray));
                label.setBackgroundResource(R.drawable.btn_bg_frame_job_lable_gray);
            }
        }
    }

    /**
     * A null item counts as not prized.
     */
    public final static boolean isPrized(LotteryItemModel lotteryItemModel) {
        if (lotteryItemModel == null) {
            return false;
        }
        return TextUtils.equals("1", lotteryItemModel.prizeState);
    }

    public final static int getVendibility(LotteryItemModel lotteryItemModel) {
        if (lotteryItemModel == null) {
            return 0;
        }
        return lotteryItemModel.vendibility;
    }

    /**
     * Sold out when the item is already prized or has no units left to sell.
     */
    public final static boolean isSoldOut(LotteryItemModel lotteryItemModel) {
        if (lotteryItemModel == null) {
            return false;
        }
        return CommonUtils.isPrized(lotteryItemModel) || getVendibility(lotteryItemModel) == 0;
    }

    /**
     * True when total equals completed.
     */
    public final static boolean isCompleted(LotteryItemModel lotteryItemModel) {
        if (lotteryItemModel == null) {
            return false;
        }
        return lotteryItemModel.total == lotteryItemModel.completed;
    }

    /**
     * Null or prized items get the end text. Otherwise style index 1 keeps btn_go_qg and any other
     * index gets btn_now_buy, whatever the vendibility.
     */
    public final static int getLotteryButtonText(LotteryItemModel lotteryItemModel, int styleIndex) {
        int resId = R.string.btn_go_qg;
        if (lotteryItemModel == null) {
            resId = R.string.btn_lottery_end;
            return resId;
        }
        if (CommonUtils.isPrized(lotteryItemModel)) {
            resId = R.string.btn_lottery_end;
        } else {
            if (getVendibility(lotteryItemModel) == 0) {
                if (styleIndex != 1) {
                    resId = R.string.btn_now_buy;
                }
            } else {
                if (styleIndex != 1) {
                    resId = R.string.btn_now_buy;
                }
            }
        }
        return resId;
    }

    /**
     * Returns index 1 of lottery_state_desc when the order item has a prize code, and index 0
     * otherwise, a null item included. The array needs at least two entries.
     */
    public final static String getLotteryStateDesc(Context context, LotteryOrderModel.LotteryOrderItemModel lotteryOrderItemModel) {
        String[] lotteryStates = context.getResources().getStringArray(R.array.lottery_state_desc);
        if (lotteryOrderItemModel == null) {
            return lotteryStates[0];
        }
        if (!TextUtils.isEmpty(lotteryOrderItemModel.prizeCode)) {
            return lotteryStates[1];
        } else {
            return lotteryStates[0];
        }
    }

    /**
     * Units sold are total minus the remaining vendibility, so 100 total with 37 left gives 63.
     */
    public final static int getSoldCount(LotteryItemModel lotteryItemModel) {
        if (lotteryItemModel == null) {
            return 0;
        }
        return lotteryItemModel.total - lotteryItemModel.vendibility;
    }

    /**
     * The winning icon shows only when both flags are "1"; prizeFlag "2" or "3" shows its own icon
     * whatever isWinner is. INVISIBLE, not GONE, keeps the icon's space in the layout.
     */
    public final static void setLotteryResultIcon(String prizeFlag, String isWinner, ImageView iconView) {
        if (TextUtils.isEmpty(prizeFlag) || TextUtils.isEmpty(isWinner)) {
            iconView.setVisibility(View.INVISIBLE);
            return;
        }
        if (TextUtils.equals("1", prizeFlag) && TextUtils.equals("1", isWinner)) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.mipmap.icon_lottery_winning);
        } else if (TextUtils.equals("2", prizeFlag)) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.mipmap.icon_lottery_tkz);
        } else if (TextUtils.equals("3", prizeFlag)) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.mipmap.icon_lottery_ytk);
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the salary field as it is; a null context or model gives "".
     */
    public final static String getSalary(Context context, JobItemModel jobItemModel) {
        if (context == null || jobItemModel == null) {
            return "";
        }
        String salary = jobItemModel.salary;
        return salary;
    }

}
