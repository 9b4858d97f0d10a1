/*
 * Runs one request end to end and returns either the parsed reply or an error table. execute calls
 * five steps in a fixed order, and each step skips itself once an error is recorded, so the first
 * failure is the one reported. URL, request and response live in fields between steps, so one
 * instance should not serve two calls at once.
 */
package com.common.service;

import com.common.error.ErrorResponse;
import com.common.net.ServerConnector;
import com.common.parser.JsonResponseParser;
import com.common.parser.ResponseParser;

import app.quote.AppMain;
import app.quote.Logger;

import java.io.IOException;
import java.util.Hashtable;

public class RequestProcessor {
	private String url;
	private String request;
	private String rawResponse;
	private Hashtable<String, Object> response;
	private boolean useActionParser;
	private ErrorResponse errors;
	private boolean useActionType;
		
	public Hashtable execute(String url, String request, boolean useActionParser, boolean useActionType) {	
		this.useActionParser = useActionParser;
		this.errors = new ErrorResponse();
		this.request = request;
		this.url = AppMain.toHttpsUrl(url);
		this.useActionType = useActionType;
		
		validateInputs();
		sendRequest();
		fetchRawResponse();
		parseResponse();		
		checkParsed();
		// Both outcomes are Hashtables; a failed call returns the errorcode, errormessage and
		// technicalmessage table in place of the reply.
		return (errors.isFailed() == true) ? errors.getErrorInfo() : response;
	}
	
	private void validateInputs() {
		// The request is checked first, so when both are blank only the request error is recorded.
		if(this.request == null || "".equals(request.trim())) {
			this.errors.setError("E005", "No request received", "Request: "+ this.request);
		} else if(this.url == null || "".equals(url.trim())) {
			this.errors.setError("E005", "No URL received", "URL: "+ this.url);
		}
	}
	
	private void sendRequest() {
		if(errors.isFailed() != true) {
			// The table returned here is the one parseResponse later reads actiontype or
			// requesttype from.
			this.response = new com.app.validation.RequestProcessor(this.errors).process(this.request, useActionParser, useActionType);
		}
	}
	
	private void fetchRawResponse() {
		if(errors.isFailed() != true) {
			// ServerConnector applies toHttpsUrl again and records connection failures in this
			// same errors object.
			this.rawResponse = new ServerConnector(this.errors).sendRequest(this.url, this.request).trim();
			
			Logger.log("Response ::: " + rawResponse);
		}
	}
	
	private void parseResponse() {
		if(errors.isFailed() != true) {
			try {				
				if(useActionParser == true) {				
					if(useActionType) {
						// A missing or non-numeric key makes parseInt throw, and the catch below
						// records E001.
						this.response = new JsonResponseParser(errors).parse(rawResponse, Integer.parseInt((String)this.response.get("actiontype")));	
					} else {
						this.response = new JsonResponseParser(errors).parse(rawResponse, Integer.parseInt((String)this.response.get("requesttype")));
					}
				} else {
					this.response = new ResponseParser(this.errors).parseFlat(rawResponse);
				}
			} catch(Exception e) {
				errors.setError("E001", "Response parsing error", e.toString());				
			}
		}
	}
	
	private void checkParsed() {
		// An empty parsed table counts as a parse failure too.
		if(errors.isFailed() != true && this.response.isEmpty()) {
			errors.setError("E001", "Response parsing error", "Parsed hastable: "+response);
		}
	}

	/**
	 * Sends over a secure connection without the validation steps, to the rewritten URL.
	 */
	public Hashtable executePlain(String url, String request) {
		this.request = request;
		this.url = AppMain.toHttpsUrl(url);
		// Logs the url as passed in, not the rewritten one.
		AppMain.logDebug("URL ", ":: "+url);
		AppMain.logDebug("REQUEST ", ":: "+request);
		ServerConnector connector = new ServerConnector(true);
		this.rawResponse = connector.sendRequest(this.url, request).trim();
		AppMain.logDebug("RESPONSE ", ":: "+rawResponse);
		ResponseParser responseParser = new ResponseParser(new ErrorResponse());
		try
		{
		  // An empty reply is not parsed and yields null instead of an empty table.
		  if("".equalsIgnoreCase(rawResponse)){
		    this.response = null;
		    AppMain.logDebug("PARSED RESPONSE ", ":: ");
		  }else{
			this.response = responseParser.parse(rawResponse);
			AppMain.logDebug("PARSED RESPONSE ", ":: "+response);
		  }
		}
		catch (IOException ioe)
		{
			this.response = null;
			AppMain.logDebug("PARSING EXCEPTION ", ":: "+ioe);
		}
		return this.response;
	}
}
