/*
 * Builds the request parameter maps for the app's network calls: each build method creates a fresh
 * HashMap of string keys to string values, fills it from its arguments and from session values
 * cached on the instance, and hands it back for the caller to send. The constructor reads the
 * session values (login uuid, member id, phone, store id, area id) from PreferenceHelper once, so
 * every map an instance produces reflects what was stored at construction time. Two builders pass
 * the finished map through SignUtils.sign and add the result under sign, and many log the map
 * through Logger or LogUtils before returning it. Key names and their casing differ between
 * endpoints, so each builder's keys must be kept exactly as written.
 */
package com.bradelix.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.orhanobut.logger.Logger;
import com.bradelix.R;
import com.bradelix.utils.Md5Utils;
import com.bradelix.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances hold only the cached session fields and a Context; the two static fields are shared by
 * every instance, so callers build one instance and call one build method per request.
 */
public class ApiParams {

    /**
     * Page size sent by the paged builders as pagesize or pageSize; it is public and static, so
     * changing it alters every later paged request from any instance. For example, 20 yields
     * pagesize "20". buildOrderRecordPage does not read it.
     */
    public static int pageSize = 20;
    private String xyLoginUuid = "";
    /**
     * Session uuid read at construction; only buildUuid and buildUuidStore send it, while every
     * other uuid key in this class is filled from loginMemberId.
     */
    private String loginUuid;
    /**
     * Member id from preferences and the most widely sent session value, going out under different
     * keys depending on the endpoint: memberid, lyHyxxId, hyxxId, userId, userID or uuid.
     */
    private String loginMemberId;
    /**
     * Read at construction and sent only by buildPhoneNumber and buildPhonePage, under
     * phonenumber.
     */
    private String loginPhone;
    /**
     * Store id from preferences, sent as storeid, storeId, campusid or lyXqxxId depending on the
     * builder.
     */
    private String areaStoreId;
    /**
     * Area id from preferences, used by buildAreaPage (under lyXqxxId) and buildAreaHyxx, and as
     * the fallback value in buildJobList.
     */
    private String areaId;
    /**
     * Kept for the lifetime of the instance because buildGender resolves a string resource with it
     * and the two signing builders pass it to SignUtils.sign.
     */
    private Context context;
    /**
     * Public and static, so it is shared by all instances; buildRateTrade sends it under the key
     * marchantCode, and a change here affects every later call.
     */
    public static String merchantCode = "10000";
    /**
     * Tag handed to LogUtils.log by the builders that log through LogUtils instead of Logger.
     */
    public String logTag = "RequestParams";


    /**
     * Each session value is read once with an empty-string default, and no field is reassigned
     * afterwards. An instance created before login keeps the earlier ids, so a new instance is
     * needed to pick up values saved later.
     */
    public ApiParams(Context context) {
        this.context = context;
        loginUuid = PreferenceHelper.getInstance(context).getString("loginUuid", "");
        xyLoginUuid = PreferenceHelper.getInstance(context).getString("xyloginUuid", "");
        loginMemberId = PreferenceHelper.getInstance(context).getString("loginMemberid", "");
        areaStoreId = PreferenceHelper.getInstance(context).getString("areaStoreId", "");
        areaId = PreferenceHelper.getInstance(context).getString("areaId", "");
        loginPhone = PreferenceHelper.getInstance(context).getString("loginPhone", "");
    }

    /**
     * Sends the session uuid; compare buildUuidOnly and similar builders, which send loginMemberId
     * under the same uuid key.
     */
    public Map<String, String> buildUuid() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginUuid);
        return params;
    }

    public Map<String, String> buildMemberId() {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        return params;
    }

    /**
     * Same member id as buildMemberId, but under the lyHyxxId key that this endpoint family
     * expects.
     */
    public Map<String, String> buildHyxxId() {
        Map<String, String> params = new HashMap<>();
        params.put("lyHyxxId", loginMemberId);
        return params;
    }

    /**
     * The password is put exactly as passed, whereas buildRegister runs it through Md5Utils.md5
     * first. storeid is whatever PreferenceHelper returned for areaStoreId when this instance was
     * built.
     */
    public Map<String, String> buildLogin(String loginName, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", loginName);
        params.put("password", password);
        params.put("storeid", areaStoreId);
        return params;
    }

    public Map<String, String> buildUuidStore() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginUuid);
        params.put("storeid", areaStoreId);
        return params;
    }

    /**
     * The cached store id is sent twice, as storeid and as campusid; rgstform is the same constant
     * that buildRegister sends.
     */
    public Map<String, String> buildRegisterCode(String phone, String pictureCode) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", pictureCode);
        params.put("storeid", areaStoreId);
        params.put("rgstform", "2");
        params.put("campusid", areaStoreId);
        return params;
    }

    public Map<String, String> buildPhone(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        return params;
    }

    public Map<String, String> buildResetPassword(String phone, String validCode, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("validcode", validCode);
        params.put("newpassword", newPassword);
        return params;
    }

    /**
     * Note the camel-cased validCode key here, while buildResetPassword sends validcode in lower
     * case; each server endpoint matches its own spelling.
     */
    public Map<String, String> buildPayPassword(String phone, String validCode, String payPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        params.put("phone", phone);
        params.put("validCode", validCode);
        params.put("paypwd", payPassword);
        return params;
    }

    /**
     * Callers pass the plain password because it is hashed with Md5Utils.md5 before being put.
     * referenceId may be null, which HashMap stores as a null value under refereecode.
     */
    public Map<String, String> buildRegister(String phone, String validCode, String password, String referenceId) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", Md5Utils.md5(password));
        params.put("code", validCode);
        params.put("rgstform", "2");
        params.put("refereecode", referenceId);
        params.put("campusid",areaStoreId);
        return params;
    }

    public Map<String, String> buildGender(String sex) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        // Compares the passed label with the sex_male string resource: an exact match yields "1",
        // anything else, including null or any other label, yields "0". The label must therefore
        // come from the same resource in the current locale to map to "1".
        params.put("gender", context.getResources().getString(R.string.sex_male).equals(sex) ? "1" : "0");
        return params;
    }

    public Map<String, String> buildBirth(String birth) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        params.put("birth", birth);
        return params;
    }

    public Map<String, String> buildNickname(String nickName) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        params.put("nickname", nickName);
        return params;
    }

    public Map<String, String> buildAvatar(String imgUrlPath) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        params.put("avatarurl", imgUrlPath);
        return params;
    }

    public Map<String, String> buildXqxxId() {
        Map<String, String> params = new HashMap<>();
        params.put("lyXqxxId", areaStoreId);
        return params;
    }

    public Map<String, String> buildStoreId() {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", areaStoreId);
        return params;
    }

    /**
     * Uses camel-cased storeId and the lyHyxxId member key, unlike buildMemberStore, which sends
     * memberid and storeid for the same two values.
     */
    public Map<String, String> buildStoreMember() {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", areaStoreId);
        params.put("lyHyxxId", loginMemberId);
        // fastjson turns the map into a JSON string so Logger can print it; the call comes after
        // every put, so the log shows the final map.
        Logger.json(JSON.toJSONString(params));

        return params;
    }

    /**
     * The postCode argument is sent under areaId; no address id is included, which is how this
     * differs from buildUpdateAddress.
     */
    public Map<String, String> buildReceiverAddress(String receiverName, String phone, String address, String postCode) {
        Map<String, String> params = new HashMap<>();
        params.put("lyHyxxId", loginMemberId);
        params.put("recvrName", receiverName);
        params.put("phoneNo", phone);
        params.put("spAddr", address);
        params.put("areaId", postCode);
        return params;
    }

    /**
     * Carries the address id and isDefault flag on top of the fields in buildReceiverAddress. Its
     * areaId parameter shadows the cached field, so the caller's value is the one sent.
     */
    public Map<String, String> buildUpdateAddress(String addressId, String areaId, String receiverName, String phone,
                                                  String address, String isDefault) {
        Map<String, String> params = new HashMap<>();
        params.put("lyHyxxId", loginMemberId);
        params.put("id", addressId);
        params.put("areaId", areaId);
        params.put("recvrName", receiverName);
        params.put("phoneNo", phone);
        params.put("spAddr", address);
        params.put("isDefault", isDefault);
        // HashMap.toString lists entries in hash order, not in the order they were put.
        LogUtils.log(logTag, params.toString());
        return params;
    }

    public Map<String, String> buildAddressId(String addressId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", addressId);
        return params;
    }

    /**
     * Paged order list for the cached member.
     */
    public Map<String, String> buildOrderList(String orderStatus, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        // TextUtils.isEmpty is true for both null and "", so either one leaves orderstate out
        // entirely. For example, orderStatus "" with pageNo 2 gives only memberid, pageno "2" and
        // pagesize "20".
        if (!TextUtils.isEmpty(orderStatus)) {
            params.put("orderstate", orderStatus);
        }
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    public Map<String, String> buildOrderId(String orderId) {
        Map<String, String> params = new HashMap<>();

        params.put("orderid", orderId);
        return params;
    }

    public Map<String, String> buildOrderCode(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderId);
        return params;
    }

    /**
     * Takes the member id as an argument instead of reading the cached field; the same value is
     * sent both as lyHyxxId and as alias, next to the push registration id.
     */
    public Map<String, String> buildPushAlias(String hyxxId, String registrationId) {
        Map<String, String> params = new HashMap<>();
        params.put("lyHyxxId", hyxxId);
        params.put("jpushRegistrationId", registrationId);
        params.put("alias", hyxxId);
        Logger.json(JSON.toJSONString(params));

        return params;
    }

    public Map<String, String> buildMemberStore() {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        params.put("storeid", areaStoreId);

        return params;
    }
    public Map<String, String> buildOrderNumber(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderNo);
        return params;
    }

    public Map<String, String> buildMemberOrder(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        params.put("orderid", orderId);
        return params;
    }

    public Map<String, String> buildCategoryDefault() {
        Map<String, String> params = new HashMap<>();
        params.put("categoryid", "0");
        return params;
    }

    /**
     * campusid comes from the tag argument rather than areaStoreId, and the longitude is sent
     * under the key log.
     */
    public Map<String, String> buildCampusLocation(String tag, String lat, String lon) {
        Map<String, String> params = new HashMap<>();
        params.put("campusid", tag);
        params.put("lat", lat);
        params.put("log", lon);
        return params;
    }

    /**
     * The order of steps matters. All order fields are put first, along with the optional remarks
     * and recommend and, for credit orders, the installment fields. SignUtils.sign then runs over
     * that map, sign is added, and finally the map is logged. A key put after the sign call would
     * not be part of the signed input.
     */
    public Map<String, String> buildPlaceOrder(String addressId, String skuId, int countNum, String isCredit, String
            installmentId, String installmentCount, String installmentRate, String installmentTips, String ratio, String remarkInfo, String orderInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        params.put("storeid", areaStoreId);
        params.put("addressid", addressId);
        params.put("skuid", skuId);
        params.put("count", String.valueOf(countNum));
        params.put("iscredit", isCredit);
        // paymode, delivermode and an empty delivertime are sent on every order regardless of the
        // arguments.
        params.put("paymode", "1");
        params.put("delivermode", "1");
        params.put("delivertime", "");
        // remarks and recommend are put only when non-empty; both null and "" leave the key out.
        if (!TextUtils.isEmpty(remarkInfo)) {
            params.put("remarks", remarkInfo);
        }
        if (!TextUtils.isEmpty(orderInfo)) {
            params.put("recommend", orderInfo);
        }
        // 分期购买时附带分期信息
        if (TextUtils.equals("1", isCredit)) {
            // TextUtils.equals is null-safe, so a null isCredit counts as not "1" and the five
            // installment keys are left out. With "1" they are all put, even if some arguments are
            // null.
            params.put("installmentid", installmentId);
            params.put("installmentcount", installmentCount);
            params.put("installmentrate", installmentRate);
            params.put("installmenttips", installmentTips);
            params.put("ratio", ratio);
        }
        // The signature is computed before sign itself is in the map, so sign never covers its own
        // value. A null or empty result leaves the map with no sign key at all.
        String sign = SignUtils.sign(context, params);
        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
        }
        // Logging after signing means the printed JSON includes the sign value.
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * filter and orderby are always put, even when null or empty, unlike the optional keys in
     * buildOrderList and buildPlaceOrder.
     */
    public Map<String, String> buildProductSearch(String keyWords, int pageNo, String filters, String orderBy) {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", areaStoreId);
        params.put("keywords", keyWords);
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("filter", filters);
        params.put("orderby", orderBy);

        return params;
    }

    public Map<String, String> buildStoreProducts(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", areaStoreId);
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    public Map<String, String> buildCategoryProducts(String categoryProductId, int pageNo) {
        // Logs the store and category ids before the map exists, so the log line is written even
        // for calls whose map is never sent.
        LogUtils.log(logTag, "storeid>>>" + areaStoreId + "-----productid>>>" + categoryProductId);
        Map<String, String> params = new HashMap<>();
        params.put("storeid", areaStoreId);
        params.put("categoryid", categoryProductId);
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    public Map<String, String> buildSkuDetail(String productId, String skuId) {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", areaStoreId);
        params.put("productid", productId);
        params.put("skuid", skuId);
        return params;
    }

    public Map<String, String> buildAttributeProducts(String productId, String attributeProductId) {
        LogUtils.log(logTag, "attributeids>>>" + attributeProductId + "-----productid>>>" + productId);
        Map<String, String> params = new HashMap<>();
        params.put("storeid", areaStoreId);
        params.put("productid", productId);
        params.put("attributeids", attributeProductId);
        return params;
    }

    public Map<String, String> buildAdvice(String advice) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        params.put("advice", advice);
        return params;
    }

    public Map<String, String> buildPidProducts(String pid, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", areaStoreId);
        params.put("pid", pid);
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    /**
     * This endpoint family uses camel-cased storeId, pageNo and pageSize, while the other paged
     * builders use lower case; keep each builder's casing.
     */
    public Map<String, String> buildStorePage(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", areaStoreId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    public Map<String, String> buildRecordId(String recordId) {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", areaStoreId);
        params.put("recordId", recordId);
        return params;
    }

    /**
     * The productId argument is sent under recordId. As in buildPlaceOrder, all four entries are
     * put before SignUtils.sign runs, and sign is added only when the result is non-empty.
     */
    public Map<String, String> buildProductCount(String productId, String productCount) {
        Map<String, String> params = new HashMap<>();
        params.put("hyxxId", loginMemberId);
        params.put("storeId", areaStoreId);
        params.put("recordId", productId);
        params.put("productCount", productCount);
        String sign = SignUtils.sign(context, params);
        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
        }
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * recordIds is passed through as one string, so any list of several ids is joined by the
     * caller before this call.
     */
    public Map<String, String> buildOrderRecord(String orderId, String recordIds) {
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordIds);
        params.put("orderId", orderId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildRecordOnly(String recordIds) {
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordIds);
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    public Map<String, String> buildOrderOnly(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderNo);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * The ip entry is a constant literal, not read from the device; buildOrderIp sends the same
     * literal.
     */
    public Map<String, String> buildLotteryOrder(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("lotteryDdxxId", orderId);
        params.put("ip", "192.168.0.1");
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    /**
     * Sends the member id under hyxxId with camel-cased paging keys, and the state id as given.
     */
    public Map<String, String> buildRecordState(String stateId, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("hyxxId", loginMemberId);
        params.put("recordState", stateId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildPagedHyxx(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("lyHyxxId", loginMemberId);
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    /**
     * Page size here is a fixed 50 and does not follow the static pageSize; for example, pageNo 1
     * sends pageNo "1" and pageSize "50".
     */
    public Map<String, String> buildOrderRecordPage(String orderId, String recordId, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("recordId", recordId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(50));
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * All seven values are put as given, including null or empty qq, email or remarks, and no
     * member id is added.
     */
    public Map<String, String> buildLotteryReceiver(String ddxxId, String receiver, String phone, String qq, String
            email, String address, String remarkInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("lotteryDdxxId", ddxxId);
        params.put("receiver", receiver);
        params.put("receiverPhone", phone);
        params.put("receiverQq", qq);
        params.put("receiverMail", email);
        params.put("address", address);
        params.put("remarks", remarkInfo);
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    public Map<String, String> buildLotteryOnly(String ddxxId) {
        Map<String, String> params = new HashMap<>();
        params.put("lotteryDdxxId", ddxxId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildCampusMember(String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", loginMemberId);
        params.put("campusid", tag);
        return params;
    }

    public Map<String, String> buildOrderIp(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderNo);
        params.put("ip", "192.168.0.1");
        // The cast makes Logger.d take the single-Object overload instead of the
        // message-with-arguments one, so the map text is printed without being treated as a format
        // pattern.
        Logger.d((Object) params.toString());
        return params;
    }
    /**
     * These two keys are capitalised (QGCode, Repayment), unlike the rest of the class; the tag
     * argument becomes the Repayment value.
     */
    public Map<String, String> buildQgRepayment(String qgId, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("QGCode", qgId);
        params.put("Repayment", tag);
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    public Map<String, String> buildUserId() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", loginMemberId);

        return params;
    }
    public Map<String, String> buildUserTarget(String target) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", loginMemberId);
        params.put("target", target);
        return params;
    }
    public Map<String, String> buildXfBill(String billInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("xfBillInfo", billInfo);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * The tag argument is sent as repayMoney, next to the cached member id under userId.
     */
    public Map<String, String> buildRepay(String billInfo, String tag, String statId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", loginMemberId);
        params.put("xfBillInfo", billInfo);
        params.put("repayMoney", tag);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * Sends the cached areaId under lyXqxxId, the same key under which buildXqxxId sends
     * areaStoreId.
     */
    public Map<String, String> buildAreaPage(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("lyXqxxId", areaId);
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    public Map<String, String> buildJobList(String areaId, String jobType, String costType, int pageNo, String userId) {
        Map<String, String> params = new HashMap<>();
        // A null or empty areaId argument falls back to the cached field; this.areaId is needed
        // because the parameter shadows the field. For example, argument "" with cached "7" sends
        // areaId "7".
        params.put("areaId", TextUtils.isEmpty(areaId) ? this.areaId : areaId);
        params.put("jobType", jobType);
        params.put("costType", costType);
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildJobId(String jobId) {
        Map<String, String> params = new HashMap<>();
        params.put("jobid", jobId);
        return params;
    }

    public Map<String, String> buildHyxxOnly() {
        Map<String, String> params = new HashMap<>();
        params.put("lyHyxxId", loginMemberId);
        return params;
    }

    /**
     * jobId is sent under ly4ZjxxId, intro under tag and wechat under remarks; the member id is
     * not part of this map.
     */
    public Map<String, String> buildPartTime(String jobId, String name, String phone, String time, String intro, String qq, String wechat) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("ly4ZjxxId", jobId);
        params.put("workPeriod", time);
        params.put("tag", intro);
        params.put("qq", qq);
        params.put("remarks", wechat);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * The areaId argument, not the cached field, goes under lyXqxxId. sex is sent as purpose and
     * industry as reason, and description is a fixed literal.
     */
    public Map<String, String> buildIdentify(String name, String phone, String areaId, String idCard, String sex, String
            industry) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("lyXqxxId", areaId);
        params.put("identifyCode", idCard);
        params.put("purpose", sex);
        params.put("reason", industry);
        params.put("description", "无");
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildCategoryId(String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryid", tag);
        return params;
    }
    /**
     * The uuid key carries loginMemberId, not loginUuid; the other four values are sent as passed.
     */
    public Map<String, String> buildRealName(String phoneNum, String idCard, String realName, String eventCode) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        params.put("phoneNum", phoneNum);
        params.put("idCard", idCard);
        params.put("realName", realName);
        params.put("eventCode", eventCode);
        return params;
    }
    /**
     * The phone book travels as a single string value under phoneBook, and the whole of it is
     * printed by the Logger call.
     */
    public Map<String, String> buildPhoneBook(String phoneBookData) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        params.put("phoneBook", phoneBookData);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildUserIdOnly() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildFieldName(String userName) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        params.put("fieldName", userName);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildUuidOnly() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    /**
     * Key is userID with a capital ID, while buildUserId and buildUserIdKey2 send userId for the
     * same value.
     */
    public Map<String, String> buildUserIdKey() {
        Map<String, String> params = new HashMap<>();
        params.put("userID", loginMemberId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * For each emergency contact n from 1 to 3, the con, phone and name arguments go to the keys
     * ending in n; null entries are still put. equipType is fixed while equipID comes from the
     * caller.
     */
    public Map<String, String> buildSchoolEnroll(String phoneNum, String idCard, String realName, String schoolCode,
                                                 String schoolName, String schoolAddress,
                                                 String enrollTime, String graduationTime, String equipId,
                                                 String con1, String con2, String con3,
                                                 String phone1, String phone2, String phone3,
                                                 String name1, String name2, String name3
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        params.put("phoneNum", phoneNum);
        params.put("idCard", idCard);
        params.put("realName", realName);
        params.put("schoolCode", schoolCode);
        // 学校名
        params.put("schoolName", schoolName);
        // 设备类型
        params.put("equipType", "0");
        // 设备id
        params.put("equipID", equipId);
        // 学校地址
        params.put("xxjzdz", schoolAddress);
        // 入学时间
        params.put("rxsj", enrollTime);
        // 毕业时间
        params.put("yjbysj", graduationTime);
        // 紧急联系人关系
        params.put("jjlxrgx1", con1);
        params.put("jjlxrgx2", con2);
        params.put("jjlxrgx3", con3);
        // 紧急联系人手机号
        params.put("jjlxrsj1", phone1);
        params.put("jjlxrsj2", phone2);
        params.put("jjlxrsj3", phone3);
        // 紧急联系人姓名
        params.put("jjlxrxm1", name1);
        params.put("jjlxrxm2", name2);
        params.put("jjlxrxm3", name3);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildUuidRaw() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    public Map<String, String> buildXxwUrl(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        params.put("xxwUrl", url);
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    public Map<String, String> buildPhoneBookContact(String phoneBookData, String contact) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        params.put("phoneBook", phoneBookData);
        params.put("jjlxr", contact);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * Same map as buildTrade with faCode fixed to TY1; callers that need another code use
     * buildTrade.
     */
    public Map<String, String> buildTyTrade(String money) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", loginMemberId);
        params.put("tradeMoney", money);
        params.put("faCode", "TY1");
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    public Map<String, String> buildTrade(String money, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", loginMemberId);
        params.put("tradeMoney", money);
        params.put("faCode", code);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildUuidCommit() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildBankCard(String cardNum, String password, String bankName) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        params.put("sbBandCard", cardNum);
        params.put("sbPassWord", password);
        params.put("sbBankName", bankName);
        return params;
    }

    /**
     * Uses the phone cached at construction, so it is whatever PreferenceHelper held for
     * loginPhone then.
     */
    public Map<String, String> buildPhoneNumber() {
        Map<String, String> params = new HashMap<>();
        params.put("phonenumber", loginPhone);
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    /**
     * Adds pageNo but no page size, unlike the other paged builders.
     */
    public Map<String, String> buildPhonePage(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("phonenumber", loginPhone);
        params.put("pageNo", String.valueOf(pageNo));
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildAreaHyxx() {
        Map<String, String> params = new HashMap<>();
        params.put("lyHyxxId", loginMemberId);
        params.put("areaId", areaId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    public Map<String, String> buildUuidSubmit() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * marchantCode is read from the shared static merchantCode at call time; the bank name and
     * code are sent as given.
     */
    public Map<String, String> buildRateTrade(String money, String rateId, String bankName, String bankCode, String loanUse) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", loginMemberId);
        params.put("tradeMoney", money);
        params.put("setRateID", rateId);
        params.put("bankCode", bankCode);
        params.put("bankName", bankName);
        params.put("marchantCode", merchantCode);
        params.put("jkYt", loanUse);
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    /**
     * The equipType constant matches buildSchoolEnroll; the nation argument is sent under mz, and
     * the member id goes under uuid.
     */
    public Map<String, String> buildIdcardEnroll(String idCard, String phoneNum, String realName, String addressName,
                                                 String equipId, String nation, String recommendCode,
                                                 String incomeLevel, String industry,
                                                 String bankNum, String bankName
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        params.put("idcard", idCard);
        params.put("phonenumber", phoneNum);
        params.put("username", realName);
        params.put("address", addressName);
        params.put("mz", nation);
        params.put("equipID", equipId);
        params.put("equipType", "0");
        // 推荐人id
        params.put("tjrCode", recommendCode);
        // 收入水平
        params.put("incomeLevel", incomeLevel);
        // 行业
        params.put("industryType", industry);
        // 银行卡
        params.put("cardNumber", bankNum);
        // 银行
        params.put("bankName", bankName);
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    public Map<String, String> buildUserIdPay() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", loginMemberId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    /**
     * Same bill key as buildBill plus the cached member id under userId.
     */
    public Map<String, String> buildBillUser(String billId) {
        Map<String, String> params = new HashMap<>();
        params.put("xfBillInfo", billId);
        params.put("userId", loginMemberId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }
    public Map<String, String> buildBill(String billId) {
        Map<String, String> params = new HashMap<>();
        params.put("xfBillInfo", billId);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * Builds the same single entry as buildUserId.
     */
    public Map<String, String> buildUserIdKey2() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", loginMemberId);
        return params;
    }
    public Map<String, String> buildTaskUuid(String taskId) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        params.put("task_id", taskId);
        return params;
    }

    public Map<String, String> buildUuidRaw2() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        return params;
    }
    /**
     * Produces the same two entries as buildTaskUuid.
     */
    public Map<String, String> buildTaskDetail(String taskId) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", loginMemberId);
        params.put("task_id", taskId);
        return params;
    }

    /**
     * No member id is added; only the rate id and amount are sent, under the same keys
     * buildRateTrade uses for them.
     */
    public Map<String, String> buildRateMoney(String id, String money) {
        Map<String, String> params = new HashMap<>();
        params.put("setRateID", id);
        params.put("tradeMoney", money);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

    /**
     * Sends the caller's bill id under merchantBillId along with the address, and logs the map.
     */
    public Map<String, String> buildMerchantAddress(String billId, String address) {
        Map<String, String> params = new HashMap<>();
        params.put("merchantBillId", billId);
        params.put("address", address);
        Logger.json(JSON.toJSONString(params));
        return params;
    }

}
