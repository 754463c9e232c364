package com.belmetor.plusfollow.config;

/**
 * Global application configurations are centered here.
 */
public class AppConfig {
	/**
	 * Copied into DebugLog.enabled when DebugLog loads, so changing it afterwards has no effect on
	 * logging.
	 */
	public static boolean debugEnabled = false;
	
	// Api Settings
	public static String apiId = "YOUR_API_ID";
	public static String apiKey = "YOUR_API_KEY";
	public static String userId = "YOUR_USER_ID";
	public static String token = "";
	public static String ordersApiEndpoint = "http://orders-api.example";
}
