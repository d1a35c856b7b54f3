/*
 * Starts WeChat Pay in two stages. First, startPay or startPayWithParams checks the WeChat client
 * and the order id and posts an order request, with this object as the HTTP callback. Then
 * onResponse reads the server's prepay data, and sendPayRequest builds, signs and sends a PayReq
 * to WeChat. Each failed check and each unusable reply ends in a toast.
 */
package com.bradelix.wxapi;

import okhttp3.Request;

import android.content.Context;
import android.text.TextUtils;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.Md5Utils;
import com.bradelix.utils.SignUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.security.SecureRandom;

/**
 * 微信支付
 */

public class WXPayManager implements HttpCallback
{
	private final String TAG = "WXPayUtil";
	private Context context;

	private IWXAPI api;

	public WXPayManager(Context context)
	{
		this.context = context;
		// Each manager registers on construction, so sendPayRequest can later send through the
		// same api.
		api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
	}

	/**
	 * 支付
	 * @param orderId  订单编号
	 */
	public void startPay(String orderId, String apiUrl, int msgId)
	{
		// 检测是否安装微信
		if (!api.isWXAppInstalled())
		{
			// Guards run in this order: installed client, pay-capable API level, then non-empty
			// order id. The first one that fails shows its toast and returns before any network
			// call.
			ToastUtils.getInstance().showToast(context, R.string.toast_please_install_weixin);
			return;
		}

		// 检测是否支持API
		if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT)
		{
			ToastUtils.getInstance().showToast(context, R.string.toast_pay_no_support);
			return;
		}

		if (TextUtils.isEmpty(orderId))
		{
			ToastUtils.getInstance().showToast(context, R.string.toast_order_id_empty_pay_failure);
			return;
		}

		// 开始支付
		HttpUtils.requestWithLoadingText(context, apiUrl, new ApiParams(context).buildOrderIp(orderId), this, msgId, 1);
	}

	public void startPayWithParams(String orderId, String apiUrl, int msgId, Map<String, String> map) {
		// 检测是否安装微信
		if (!api.isWXAppInstalled()) {
			ToastUtils.getInstance().showToast(context, R.string.toast_please_install_weixin);
			return;
		}

		// 检测是否支持API
		if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
			ToastUtils.getInstance().showToast(context, R.string.toast_pay_no_support);
			return;
		}

		if (TextUtils.isEmpty(orderId)) {
			ToastUtils.getInstance().showToast(context, R.string.toast_order_id_empty_pay_failure);
			return;
		}

		// Here orderId only gates the request; the caller's map is passed as the parameters
		// unchanged.
		HttpUtils.requestWithLoadingText(context, apiUrl, map, this, msgId, 1);
	}


	/**
	 * 获取签名字符串
	 */
	private String sign(Map<String, String> params)
	{
		// The six PayReq fields go through buildQueryString, the fixed key pair is appended last,
		// and the MD5 result is upper-cased. Locale.CHINA keeps the upper-casing independent of
		// the device locale.
		String query = SignUtils.buildQueryString(params, false);
		query += "&key=YOUR_WX_PAY_KEY";
		return Md5Utils.md5(query).toUpperCase(Locale.CHINA);
	}

	/**
	 * 产生随机数
	 */
	private String generateNonceStr()
	{
		// nextInt(10000) yields 0 to 9999, so the nonce is the MD5 of one of 10000 possible
		// values.
		return Md5Utils.md5(String.valueOf(new SecureRandom().nextInt(10000)));
	}

	private long currentTimeSeconds()
	{
		// Integer division truncates, so 1999 ms gives 1.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * 构造并发送微信PayReq
	 */
	private void sendPayRequest(String appid, String partnerid, String prepayid) 
	{
		PayReq req = new PayReq();
		req.appId = appid;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		// packageValue is fixed, while the nonce and timestamp are fresh on each call.
		req.packageValue = "Sign=WXPay";
		req.nonceStr = generateNonceStr();
		// 产生时间戳
		req.timeStamp = String.valueOf(currentTimeSeconds());

		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", req.appId);
		params.put("noncestr", req.nonceStr);
		params.put("package", req.packageValue);
		params.put("partnerid", req.partnerId);
		params.put("prepayid", req.prepayId);
		params.put("timestamp", req.timeStamp);

		// Signed only after every field is set, over the same values placed in req, so the
		// signature matches what is sent.
		req.sign = sign(params);

		api.sendReq(req);
	}

	@Override
	public void onResponse(String resultJson, int msgId) 
	{
		try
		{
			// The reply's result field holds a nested JSON string, which is parsed again for
			// appid, mch_id (sent as partnerId) and prepay_id; msgId is not used.
			String serverResult = JsonUtils.getString(resultJson, "result", "");
			if (TextUtils.isEmpty(serverResult))
			{
				ToastUtils.getInstance().showToast(context, R.string.toast_pay_failure);
				return;
			}

			String appid = JsonUtils.getString(serverResult, "appid", "");
			String partnerid = JsonUtils.getString(serverResult, "mch_id", "");
			String prepayid = JsonUtils.getString(serverResult, "prepay_id", "");

			if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(partnerid) && !TextUtils.isEmpty(prepayid))
			{
				sendPayRequest(appid, partnerid, prepayid);
			}
			else 
			{
				ToastUtils.getInstance().showToast(context, R.string.toast_pay_failure);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ToastUtils.getInstance().showToast(context, R.string.toast_pay_failure);
		}
	}

	@Override
	public void onFailure(Request httpcall, IOException ioException, int msgId) 
	{

	}
}
