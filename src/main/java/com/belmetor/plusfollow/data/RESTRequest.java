/*
 * A single blocking GET that Retrofit maps from a JSON body such as {"id": 1} onto
 * ServerSettings.id, so callers must stay off the main thread.
 */
package com.belmetor.plusfollow.data;

import retrofit.http.GET;

/**
 * The orders API, as Retrofit builds it from AppConfig.ordersApiEndpoint.
 */
public interface RESTRequest {

	@GET("/server_settings")
	ServerSettings getServerSettings();

	/**
	 * id 1 lets the app log the user in and store orders; 0 only shows that the order is
	 * processing.
	 */
	class ServerSettings {
		public int id;
	}
}
