/*
 * Posts one request string to a URL and returns the reply as text. sendRequest rewrites the URL,
 * configures an anonymous subclass of f with it and the request, hands that to r.f(), reads e() as
 * the body and turns a 404, a 503 or an exception into an empty string. Only the ErrorResponse
 * constructor records failures; the boolean one leaves errorResponse null.
 */
package com.common.net;

import com.codename1.i.f;
import com.codename1.i.r;

import app.quote.AppMain;
import app.quote.Logger;
import com.common.error.ErrorResponse;

public class ServerConnector {
	public boolean success = true;
	private ErrorResponse errorResponse;
	private boolean secure; 
		
	public ServerConnector(ErrorResponse errorResponse) {
		this.errorResponse = errorResponse;
	}
	
	public ServerConnector(boolean secure) {
		this.secure = secure;
	}

	public String sendRequest(String url, String request) {
		String response = "";
		// Reset on every call, because the override below can only switch it to false.
		success = true;
		url = AppMain.toHttpsUrl(url); 
		Logger.log("%%%%%%%%%$%$###################### URL  while Connecting %%%%%%%%%$%$######################"+url);

		r networkManager = null;

		try {
			final f con = new f() {
				@Override
				protected void a(Exception err) {
					// Lets the catch block choose E004 when this override ran and E002 for any
					// other exception.
					success = false;
				}
			};
			con.b(true);
			con.k(url);
			con.b(120000);
			con.e("", request);
			con.c(true);
			if(secure) {
				con.e(true);
			}
			networkManager = r.f();
			networkManager.a(con);
			byte[] data = con.e();
			
			int responseCode = con.k();
			
			// For 404 and 503 the caller gets the same empty string as after an exception.
			if(responseCode==404){
				response = "";
			} else if(responseCode==503){
				response = "";
			}else
			response = new String(data);
		} catch (Exception err) { 
			err.printStackTrace();
			Logger.log("%%%%%%%%%$%$###################### Exception while Connecting %%%%%%%%%$%$######################"+err);
			if(errorResponse!=null) {
				if(success) {
					errorResponse.setError("E002", "Posting Error", err.toString());
				} else {
					errorResponse.setError("E004", "Unable to Connect to Server.Please try again... ", err.toString());
				}
			}
		} finally {
			// Runs after success or failure, but only once networkManager was obtained.
			if(networkManager!=null)
				networkManager.e();
		}
		return response;
	}
}
