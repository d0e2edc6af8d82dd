/*
 * Reports app events to a REST endpoint as fire-and-forget HTTP GET requests. Every method builds
 * a query string with the same base parameters: API version, app id, platform android, event name,
 * Unix timestamp in seconds and the gudid. It adds event-specific ones, then sends the request
 * with a new AsyncHttpClient. Only a successful response is logged; failures have no handler here.
 * Callers get nothing back, so they cannot tell whether an event arrived.
 */
package com.drasano.emojipopcn;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class RestAPIHelper {
	
	public static void access(final String gudid) {
		long unixTime = System.currentTimeMillis() / 1000L;
		// Format arguments must follow placeholder order: URL, version as %d, app id, then the
		// timestamp and gudid, both as %s.
		String urlString = String.format("%s?v=%d&appid=%s&t=android&event=access&ts=%s&gudid=%s", Config.SWAVES_REST_API_URL, Config.SWAVES_REST_API_VERSION, Config.SWAVES_APPID, unixTime, gudid);
		
		AsyncHttpClient client = new AsyncHttpClient();
		// The request runs asynchronously, so access returns before any response arrives.
		client.get(urlString, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(String response) {
				Log.i("log access", "response: "+response);
			}
		});
	}
	
	public static void completedQuestion(final String gudid, int qnum) {
		long unixTime = System.currentTimeMillis() / 1000L;
		// %%20 in a format string prints a literal %20, the URL-encoded space inside the event
		// name.
		String urlString = String.format("%s?v=%d&appid=%s&t=android&event=Completed%%20Question&question=%d&ts=%s&gudid=%s", Config.SWAVES_REST_API_URL, Config.SWAVES_REST_API_VERSION, Config.SWAVES_APPID, qnum, unixTime, gudid);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(urlString, new AsyncHttpResponseHandler(){
		    @Override
		    public void onSuccess(String response) {
		      Log.i("log complete question", "response: "+response);
		    }
		});
	}
	
	public static void consume(final String gudid, int qnum, String item) {
		long unixTime = System.currentTimeMillis() / 1000L;
		// Here item comes before question in the arguments, matching their order in the format.
		String urlString = String.format("%s?v=%d&appid=%s&t=android&event=Consume&item=%s&question=%d&ts=%s&gudid=%s", Config.SWAVES_REST_API_URL, Config.SWAVES_REST_API_VERSION, Config.SWAVES_APPID, item, qnum, unixTime, gudid);
		// Logs the full request URL before sending, which the other events do not.
		Log.i("consume", urlString);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(urlString, new AsyncHttpResponseHandler(){
	    @Override
	    public void onSuccess(String response) {
	      Log.i("log consume", "response: "+response);
	    }
		});
	}
	
	public static void fbConnect(final String gudid, String fbId) {
		long unixTime = System.currentTimeMillis() / 1000L;
		String urlString = String.format("%s?v=%d&appid=%s&t=android&event=FB%%20Connected&Fbid=%s&ts=%s&gudid=%s", Config.SWAVES_REST_API_URL, Config.SWAVES_REST_API_VERSION, Config.SWAVES_APPID, fbId, unixTime, gudid);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(urlString, new AsyncHttpResponseHandler(){
	    @Override
	    public void onSuccess(String response) {
	      Log.i("fbConnect", "response: "+response);
	    }
		});	
	}
	
	public static void fbButtonClick(final String gudid, String position) {
		long unixTime = System.currentTimeMillis() / 1000L;
		String urlString = String.format("%s?v=%d&appid=%s&t=android&event=FbButtonClick&position=%s&ts=%s&gudid=%s", Config.SWAVES_REST_API_URL, Config.SWAVES_REST_API_VERSION, Config.SWAVES_APPID, position, unixTime, gudid);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(urlString, new AsyncHttpResponseHandler(){
	    @Override
	    public void onSuccess(String response) {
	      Log.i("fbButtonClick", "response: "+response);
	    }
		});
	}
	
	public static void purchase(final String gudid, String sku, String val, String currency){
		long unixTime = System.currentTimeMillis() / 1000L;
		// sku, val and currency are strings placed into the URL as given.
		String urlString = String.format("%s?v=%d&appid=%s&t=android&event=purchase&item=%s&val=%s&currency=%s&ts=%s&gudid=%s", Config.SWAVES_REST_API_URL, Config.SWAVES_REST_API_VERSION, Config.SWAVES_APPID, sku, val, currency, unixTime, gudid);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(urlString, new AsyncHttpResponseHandler(){
	    @Override
	    public void onSuccess(String response) {
	      Log.i("fbButtonClick", "response: "+response);
	    }
		});
	}
	
	public static void visitShop(final String gudid){
		long unixTime = System.currentTimeMillis() / 1000L;
		// Same %%20 escape as above, giving an event name with an encoded space.
		String urlString = String.format("%s?v=%d&appid=%s&t=android&event=Visited%%20Purchase&ts=%s&gudid=%s", Config.SWAVES_REST_API_URL, Config.SWAVES_REST_API_VERSION, Config.SWAVES_APPID, unixTime, gudid);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(urlString, new AsyncHttpResponseHandler(){
	    @Override
	    public void onSuccess(String response) {
	      Log.i("visitShop", "response: "+response);
	    }
		});
	}

}
