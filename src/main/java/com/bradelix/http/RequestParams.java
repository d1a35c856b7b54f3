/*
 * Builds the key/value maps used as parameters for the app's HTTP requests. The constructor reads
 * the login uuid, member id, store id, school name and school id from SharedUtils once. Each
 * builder method then copies the stored values its request needs into a new HashMap, together with
 * its own arguments. The stored values are a snapshot taken at construction, so an instance must
 * be rebuilt to see a new login or school. The paging builders share the static pageSize, and
 * getAccessXyParams, several Xy builders and getCreditApplyParams add the static merchantCode.
 */
package com.bradelix.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.SharedUtils;
import com.bradelix.R;
import com.bradelix.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    /**
     * Tag passed to LogUtils.i by getShippingAddressEditParams and getProductDetailParams. It is a
     * public non-final field, so a caller can change it per instance.
     */
    public String TAG = "RequestParams";
    /**
     * Held only so getSexParams can read R.string.sex_male at call time; no other builder reads
     * resources.
     */
    private Context context;

    /**
     * 唯一的登录参数
     */
    private String uuid;
    /**
     * These four fields and uuid are set only in the constructor and never reassigned, so every
     * builder on one instance sees the same values.
     */
    private String memberid;
    private String storeid;
    private String schoolAddress;
    private String schoolAddressId;

    /**
     * Static and mutable, so it is shared by every instance and a change reaches all later paging
     * builders except getMyBollParams, which sends a literal 20. Example: after setting pageSize
     * to 10, getMyOrderParams("", 2) sends pageno=2 and pagesize=10.
     */
    public static int pageSize = 20;
    /**
     * Sent under the key merchantCode by getAccessXyParams, getXyRegisterParams, getXyLoginParams,
     * getXySaveMonitorialModeParams and getCreditApplyParams. Because it is static, one value
     * serves all instances.
     */
    public static String merchantCode = "10000";

    public RequestParams(Context context) {
        this.context = context;
        // Each key falls back to "" when absent, so before login uuid and memberid are sent as
        // empty strings rather than left out. The values are not reread later, so an instance
        // built before a login or school change keeps the old ids; build a new one afterwards.
        uuid = SharedUtils.getInstance(context).getString("loginUuid", "");
        memberid = SharedUtils.getInstance(context).getString("loginMemberid", "");
        storeid = SharedUtils.getInstance(context).getString("schoolStoreid", "");
        schoolAddress = SharedUtils.getInstance(context).getString("schoolName", "");
        schoolAddressId = SharedUtils.getInstance(context).getString("schoolAddressId", "");
    }

    /**
     * The single-key builders serve requests that need only one stored identifier. Each call
     * returns a new HashMap, so a caller may add keys without affecting later calls.
     */
    public Map<String, String> getUuidParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        return params;
    }

    public Map<String, String> getMemberidParams() {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        return params;
    }

    public Map<String, String> getStoreidParams() {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        return params;
    }

    /**
     * 参数：登录
     */
    public Map<String, String> getLoginParams(String account, String pwd) {
        // The password goes in as given, unlike getRegisterParams, which passes it through
        // Md5Utils.md5 first. The stored storeid is added alongside the phone.
        Map<String, String> params = new HashMap<>();
        params.put("phone", account);
        params.put("password", pwd);
        params.put("storeid", storeid);
        return params;
    }

    /**
     * 参数：注册获取验证码
     */
    public Map<String, String> getPhoneVerificationParams(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        return params;
    }

    /**
     * 参数：找回密码
     *
     * @param verification 验证码
     * @param pwd          新密码
     */
    public Map<String, String> getFindPwdParams(String phone, String verification, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The key for the code differs between builders: validcode here, validCode in
        // getSetPayPwdParams, verification in getUpdatePayPwdParams and code in the register
        // builders. Each must be kept exactly as written.
        params.put("validcode", verification);
        params.put("newpassword", pwd);
        return params;
    }

    /**
     * 参数：重置密码
     *
     * @param verification 验证码
     * @param pwd          新密码
     */
    public Map<String, String> getUpdatePwdParams(String phone, String verification, String pwd) {
        Map<String, String> params = new HashMap<>();
        // Same three fields as getFindPwdParams, plus the stored uuid.
        params.put("uuid", uuid);
        params.put("phone", phone);
        params.put("validcode", verification);
        params.put("newpassword", pwd);
        return params;
    }

    /**
     * 参数：设置支付密码
     *
     * @param verification 验证码
     * @param pwd          支付密码
     */
    public Map<String, String> getSetPayPwdParams(String phone, String verification, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("phone", phone);
        params.put("validCode", verification);
        params.put("paypwd", pwd);
        return params;
    }

    /**
     * 参数：修改支付密码
     *
     * @param oldPwd       原支付密码
     * @param verification 验证码
     * @param newPwd       新的支付密码
     */
    public Map<String, String> getUpdatePayPwdParams(String oldPwd, String verification, String newPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("oldpaypwd", oldPwd);
        params.put("verification", verification);
        params.put("newpaypwd", newPwd);
        return params;
    }

    /**
     * 参数：注册
     *
     * @param phone        手机号
     * @param verification 验证码
     * @param pwd          密码
     * @param recommend    推荐人
     */
    public Map<String, String> getRegisterParams(String phone, String verification,
                                                 String pwd, String recommend) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Only the password is transformed; phone, code and referee are sent as given.
        params.put("password", Md5Utils.md5(pwd));
        params.put("code", verification);
        // rgstfrom is a fixed "2" on every registration. campusid comes from the stored
        // schoolAddressId, not from an argument.
        params.put("rgstfrom", "2");
        params.put("refereecode", recommend);
        params.put("campusid", schoolAddressId);
        return params;
    }

    /**
     * 参数：修改性别
     */
    public Map<String, String> getSexParams(String sex) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        // Maps display text to a code. A sex equal to the localized R.string.sex_male becomes "1";
        // anything else, including null or any other label, becomes "0".
        params.put("gender", context.getResources().getString(R.string.sex_male).equals(sex) ? "1" : "0");
        return params;
    }

    /**
     * 参数：修改生日
     */
    public Map<String, String> getBirthdayParams(String date) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("birth", date);
        return params;
    }

    /**
     * 参数：设置昵称
     */
    public Map<String, String> getSetupNicknameParams(String nickName) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("nickname", nickName);
        return params;
    }

    /**
     * 参数：修改学校
     */
    public Map<String, String> getSetupSchoolParams(String schoolId) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        // The school id is the argument. The stored schoolAddressId is not updated here, since it
        // is only set from SharedUtils in the constructor.
        params.put("campusid", schoolId);
        return params;
    }

    /**
     * 参数：上传头像
     * 注：上传头像第一个接口Params
     */
    public Map<String, String> getUpdateHeadParams() {
        // Carries only memberid, while the overload below also adds avatarurl. Both share one
        // name, so the argument count picks which map is built.
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        return params;
    }

    /**
     * 参数：上传头像
     */
    public Map<String, String> getUpdateHeadParams(String headName) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("avatarurl", headName);
        return params;
    }

    /**
     * 参数：选择学校
     */
    public Map<String, String> getSelectSchoolParams(String schoolName) {
        Map<String, String> params = new HashMap<>();
        // Sends the school by name with the stored uuid; it does not use memberid.
        params.put("uuid", uuid);
        params.put("school", schoolName);
        return params;
    }

    /**
     * 参数：首页
     */
    public Map<String, String> getHomeParams() {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        return params;
    }

    /**
     * 参数：本期特惠
     */
    public Map<String, String> getSpecialHdParams(String eventid) {
        // The event id is paired with the stored storeid.
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        params.put("eventid", eventid);
        return params;
    }

    /**
     * 参数：个人中心-我的账单
     *
     * @param bill   未使用
     * @param pageno 当前页
     */
    public Map<String, String> getMyBollParams(String bill, int pageno) {
        // The bill argument never enters the map. pagesize is the literal 20, so it ignores
        // changes to the static pageSize; for example, pageno 3 gives pageno "3" and pagesize
        // "20".
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("pageno", String.valueOf(pageno));
        params.put("pagesize", String.valueOf(20));
        return params;
    }

    /**
     * 参数：商品详情-地址管理
     */
    public Map<String, String> getShippingAddressParams(String address) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("address", address);
        return params;
    }

    /**
     * 参数：添加收货地址
     */
    public Map<String, String> getShippingAddressAddParams(String name, String phoneNumber, String address) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        // School id and name come from the stored schoolAddressId and schoolAddress, so the new
        // address is tied to the school current when this instance was built. Only the contact
        // name, phone and detail text come from arguments.
        params.put("campusid", schoolAddressId);
        params.put("addressname", schoolAddress);
        params.put("name", name);
        params.put("phone", phoneNumber);
        params.put("addressinfo", address);
        return params;
    }


    /**
     * 参数：修改收货地址
     */
    public Map<String, String> getShippingAddressEditParams(String addressId, String schoolName, String name, String phone, String address, String isDefault) {
        Map<String, String> params = new HashMap<>();
        // Unlike the add builder, the school name is an argument and no campusid is sent.
        // isdefault is passed through unchanged. The finished map is also written to LogUtils
        // under TAG before it is returned.
        params.put("memberid", memberid);
        params.put("addressid", addressId);
        params.put("addressname", schoolName);
        params.put("name", name);

        params.put("phone", phone);
        params.put("addressinfo", address);
        params.put("isdefault", isDefault);
        LogUtils.i(TAG, params.toString());
        return params;
    }

    /**
     * 参数：个人中心-删除收货地址
     */
    public Map<String, String> getShippingAddressDelParams(String id) {
        Map<String, String> params = new HashMap<>();
        // Only the address id is sent, with no memberid.
        params.put("addressid", id);
        return params;
    }

    /**
     * 参数：查询订单
     *
     * @param status 订单状态
     * @param pageno 当前页 从1开始
     */
    public Map<String, String> getMyOrderParams(String status, int pageno) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        // A null or empty status leaves ordertype out entirely instead of sending an empty value.
        // pageno is sent as given, and the documented first page is 1.
        if (!TextUtils.isEmpty(status)) {
            params.put("ordertype", status);
        }

        params.put("pageno", String.valueOf(pageno));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    /**
     * 参数：删除订单
     */
    public Map<String, String> getDelOrderParams(String orderId) {
        Map<String, String> params = new HashMap<>();
        // The delete, cancel and detail builders produce the same single orderid map; only the
        // endpoint the caller chooses tells them apart.
        params.put("orderid", orderId);
        return params;
    }

    /**
     * 参数：取消订单
     */
    public Map<String, String> getCancelOrderParams(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderId);
        return params;
    }

    /**
     * 参数： 订单详情
     */
    public Map<String, String> getOrderDetailParams(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderId);
        return params;
    }


    /**
     * 参数：确认订单说明
     */
    public Map<String, String> getSureOrderDetailParams() {
        Map<String, String> params = new HashMap<>();
        // Takes no arguments; both values come from the stored snapshot.
        params.put("memberid", memberid);
        params.put("storeid", storeid);
        return params;
    }

    /**
     * 参数：确认收货
     */
    public Map<String, String> getReceiptOrderParams(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("orderid", orderId);
        return params;
    }

    /**
     * 参数:购物车列表
     */
    public Map<String, String> getCarListParams() {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("storeid", storeid);
        return params;
    }

    /**
     * 参数:每日签到
     */
    public Map<String, String> getDailySignInParams() {
        Map<String, String> params = new HashMap<>();
        // pointvalue is fixed at "2" for every sign-in, and the caller cannot change it.
        params.put("memberid", memberid);
        /**
         * 积分充值数额
         */
        params.put("pointvalue", "2");
        return params;
    }

    /**
     * 参数：获取懒货搜索关键字
     */
    public Map<String, String> getLanHuoParams() {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        return params;
    }

    /**
     * 参数：获取学校所在地
     */
    public Map<String, String> getSchoolStoreParams(String campusid, String lat, String log) {
        Map<String, String> params = new HashMap<>();
        // The coordinates are passed as strings under lat and log, in the order received, with no
        // parsing or range check.
        params.put("campusid", campusid);
        params.put("lat", lat);
        params.put("log", log);
        return params;
    }

    /**
     * 参数:更改购物车数量
     */
    public Map<String, String> getUpdateShopCountParams(String cartid, String count) {
        Map<String, String> params = new HashMap<>();
        // count is passed as text, with no check that it is numeric or positive.
        params.put("cartid", cartid);
        params.put("count", count);
        return params;
    }

    /**
     * 参数:删除购物车的商品
     */
    public Map<String, String> getShopDelCartParams(String cartid) {
        Map<String, String> params = new HashMap<>();
        params.put("cartid", cartid);
        return params;
    }

    /**
     * 参数:选择所选商品的价格
     */
    public Map<String, String> getShopSelCartParams(String cartids) {
        Map<String, String> params = new HashMap<>();
        // cartids arrives as one string and is sent unchanged; any joining of several ids is left
        // to the caller.
        params.put("cartids", cartids);
        params.put("memberid", memberid);
        return params;
    }

    /**
     * 参数:提交订单
     */
    public Map<String, String> getSubmitOrderParams(String addressid, String cartids,
                                                    String paymode, String delivermode,
                                                    String delivertime, String points,
                                                    String remarks, String couponid, String couponEntityId,
                                                    boolean isPointTrue) {
        Map<String, String> params = new HashMap<>();
        // Every value is added only when non-null, so a null drops the key instead of sending a
        // null value. memberid and storeid are checked too, even though the constructor reads them
        // with a "" default.
        if (memberid != null) {
            params.put("memberid", memberid);
        }
        if (addressid != null) {
            params.put("addressid", addressid);
        }
        if (cartids != null) {
            params.put("cartids", cartids);
        }
        if (storeid != null) {
            params.put("storeid", storeid);
        }
        if (paymode != null) {
            params.put("paymode", paymode);
        }
        if (delivermode != null) {
            params.put("delivermode", delivermode);
        }
        if (delivertime != null) {
            params.put("delivertime", delivertime);
        }
        // points needs both a non-null value and isPointTrue. With isPointTrue false, the points
        // are left out even when supplied.
        if (points != null && isPointTrue) {
            params.put("points", points);
        }

        if (remarks != null) {
            params.put("remarks", remarks);
        }
        if (couponid != null) {
            params.put("couponid", couponid);
        }
        if (couponEntityId != null) {
            // The coupon entity id goes out under the key lyHyxxYhqId rather than a key named
            // after the argument.
            params.put("lyHyxxYhqId", couponEntityId);
        }
        return params;
    }

    /**
     * 参数：搜索产品
     */
    public Map<String, String> getSearchPorductParams(String keywords, int pageno, String filter, String orderby) {
        Map<String, String> params = new HashMap<>();
        // filter and orderby are put in even when null, unlike in getSubmitOrderParams, so this
        // map may hold null values.
        params.put("storeid", storeid);
        params.put("keywords", keywords);
        params.put("pageno", String.valueOf(pageno));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("filter", filter);
        params.put("orderby", orderby);
        return params;
    }

    /**
     * Overload without keywords, filter or orderby; only storeid and paging are sent.
     */
    public Map<String, String> getSearchPorductParams(int pageno) {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        params.put("pageno", String.valueOf(pageno));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }
    /**
     * Always requests page 1 and lets the caller choose the size. For example, 50 gives pageno "1"
     * and pagesize "50". The static pageSize is not used.
     */
    public Map<String, String> getSearchPorductParamsByPageSize(int pagesize) {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        params.put("pageno", String.valueOf(1));
        params.put("pagesize", String.valueOf(pagesize));
        return params;
    }

    /**
     * 参数：获取产品详情
     */
    public Map<String, String> getProductDetailParams(String id) {
        // Logs the stored storeid and the product id before building the map.
        LogUtils.i(TAG, "storeid>>>" + storeid
                + "-----productid>>>" + id);
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        params.put("productid", id);
        return params;
    }

    /**
     * 参数：添加购物车
     */
    public Map<String, String> getAddShoppingParams(String productid, String attributeid,
                                                    String count) {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        params.put("memberid", memberid);
        params.put("productid", productid);
        params.put("attributeid", attributeid);
        params.put("count", count);
        return params;
    }

    /**
     * 参数：去结算（产品详情）
     */
    public Map<String, String> getSettleupProductParams(String productid, String attributeid,
                                                        String count) {
        // Same five keys as getAddShoppingParams; only the endpoint the caller sends them to
        // differs.
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("productid", productid);
        params.put("attributeid", attributeid);
        params.put("storeid", storeid);
        params.put("count", count);
        return params;
    }

    /**
     * 参数：产品评论列表
     */
    public Map<String, String> getProductEvaluateParams(String productid, String attributeid, int pageno) {
        Map<String, String> params = new HashMap<>();
        // No storeid or memberid is sent; reviews are requested by product and attribute, paged
        // with the static pageSize.
        params.put("productid", productid);
        params.put("attributeid", attributeid);
        params.put("pageno", String.valueOf(pageno));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    /**
     * 参数：校验支付密码
     *
     * @param payPwd 支付密码
     */
    public Map<String, String> getValidatePayPWDParams(String payPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("paypwd", payPwd);
        return params;
    }

    /**
     * 参数：校验账户支付
     *
     * @param orderId 订单ID
     */
    public Map<String, String> getAccountPayCheckParams(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderId);
        params.put("memberid", memberid);
        return params;
    }

    /**
     * 参数：意见和建议
     *
     * @param ideaText 意见建议内容
     */
    public Map<String, String> getAdviceParams(String ideaText) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("advice", ideaText);
        return params;
    }

    /**
     * 参数：我的-充值
     *
     * @param money 充值金额
     */
    public Map<String, String> getCreatBillParams(String money) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        // The amount is the caller's string under depositval, with no numeric check.
        params.put("depositval", money);
        return params;
    }

    /**
     * 参数：捕手产品数据接口
     *
     * @param tagId tag ID
     */
    public Map<String, String> getTagProductsParams(String tagId, int pageNum) {
        Map<String, String> params = new HashMap<>();
        // Paged like the search builders, using the static pageSize.
        params.put("storeid", storeid);
        params.put("tagid", tagId);
        params.put("pageno", String.valueOf(pageNum));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    /**
     * 参数:订单评论提交
     */
    public Map<String, String> getOrderCommentSubmitParams(String orderid, String quality,
                                                           String deliverspeed, String anonymous,
                                                           String itemComments) {
        // itemComments is one string passed through as given, and the three rating fields are
        // likewise unchecked.
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("orderid", orderid);
        /**
         * 物超所值
         */
        params.put("quality", quality);
        /**
         * 递送时间
         */
        params.put("deliverspeed", deliverspeed);
        /**
         * 是否匿名
         */
        params.put("anonymous", anonymous);
        params.put("itemComments", itemComments);
        return params;

    }

    /**
     * 参数:查询优惠券
     */
    public Map<String, String> getQueryCouponParams() {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("storeid", storeid);
        // Always page 1 with the static pageSize, so this builder can only ask for the first page
        // of coupons.
        params.put("pageno", String.valueOf(1));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    /**
     * 参数:验证优惠卷
     *
     * @param discountNumber 优惠碼
     */
    public Map<String, String> getValidateCouponParams(String discountNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("storeid", storeid);
        params.put("validcode", discountNumber);
        return params;
    }

    /**
     * 参数:提现
     */
    public Map<String, String> getWithdrawParams(String accountType,
                                                 String accountName,
                                                 String receivingAccount,
                                                 String receivingAmount) {
        Map<String, String> params = new HashMap<>();
        // The account id sent is the stored memberid, under the key accountid.
        params.put("accountid", memberid);
        /**
         * 提现类型
         */
        params.put("banktype", accountType);
        /**
         * 账号户名
         */
        params.put("bankaccountname", accountName);
        /**
         * 账号
         */
        params.put("bankaccountno", receivingAccount);
        /**
         * 提现值
         */
        params.put("cashval", receivingAmount);
        return params;
    }

    /**
     * 参数:根据购物车里的商品id,获取商品信息
     */
    public Map<String, String> getSelectedCartItemsParams(String cartids) {
        // getSelectedCartItemsParams and getCancelSelectedCartItemsParams build identical maps;
        // the endpoint decides between select and cancel.
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        /**
         * 购物车id
         */
        params.put("cartids", cartids);
        return params;
    }

    /**
     * 参数:取消选中购物车里的商品
     */
    public Map<String, String> getCancelSelectedCartItemsParams(String cartids) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        /**
         * 购物车id
         */
        params.put("cartids", cartids);
        return params;
    }

    /**
     * 参数:更换学校
     */
    public Map<String, String> getUpdateSchooleParams(String campusid) {
        Map<String, String> params = new HashMap<>();
        // Same keys and values as getSetupSchoolParams.
        params.put("memberid", memberid);
        params.put("campusid", campusid);
        return params;
    }

    /**
     * 参数:验证满减规则
     */
    public Map<String, String> getisFullOffParams(String json) {
        Map<String, String> params = new HashMap<>();
        // The whole rule payload is a JSON string built by the caller, sent under the single key
        // object.
        params.put("object", json);
        return params;
    }


    /**
     * 参数:身份验证
     */
    public Map<String, String> getAccessXyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        /**
         * 商户号
         */
        params.put("merchantCode", merchantCode);
        return params;
    }

    /**
     * 参数:验证用户是否已注册
     */
    public Map<String, String> getVerifyRegParams(String phoneNum) {
        Map<String, String> params = new HashMap<>();
        // The key here is phoneNum, while most other builders use phone.
        params.put("phoneNum", phoneNum);
        return params;
    }

    /**
     * 参数:学校授权服务_获取验证码
     */
    public Map<String, String> getXyPhoneVerificationParams(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        return params;
    }

    /**
     * 参数:学校授权服务_注册
     */
    public Map<String, String> getXyRegisterParams(String phone, String verification, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("phone", phone);
        // Like getRegisterParams, it passes pwd through Md5Utils.md5. It sends the stored uuid and
        // merchantCode instead of rgstfrom, refereecode and campusid.
        params.put("password", Md5Utils.md5(pwd));
        params.put("code", verification);
        params.put("merchantCode", merchantCode);
        return params;
    }

    /**
     * 参数:学校授权服务_登录
     */
    public Map<String, String> getXyLoginParams(String account, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("phone", account);
        // The password is sent as given, like getLoginParams, and not through Md5Utils.md5 as in
        // getXyRegisterParams.
        params.put("password", pwd);
        params.put("merchantCode", merchantCode);
        return params;
    }

    /**
     * 参数:学校授权服务_信用见证人工+现场服务 保存选择身份
     */
    public Map<String, String> getXySaveMonitorialModeParams(String shType, String uuid) {
        Map<String, String> params = new HashMap<>();
        /**
         * 认证方式
         */
        params.put("shType", shType);
        // uuid here is the parameter, which shadows the stored field. Pass the stored uuid
        // explicitly if the request needs it.
        params.put("uuid", uuid);
        params.put("merchantCode", merchantCode);
        return params;
    }

    /**
     * 参数:学校授权服务_信用见证人工+现场服务 上传身份证信息
     */
    public Map<String, String> getXySaveIDCardParams(String sqdId, String realname, String sfz) {
        Map<String, String> params = new HashMap<>();
        /**
         * 授权id
         */
        params.put("sqdId", sqdId);
        /**
         * 真实姓名
         */
        params.put("realname", realname);
        /**
         * 身份证
         */
        params.put("sfz", sfz);
        return params;
    }

    /**
     * 参数:学校授权服务_信用见证资料整理
     */
    public Map<String, String> getXyOrganizingDataParams(String sqdId) {
        Map<String, String> params = new HashMap<>();
        /**
         * 授权id
         */
        params.put("sqdId", sqdId);
        return params;
    }

    /**
     * 参数:信用见证-白领模式 上传通讯录信息
     */
    public Map<String, String> getXyPhoneBookModeParams(String uuid, String phoneBook) {
        Map<String, String> params = new HashMap<>();

        // Uses the uuid argument, not the stored field, and adds no merchantCode.
        params.put("uuid", uuid);
        /**
         * 通讯录信息
         */
        params.put("phoneBook", phoneBook);

        return params;
    }

    /**
     * 参数:信用测试_提交申请
     */
    public Map<String, String> getCreditApplyParams(String phone, String idCard, String name, String schoolCode,
                                                    String schoolName, String deviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("phoneNum", phone);
        params.put("idCard", idCard);
        params.put("realName", name);
        params.put("schoolCode", schoolCode);
        params.put("schoolName", schoolName);
        // 设备类型与设备id
        params.put("equipType", "0");
        params.put("equipID", deviceId);
        params.put("merchantCode", merchantCode);
        return params;
    }

    /**
     * 参数:芝麻信用_提交授权结果(芝麻返回的params与sign)
     */
    public Map<String, String> getAuthInfoParams(String zmParams, String sign) {
        Map<String, String> params = new HashMap<>();
        // zmParams and sign are forwarded unchanged under params and sign, with the stored uuid.
        params.put("uuid", uuid);
        params.put("params", zmParams);
        params.put("sign", sign);
        return params;
    }

}
