/*
 * Turns a raw request string into a Hashtable of fields and checks it in four steps, each of which
 * returns at once while the shared ErrorResponse reports failure, so the first error recorded
 * wins. process stores the values the steps read (format flag, raw text, action flag), then
 * parses, checks for emptiness, validates the type field and hands off to RequestValidator. The
 * caller gets the parsed table on success or the context's error table otherwise, so one return
 * type carries both outcomes.
 */
package com.app.validation;

import app.quote.Logger;
import com.common.config.AppSettings;
import com.common.error.ErrorResponse;
import com.common.parser.ResponseParser;

import java.util.Hashtable;

public class RequestProcessor {

    private ResponseParser parser;
    private Hashtable parsedRequest;
    private String rawRequest;
    private ErrorResponse context;
    private boolean parseFlag;
    private boolean isAction;  // depending on requesttype or actiontype
    /**
     * Built in validateRequestType and read again in dispatchValidation for the field name, so
     * those two steps must run in that order.
     */
    private AppSettings requestTypeRule;
    private FieldValidator fieldValidator;

    public RequestProcessor(ErrorResponse context) {
        this.context = context;
    }

    /**
     * xml picks parse over parseFlat here and, later, the search or action validators over
     * validateTypeRequest. isAction picks actiontype over requesttype as the type field.
     */
    public Hashtable process(String request, boolean xml, boolean isAction) {
        parseFlag = xml;
        rawRequest = request;
        this.isAction = isAction;

        // Each step starts with its own isFailed check, so this order is the only thing that
        // decides which step can run.
        parseRequest();
        checkRequestNotEmpty();
        validateRequestType();
        dispatchValidation();

        if (context.isFailed()) {
            return context.getErrorInfo();
        }
        return parsedRequest;

    }

    private void parseRequest() {
        if (context.isFailed()) {
            return;
        }

        parser = new ResponseParser(context);

        /* Generate hashtable */
        try {
            if (parseFlag == true) {
                parsedRequest = parser.parse(rawRequest);
            } else {
                parsedRequest = parser.parseFlat(rawRequest);
            }
        } catch (Exception e) {
            // The exception is recorded rather than rethrown, so process still returns normally,
            // with the error table.
            context.setError("E001","Request parsing error",e.toString());
        }
        Logger.log("Parsed request fields: " + (parsedRequest == null ? null : parsedRequest.keySet()));
    }

    private void checkRequestNotEmpty() {
        if (context.isFailed()) {
            return;
        }

        if (parsedRequest.isEmpty()) {
            context.setError("E001", "Response parsing error","No request data found");
        }
    }

    private void validateRequestType() {
        if (context.isFailed()) {
            return;
        }

        fieldValidator = new FieldValidator(context);
        // This is the same rule encoded as "requesttype~true~true~true~1~1~3~" in
        // RequestValidator: enabled, mandatory and notEmpty are "true", dataType 1, minLength 1,
        // maxLength 3, and the allowed specials are "".
        requestTypeRule = new AppSettings();
        requestTypeRule.setEnabled("true");
        // The field name chosen here is the one dispatchValidation reads back through
        // requestTypeRule.
        if (this.isAction == true) {
            requestTypeRule.setFieldName("actiontype");
        } else {
            requestTypeRule.setFieldName("requesttype");
        }
        requestTypeRule.setMandatory("true");
        requestTypeRule.setNotEmpty("true");
        requestTypeRule.setDataType(1);
        requestTypeRule.setAllowedSpecialChars("");
        requestTypeRule.setMinLength(1);
        requestTypeRule.setMaxLength(3);
        // The value is looked up under whichever name was chosen above; the cast expects a String
        // in the table.
        fieldValidator.validate((String) parsedRequest.get(requestTypeRule.getFieldName()), requestTypeRule);
    }

    private void dispatchValidation() {
        if (context.isFailed()) {
            return;
        }
        int requestType = 0;
        RequestValidator requestValidator = new RequestValidator(context);
        try {
            // A value that is not a whole number lands in the catch, so "abc", or a null from an
            // absent field, makes parseInt throw and records E005.
            requestType = Integer.parseInt((String) parsedRequest.get(requestTypeRule.getFieldName()));
        } catch (Exception ex) {
            context.setError("E005", "requesttype  field is missing","Invalid request format");
            return;
        }

        // For example, xml true with isAction false sends the type code to validateSearchRequest,
        // and xml false sends it to validateTypeRequest whatever isAction is.
        if (parseFlag == true) {
            if (this.isAction == true) {
                requestValidator.validateActionRequest(requestType, parsedRequest);
            } else {
                requestValidator.validateSearchRequest(requestType, parsedRequest);
            }
        } else {
            requestValidator.validateTypeRequest(requestType, parsedRequest);
        }
    }
}
