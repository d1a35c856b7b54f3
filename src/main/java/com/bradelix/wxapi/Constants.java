/*
 * Holds the app ID, merchant number and API key as shared static string constants.
 */
package com.bradelix.wxapi;

public class Constants {

	// APP_ID 替换为你的应用的appID
	public static final String APP_ID = "YOUR_APP_ID";
	// 商户号
	public static final String MCH_ID ="YOUR_MCH_ID";
	// API密钥
	public static final String API_KEY = "YOUR_API_KEY";

}
