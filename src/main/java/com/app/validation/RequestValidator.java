/*
 * Holds, for each request type code, a field list and field rules written as delimited strings,
 * picks one pair in a switch and parses it into maps. Each validate method stores the request map,
 * chooses the strings, then calls parseFieldOptions, parseFieldRules and checkErrors in that
 * order. An unknown code records E005 in the shared ErrorResponse, and both parse methods skip
 * their work while the context reports failure. The same code means different field sets in each
 * method: 55 is a date search in one and an agent lookup in the other.
 */
package com.app.validation;

import com.common.config.AppSettings;
import com.common.error.ErrorResponse;
import com.common.parser.StringSplitter;

import java.util.HashMap;
import java.util.Map;

public class RequestValidator {

    /**
     * Set by each validate method to the map it was given.
     */
    private Map<String, Object> requestParams;
    /**
     * Field name mapped to its AppSettings rule, rebuilt on every parseFieldRules call.
     */
    private Map<String, Object> fieldRules;
    /**
     * Field name mapped to "" or, for an entry written as name~a~b, to a map of the later names
     * each mapped to "".
     */
    private Map<String, Object> fieldOptions;
    private ErrorResponse context;

    /**
     * The context is shared with the caller, so errors recorded here show up in
     * RequestProcessor.process.
     */
    public RequestValidator(ErrorResponse context) {
        this.context = context;
    }

    /* Validates a request parsed in the flat format */
    public void validateTypeRequest(int requestType, Map<String, Object> data) {
        this.requestParams = data;
        // These empty defaults survive only on the default branch, where E005 has already been
        // recorded.
        String fieldList = "";
        String fieldRuleDetails = "";

        // Codes 1 and 2 are the only flat-format types, and in both only the requesttype rule is
        // enabled.
        switch (requestType) {

            case 1:
            fieldList = "requesttype|data|indicator|type";
            // Fields in a rule are split by "|", and the values inside a rule by "~". Each rule
            // has seven values plus a trailing "~", and it must split into exactly 8 parts or
            // parsing fails with E003. For example, "data~false~true~true~1~1~3~" gives field name
            // "data", enabled "false", mandatory "true", notEmpty "true", dataType 1, minLength 1,
            // maxLength 3, and the eighth part as the allowed specials.
            fieldRuleDetails = "requesttype~true~true~true~1~1~3~|data~false~true~true~1~1~3~|indicator~false~true~true~1~1~3~|type~false~true~true~1~1~3~";
            break;

            case 2:
            fieldList = "requesttype|tablename|search";
            fieldRuleDetails = "requesttype~true~true~true~1~1~3~|tablename~false~true~true~1~1~3~|search~false~true~true~1~1~3~";
            break;

            default:
            // The empty strings are still passed on to the parse methods below, which do nothing
            // once the context reports failure.
            context.setError("E005", "Invalid request type","Request Type(RequestValidator): " + requestType);
        }
        parseFieldOptions(fieldList);
        parseFieldRules(fieldRuleDetails);
        checkErrors();
    }

    /* Validates search request */
    public void validateSearchRequest(int requestType, Map<String, Object> data) {
        this.requestParams = data;
        String fieldList = "";
        String fieldRuleDetails = "";

        switch (requestType) {

            case 9:
            fieldList = "requesttype|mode|state|city|area|hospital|apptypecode";
            // The list and the rules name the same fields in the same order; only requesttype is
            // enabled here.
            fieldRuleDetails = "requesttype~true~true~true~1~1~3~|mode~false~true~true~1~1~3~|state~false~true~true~1~1~3~|city~false~true~true~1~1~3~|area~false~true~true~1~1~3~|hospital~false~true~true~1~1~3~|apptypecode~false~true~true~1~1~3~";
            break;

            case 10:
            fieldList = "requesttype|mode|state|apptypecode";
            fieldRuleDetails =  "requesttype~true~true~true~1~1~3~|mode~false~true~true~1~1~3~|state~false~true~true~1~1~3~|apptypecode~false~true~true~1~1~3~";
            break;

            case 11:
            fieldList = "requesttype|mode|state|city|apptypecode";
            fieldRuleDetails = "requesttype~true~true~true~1~1~3~|mode~false~true~true~1~1~3~|state~false~true~true~1~1~3~|city~false~true~true~1~1~3~|apptypecode~false~true~true~1~1~3~";
            break;

            case 12:
            fieldList = "mode|requesttype";
            // mode is listed first, and both rules are enabled with maxLength 2 instead of 3.
            fieldRuleDetails = "mode~true~true~true~1~1~2~|requesttype~true~true~true~1~1~2~";
            break;

            case 13:
            fieldList = "mode|requesttype|city";
            fieldRuleDetails = "mode~true~true~true~1~1~2~|requesttype~true~true~true~1~1~2~|city~false~true~true~1~1~2~";
            break;

            case 14:
            fieldList = "requesttype|mode";
            fieldRuleDetails = "requesttype~true~true~true~1~1~3~|mode~false~true~true~1~1~3~";
            break;

            case 55:
            fieldList = "requesttype|mode|date";
            // Here date uses 25 as its seventh value where most fields use 3. That value goes to
            // setMaxLength.
            fieldRuleDetails = "requesttype~true~true~true~1~1~2~|mode~true~true~true~1~1~2~|date~false~true~true~1~1~25~";
            break;

            case 56:
            fieldList = "requesttype|mode|productid|offerid|deviceid|criteriacount";
            // Here deviceid carries 6 as its fifth value, which goes to setDataType, and productid
            // carries 8 as its maxLength value.
            fieldRuleDetails = "requesttype~true~true~true~1~1~2~|mode~true~true~true~1~1~2~|productid~true~true~true~1~1~8~|offerid~false~true~true~1~1~5~|deviceid~false~true~true~6~1~25~|criteriacount~true~true~true~1~1~3~";
            break;

            case 57:
            fieldList = "requesttype|mode|apptypeid|ostype|version";
            // requesttype, mode and apptypeid are enabled; ostype and version are not.
            fieldRuleDetails = "requesttype~true~true~true~1~1~2~|mode~true~true~true~1~1~2~|apptypeid~true~true~true~1~1~3~|ostype~false~true~true~1~1~3~|version~false~true~true~1~1~3~";
            break;

            case 59:
            fieldList = "requesttype|mode|sessiontoken|custid|apptypeid|totallabels|verifycount";
            // Five of the seven rules are enabled, and totallabels and verifycount take maxLength
            // 5 where the rest take 3.
            fieldRuleDetails = "requesttype~true~true~true~1~1~3~|mode~true~true~true~1~1~3~|sessiontoken~false~true~true~1~1~3~|custid~false~true~true~1~1~3~|apptypeid~true~true~true~1~1~3~|totallabels~true~true~true~1~1~5~|verifycount~true~true~true~1~1~5~";
            break;

            case 63:
            fieldList = "mode|requesttype|indicator";
            fieldRuleDetails = "mode~false~true~true~1~1~3~|requesttype~true~true~true~1~1~3~|indicator~false~true~true~1~1~3~";
            break;

            case 64:
            fieldList = "mode|requesttype|indicator|name|email|mobile|productname|policynumber|dob|policyid|amount|customerid|sessiontoken";
            // Thirteen rules, of which only requesttype is enabled.
            fieldRuleDetails = "mode~false~true~true~1~1~3~|requesttype~true~true~true~1~1~3~|indicator~false~true~true~1~1~3~|name~false~true~true~1~1~3~|email~false~true~true~1~1~3~|mobile~false~true~true~1~1~3~|productname~false~true~true~1~1~3~|policynumber~false~true~true~1~1~3~|dob~false~true~true~1~1~3~|policyid~false~true~true~1~1~3~|amount~false~true~true~1~1~3~|customerid~false~true~true~1~1~3~|sessiontoken~false~true~true~1~1~3~";
            break;

            default:
            context.setError("E005", "Invalid request type","Request Type(RequestValidator): " + requestType);
        }
        parseFieldOptions(fieldList);
        parseFieldRules(fieldRuleDetails);
        checkErrors();
    }

    /* Validates action request */
    public void validateActionRequest(int requestType, Map<String, Object> data) {
        this.requestParams = data;
        String fieldList = "";
        String fieldRuleDetails = "";

        // Keyed on the numeric actiontype value; a code here has no link to the search code of the
        // same number.
        switch (requestType) {

            case 1:
            fieldList = "actiontype|emailid|password";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|emailid~false~true~true~1~1~3~|password~false~true~true~1~1~3~|agentyear~false~true~true~1~1~3~";
            break;
            
            case 2:
            fieldList = "actiontype|sessiontoken";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|sessiontoken~false~true~true~1~1~3~";
            break;
            
            case 3:
            fieldList = "actiontype|sessiontoken|policynumber|dob";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|sessiontoken~false~true~true~1~1~3~|policynumber~false~true~true~1~1~3~|dob~false~true~true~1~1~3~";
            break;
            
            case 4:
            fieldList = "actiontype|sessiontoken|id|proposerdob|addressone|addresstwo|postalcode|areaid|nomineename|nomineeage|nomineerelationship|nomineepercentclaim|appointeename|appointeerelationship|nomineenametwo|nomineeagetwo|nomineerelationshiptwotwo|nomineepercentclaimtwo|appointeenametwo|appointeerelationshiptwo";
            // Only the first three rules have mandatory and notEmpty set to "true"; the other
            // seventeen carry "false" for enabled, mandatory and notEmpty alike.
            fieldRuleDetails = "actiontype~true~true~true~1~1~2~|sessiontoken~false~true~true~1~1~3~|id~false~true~true~1~1~3~|proposerdob~false~false~false~1~1~3~|addressone~false~false~false~1~1~3~|addresstwo~false~false~false~1~1~3~|postalcode~false~false~false~1~1~3~|areaid~false~false~false~1~1~3~|nomineename~false~false~false~1~1~3~|nomineeage~false~false~false~1~1~3~|nomineerelationship~false~false~false~1~1~3~|nomineepercentclaim~false~false~false~1~1~3~|appointeename~false~false~false~1~1~3~|appointeerelationship~false~false~false~1~1~3~|nomineenametwo~false~false~false~1~1~3~|nomineeagetwo~false~false~false~1~1~3~|nomineerelationshiptwotwo~false~false~false~1~1~3~|nomineepercentclaimtwo~false~false~false~1~1~3~|appointeenametwo~false~false~false~1~1~3~|appointeerelationshiptwo~false~false~false~1~1~3~";
            break;

            case 7:
            fieldList = "actiontype|emailid|password|confirmpassword|name|phone";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|emailid~false~true~true~1~1~3~|password~false~true~true~1~1~3~|confirmpassword~false~true~true~1~1~3~|name~false~true~true~1~1~3~|phone~false~true~true~1~1~3~";
            break;

            case 9:
            fieldList = "actiontype|sessiontoken|newpassword|confirmnewpassword";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|sessiontoken~false~true~true~1~1~3~|newpassword~false~true~true~1~1~3~|confirmnewpassword~false~true~true~1~1~3~";
            break;

            case 10:
            fieldList = "actiontype|emailid";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|emailid~false~true~true~1~1~3~";
            break;

            case 24:
            fieldList = "actiontype|sessiontoken|pincode|cityid";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|mode~false~true~true~1~1~3~|sessiontoken~false~true~true~1~1~3~|pincode~false~true~true~1~1~3~|cityid~false~true~true~1~1~3~";
            break;

            case 26:
            fieldList = "actiontype|intimationno|idcardno";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|intimationno~false~true~true~1~1~3~|idcardno~false~true~true~1~1~3~";
            break;

            case 27:
            fieldList = "actiontype|sessiontoken|pincode";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|mode~false~true~true~1~1~3~|sessiontoken~false~true~true~1~1~3~|pincode~false~true~true~1~1~3~";
            break;

            case 34:
            fieldList = "actiontype|name|emailid|phone|policynumber|proposercode";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|name~false~true~true~1~1~3~|emailid~false~true~true~1~1~3~|phone~false~true~true~1~1~3~|policynumber~false~true~true~1~1~3~|proposercode~false~true~true~1~1~3~";
            break;

            case 54:
            fieldList = "actiontype|mode|agentcode|pincode";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|mode~false~true~true~1~1~3~|agentcode~false~true~true~1~1~3~|pincode~false~true~true~1~1~3~";
            break;

            case 55:
            fieldList = "actiontype|mode|agentcode|pincode|cityid";
            fieldRuleDetails = "actiontype~true~true~true~1~1~3~|mode~false~true~true~1~1~3~|agentcode~false~true~true~1~1~3~|pincode~false~true~true~1~1~3~|cityid~false~true~true~1~1~3~";
            break;

            case 59:
            fieldList = "actiontype|policynumber";
            fieldRuleDetails = "actiontype~true~true~true~1~1~2~|policynumber~false~true~true~1~1~3~";
            break;

            case 60:
            fieldList = "actiontype|deviceid|email|mobile|ostype|imei|gpscoordinates";
            // In codes 60, 61, 66 and 67 every rule, actiontype included, has enabled set to
            // "false".
            fieldRuleDetails = "actiontype~false~true~true~1~1~2~|deviceid~false~true~true~1~1~2~|email~false~true~true~1~1~25~|mobile~false~true~true~1~1~25~|ostype~false~true~true~1~1~25~|imei~false~true~true~1~1~25~|gpscoordinates~false~true~true~1~1~25~";
            break;

            case 61:
            fieldList = "actiontype|mode|ostype|version";
            fieldRuleDetails = "actiontype~false~true~true~1~1~2~|mode~false~true~true~1~1~2~|ostype~false~true~true~1~1~2~|version~false~true~true~1~1~2~";
            break;

            case 66:
            fieldList = "actiontype|policyid";
            fieldRuleDetails = "actiontype~false~true~true~1~1~2~|policyid~false~true~true~1~1~2~";
            break;

            case 67:
            fieldList = "actiontype|policyid|otpvalue";
            fieldRuleDetails = "actiontype~false~true~true~1~1~2~|policyid~false~true~true~1~1~2~|otpvalue~false~true~true~1~1~2~";
            break;

            case 68:
            fieldList = "actiontype|policyid";
            fieldRuleDetails = "actiontype~true~true~true~1~1~2~|policyid~false~true~true~1~1~3~";
            break;

            case 69:
            fieldList = "actiontype|policynumber|proposercode|dob";
            // The three rules after actiontype set mandatory "false" but notEmpty "true", the only
            // rules in this class with that mix.
            fieldRuleDetails = "actiontype~true~true~true~1~1~2~|policynumber~false~false~true~1~1~3~|proposercode~false~false~true~1~1~3~|dob~false~false~true~1~1~3~";
            break;

            case 70:
            fieldList = "actiontype|policyid";
            fieldRuleDetails = "actiontype~true~true~true~1~1~2~|policyid~false~true~true~1~1~3~";
            break;

            default:
            context.setError("E005", "Invalid request type","Request Type(RequestValidator): " + requestType);
        }
        parseFieldOptions(fieldList);
        parseFieldRules(fieldRuleDetails);
        checkErrors();

    }

    /* Parse the supported list. Create a map to index each element and assign empty string */
    public void parseFieldOptions(String valueList) {
        // When the context has already failed this leaves fieldOptions as it was.
        if (context.isFailed() == false) {
            // For example "requesttype|mode" gives {requesttype="", mode=""}; none of the lists
            // above contain "~", so for them only the else branch runs.
            String[] entries = StringSplitter.split(valueList, "|");
            fieldOptions = new HashMap<String, Object>();
            for (int i = 0; i < entries.length; i++) {
                String entry = entries[i];
                if (entry.indexOf("~") != -1) {
                    String[] values = StringSplitter.split(entry, "~");
                    Map<String, Object> fieldValues = new HashMap<String, Object>();
                    // Index 0 is the key and the values from index 1 on become keys of the nested
                    // map, so "a~b~c" gives a -> {b="", c=""}.
                    for (int k = 1; k < values.length; k++) {
                        fieldValues.put(values[k], "");
                    }
                    fieldOptions.put(values[0], fieldValues);
                } else {
                    fieldOptions.put(entry, "");
                }
            }
        }
    }

    /* Parse field validation rules */
    public void parseFieldRules(String rawData) {
        if (context.isFailed() == false) {
            // A fresh map on each call, so rules from an earlier request type never mix in.
            fieldRules = new HashMap<String, Object>();
            String[] rules = StringSplitter.split(rawData, "|");
            for (int i = 0; i < rules.length; i++) {
                String rule = rules[i];
                AppSettings fieldRule = new AppSettings();
                String[] fieldProperties = StringSplitter.split(rule, "~");   //returns array
                if (fieldProperties.length != 8) {
                    context.setError("E003", "Internal_Processing_Error","Field validation details length is: " + fieldProperties.length);
                    // break stops at the first bad rule; rules before it stay in fieldRules and
                    // later ones are not read.
                    break;
                }
                fieldRule.setFieldName(fieldProperties[0]);
                fieldRule.setEnabled(fieldProperties[1]);
                fieldRule.setMandatory(fieldProperties[2]);
                fieldRule.setNotEmpty(fieldProperties[3]);
                // A non-numeric dataType, minLength or maxLength such as "x" ends parsing with
                // E003, and the rule whose name and flags were already set is dropped.
                try {
                    fieldRule.setDataType(Integer.parseInt(fieldProperties[4]));
                    fieldRule.setMinLength(Integer.parseInt(fieldProperties[5]));
                    fieldRule.setMaxLength(Integer.parseInt(fieldProperties[6]));
                } catch (Exception e) {
                    context.setError("E003", "Internal_Processing_Error","Field validation details are not numeric");
                    break;
                }
                fieldRule.setAllowedSpecialChars(fieldProperties[7]);
                // Keyed by field name, so a name that appears twice keeps its last rule.
                fieldRules.put(fieldProperties[0], fieldRule);
            }
        }
    }
    
    /* Queries the error state of the context; no further action is taken */
    public void checkErrors() {
        if (context.isFailed()) {
        }
    }
}
