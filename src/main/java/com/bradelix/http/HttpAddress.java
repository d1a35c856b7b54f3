/*
 * Holds the request endpoints as string constants. Nearly all of them append a path to
 * SERVICE_URL, and the credit-related ones append a path to SERVICE_XY_URL. Because every field is
 * a static final String built from constant expressions, the concatenation happens at compile time
 * and the values are inlined into callers, so any change needs those callers rebuilt. Several
 * names point to the same path: for example, nickname, sex, birthday, school and head settings all
 * share updateMemberInfo. AllOrderFragment chooses between SERVICE_MY_ORDER_URL and
 * SERVICE_MY_ORDER_URL_2 by order status.
 */
package com.bradelix.http;

/**
 * 获取请求地址
 */
public class HttpAddress {

    /**
     * 图片服务器地址
     */
   public static final String IMG_SERVICE_URL = "http://api.shop.example";

    /**
     * 服务器地址
     */
   public static final String SERVICE_URL = "https://api.shop.example/a/app";


    /**
     * 信用服务器地址
     */
    public static final String SERVICE_XY_URL = "https://192.168.0.186:8090/qgxinyong/f/app";

    /**
     * 首页接口
     */
    public static final String SERVICE_HOME_URL = SERVICE_URL + "/getAppHomePageList";

    /**
     * 首页优惠券接口
     **/
    public static final String SERVICE_HOME_PAGECOUPON_URL = SERVICE_URL + "/getHomePageCoupon";

    /**
     * 意见反馈
     */
    public static final String CONSULTFANGUI = SERVICE_URL + "/adviceSubmit";

    /**
     * 意见提交
     */
    public static final String SERVICE_ADVICE_SUBMIT_URL = SERVICE_URL + "/adviceSubmit";

    /**
     * 专题活动
     **/
    public static final String SERVICE_SPECIAL_HD_URL = SERVICE_URL + "/getEventProductListPage";

    /**
     * 拉货接口
     */
    public static final String SERVICE_GET_LANHUO = SERVICE_URL + "/getTagList";
    /**
     * Sits next to SERVICE_GET_LANHUO on the same base, but ends in getStoreTagList.
     */
    public static final String SERVICE_GET_LANHUO_2 = SERVICE_URL + "/getStoreTagList";
    /**
     * 拉货商品接口
     */
    public static final String SERVICE_GET_LANHUO_PRODUCT = SERVICE_URL + "/getTagProducts";

    /**
     * 获取验证码
     */
    public static final String SERVICE_PHONE_VERIFICATION_URL = SERVICE_URL + "/registSMSgenerate";
    /**
     * Same base as the registration code endpoint above, but ends in updatePwdSMSgenerate.
     */
    public static final String SERVICE_PHONE_VERIFICATION_URL_2 = SERVICE_URL + "/updatePwdSMSgenerate";
    /**
     * 注册
     */
    public static final String SERVICE_REGISTER_URL = SERVICE_URL + "/regist";

    /**
     * 登录
     */
    public static final String SERVICE_LOGIN_URL = SERVICE_URL + "/login";

    /**
     * 设置昵称
     */
    public static final String SERVICE_SETUP_NICKNAME_URL = SERVICE_URL + "/updateMemberInfo";

    /**
     * 设置性别
     */
    public static final String SERVICE_SETUP_SEX_URL = SERVICE_URL + "/updateMemberInfo";

    /**
     * 设置生日
     */
    public static final String SERVICE_SETUP_BIRTHDAY_URL = SERVICE_URL + "/updateMemberInfo";

    /**
     * 校园信息
     **/
    public static final String SERVICE_SETUP_SCHOOL_URL = SERVICE_URL + "/updateMemberInfo";

    /***
     * 选择学校
     ***/
    public static final String SERVICE_SELECT_SCHOOL_URL = SERVICE_URL + "/queryCampusList";
    /**
     * 选择校区
     **/
    public static final String SERVICE_SELECT_STORE_URL = SERVICE_URL + "/queryCampusInfo";

    /**
     * 设置头像
     */
    public static final String SERVICE_SETUP_HEAD_URL = SERVICE_URL + "/updateMemberInfo";

    /**
     * 找回密码
     */
    public static final String SERVICE_FIND_PWD_URL = SERVICE_URL + "/recoverPassword";

    /**
     * 找回支付密码
     */
    public static final String SERVICE_SETUP_PAY_PWD_URL = SERVICE_URL + "/recoverPayPWD";

    /**
     * 重置支付密码
     */
    public static final String SERVICE_UPDATE_PAY_PWD_URL = SERVICE_URL + "/recoverPayPWD";

    /**
     * 重置密码
     */
    public static final String SERVICE_UPDATE_PWD_URL = SERVICE_URL + "/recoverPassword";

    /**
     * 获取个人信息接口
     */
    public static final String SERVICE_PERSONAL_INFO_URL = SERVICE_URL + "/getMemberInfoByUuid";

    /**
     * 商品搜索接口
     */
    public static final String SERVICE_SEARCH_PRODUCT_URL = SERVICE_URL + "/searchStoreProducts";

    /**
     * 获取热门商品
     */
    public static final String SERVICE_SEARCH_HOT_PRODUCT_URL = SERVICE_URL + "/searchHotProducts";
    /**
     * 商品详情
     */
    public static final String SERVICE_PRODUCT_DETAIL_URL = SERVICE_URL + "/getProductInfo";

    /**
     * 增加购物车
     */
    public static final String SERVICE_ADD_SHOPPING_URL = SERVICE_URL + "/addCartItem";

    /**
     * 获取购物车信息
     */
    public static final String SERVICE_GET_CARLIST = SERVICE_URL + "/queryCartList";

    /**
     * 选中购物车
     **/
    public static final String SERVICE_SELECT_CARTITEM = SERVICE_URL + "/selectCartItems";

    /**
     * 删除购物车商品
     **/
    public static final String SERVICE_DEL_CARTITEM = SERVICE_URL + "/delCartItem";

    /**
     * 获取积分信息
     */
    public static final String SERVICE_GET_INTEGRAL_URL = SERVICE_URL + "/queryPoints";

    /**
     * 查询收货地址
     */
    public static final String SERVICE_SHIPPING_ADDRESS_URL = SERVICE_URL + "/queryDeliverAddr";

    /**
     * 确认订单详情
     */
    public static final String SERVICE_SURE_ORDER_DETAIL_URL = SERVICE_URL + "/settleUp";

    /**
     * 账户信息
     */
    public static final String SERVICE_ACCOUNT_INFO_URL = SERVICE_URL + "/queryAccountInfo";

    /**
     * 添加收货地址
     */
    public static final String SERVICE_SHIPPING_ADDRESS_ADD_URL = SERVICE_URL + "/addDeliverAddr";

    /**
     * 编辑收货地址
     */
    public static final String SERVICE_SHIPPING_ADDRESS_EDIT_URL = SERVICE_URL + "/updateDeliverAddr";

    /**
     * 删除收货地址
     */
    public static final String SERVICE_SHIPPING_ADDRESS_DELETE_URL = SERVICE_URL + "/delDeliverAddr";

    /**
     * 提交订下单
     */
    public static final String SERVICE_SUBMIT_ORDER = SERVICE_URL + "/submitCartItems";

    /**
     * 校园券列表
     **/
    public static final String SERVICE_QUERY_COUPON_URL = SERVICE_URL + "/queryCoupon";

    /**
     * 历史校园券列表
     */
    public static final String SERVICE_QUERY_HISTORY_COUPON_URL = SERVICE_URL + "/queryHistoryCoupon";
    /**
     * 首单立减
     */
    public static final String SERVICE_QUERYRECOMMENDREWARD_URL = SERVICE_URL + "/queryRecommendReward";

    /**
     * 验证校园券
     **/
    public static final String SERVICE_VALIDATE_COUPON_URL = SERVICE_URL + "/validateCoupon";

    /**
     * 验证红包
     **/
    public static final String SERVICE_VALIDATE_REDPACK_URL = SERVICE_URL + "/validateRedPack";

    /**
     * 获取校优券列表
     */
    public static final String SERVICE_ENTER_ORDER_COUPON_URL = SERVICE_URL + "/queryValidCoupon";

    /**
     * 提交订单
     */
    public static final String SUBMITCARTITEMS = SERVICE_URL + "/submitCartItems";

    /**
     * 追销券可见数量
     **/
    public static final String SERVICE_QUERY_REDPACK_URL = SERVICE_URL + "/queryRedPack";

    /**
     * 清除选中的购物车
     */
    public static final String SERVICE_CANCEL_SELECTED_CARTITEMS = SERVICE_URL + "/deselectCartItems";
    /**
     * 修改购物车数量
     **/
    public static final String SERVICE_UPDATE_COUNT = SERVICE_URL + "/updateCartItemCount";

    /**
     * 删除选中的购物车
     */
    public static final String SERVICE_DEL_SEL_CARTITEMS = SERVICE_URL + "/delCartItems";

    /**
     * 选中所有购物车
     */
    public static final String SERVICE_SELECTED_CARTITEMS = SERVICE_URL + "/selectCartItems";

    /**
     * 充值账单创建
     */
    public static final String SERVICE_CREAT_BILL_URL = SERVICE_URL + "/createDepositBill";

    /**
     * 支付宝回调地址(充值)
     */
    public static final String SERVICE_ALIPAY_RECHARGE = SERVICE_URL + "/alipayDepositCheck";

    /**
     * 微信回调地址(充值)
     */
    public static final String SERVICE_WXPAY_RECHARGE = SERVICE_URL + "/weixinDepositNotify";

    /**
     * 签到接口
     */
    public static final String SERVICE_DAILY_SIGN_IN_URL = SERVICE_URL + "/checkInScore";

    /**
     * 我的账单记录
     */
    public static final String SERVICE_MYBILL_URL = SERVICE_URL + "/queryAccountRecords";

    /**
     * 查看所有订单
     */
    public static final String SERVICE_MY_ORDER_URL = SERVICE_URL + "/queryOrderList";

    /***
     * 根据状态查询订单
     ***/
    public static final String SERVICE_MY_ORDER_URL_2 = SERVICE_URL + "/queryOrderListByType";

    /**
     * 我的积分记录
     */
    public static final String SERVICE_MY_SCORE_RECORDS_URL = SERVICE_URL + "/scoreRecords";

    /**
     * 查看订单详情
     */
    public static final String SERVICE_MY_ORDER_DETAIL_URL = SERVICE_URL + "/getOrderInfo";

    /**
     * 取消订单
     */
    public static final String SERVICE_MY_ORDER_CANCEL_URL = SERVICE_URL + "/cancelOrder";

    /**
     * 我的订单确认收货
     */
    public static final String SERVICE_MY_ORDER_RECEIPT_URL = SERVICE_URL + "/confirmOrder";

    /**
     * 删除订单
     */
    public static final String SERVICE_MY_ORDER_DEL_URL = SERVICE_URL + "/delOrder";

    /**
     * 订单评论
     */
    public static final String SERVICE_ORDER_COMMENT_SUBMIT_URL = SERVICE_URL + "/orderCommentSubmit";

    /**
     * 商品评论
     */
    public static final String SERVICE_PRODUCT_EVALUATE_URL = SERVICE_URL + "/findCommentListPage";

    /**
     * 结算商品列表
     **/
    public static final String SERVICE_SETTLEU_PPRODUCT_URL = SERVICE_URL + "/settleUpProduct";
    /**
     * 阿里支付
     */
    public static final String SERVICE_ALIPAY_PAY = SERVICE_URL + "/alipayCheck";

    /**
     * 微信支付
     */
    public static final String SERVICE_WXPAY_PAY = SERVICE_URL + "/weixinNotify";

    /**
     * 验证支付密码
     */
    public static final String VALIDATEPAYPWD = SERVICE_URL + "/validatePayPWD";

    /**
     * 账户交易校验
     */
    public static final String ACCOUNTPAYCHECK = SERVICE_URL + "/accountPayCheck";

    /**
     * 追销券是否满减券
     */
    public static final String SERVICE_IS_FULLOFFAVAILABLE_URL = SERVICE_URL + "/isFullOffAvailableByMap";

    /**
     * 校园币提现
     */
    public static final String WITHDRAWCASH = SERVICE_URL + "/withdrawCash";

    /**
     * 更新手机通信信息
     **/
    public static final String UPLAODING_PHONEBOOK_URL = SERVICE_XY_URL + "/savePhoneBook";

    /**
     * 登录
     */
    public static final String SERVICE_XY_LOGIN_URL = SERVICE_XY_URL + "/xylogin";


    /**
     * 验证接口是否能接入
     */
    public static final String SERVICE_XY_STATUE = SERVICE_XY_URL + "/accessXy";

    /**
     * 信用注册
     */
    public static final String SERVICE_XY_REGISTER_URL = SERVICE_XY_URL + "/saveUser";


    /**
     * 获取验证码
     */
    public static final String SERVICE_XY_PHONE_VERIFICATION_URL = SERVICE_XY_URL + "/sendMess";

    /**
     * 保存手机号
     **/
    public static final String SERVICE_XY_PHONE_REG = SERVICE_XY_URL + "/kqSqd";

    /**
     * 保存身份证
     **/
    public static final String SERVICE_XY_SAVE_IDCARD_URL = SERVICE_XY_URL + "/saveSqdSfxx";

    /**
     * 保存监护人
     **/
    public static final String SERVICE_XY_SAVE_MONITORIAL_MODE_URL = SERVICE_XY_URL + "/saveSqdShfs";

    /**
     * 监护人和自己的信息
     **/
    public static final String SERVICE_XY_ORGANIZING_DATA_URL = SERVICE_XY_URL + "/jxwszl";



}
