/*
 * Checks one string value at a time against a rule object and records the first problem in a
 * shared ErrorResponse. validate copies the rule into fields through loadRule. When the rule is
 * enabled, it then runs the null check, the empty check, and finally the length and
 * character-class checks. Each step first asks reporter.isFailed(), so once any error is recorded,
 * by this field or an earlier one using the same reporter, all later checks and validate calls do
 * nothing.
 */
package com.app.validation;

import com.common.config.AppSettings;
import com.common.error.ErrorResponse;

public class FieldValidator {
    // Every special character the validator knows about
    private static final String SPECIAL_CHARACTERS = "~`@!#$%^=+|\\:&(){}[]'-_?><./*'\",/;";

    /**
     * Shared failure state: it is passed in once and never reset here, so one error stops
     * validation of every later field that uses the same reporter.
     */
    private ErrorResponse reporter;
    private AppSettings rule;
    private String value, fieldName, allowedSpecialChars;
    private boolean mandatory, notEmpty;
    private int minLength, maxLength, dataType;

    public FieldValidator(ErrorResponse reporter) {
        this.reporter = reporter;
    }

    /**
     * The rule is stored before loadRule runs because loadRule reads this.rule; if the reporter
     * has already failed, neither the value nor the rule is stored.
     */
    public void validate(String fieldValue, AppSettings rule) {
        if (!reporter.isFailed()) {
            this.value = fieldValue;
            this.rule = rule;
            loadRule();
            // Checks run only when rule.isEnabled() is true; otherwise any value passes.
            if (rule.isEnabled()) {
                // Order matters: null is reported first, then the empty string, and checkValue
                // inspects only values that passed both, so one validate call records at most one
                // error.
                checkRequired();
                checkNotEmpty();
                checkValue();
            }
        }
    }

    /**
     * Copies the rule's field name, flags, data type (1-6), allowed specials and length bounds
     * into this validator.
     */
    public void loadRule() {
        this.fieldName = rule.getFieldName();
        this.mandatory = rule.isMandatory();
        this.notEmpty = rule.isNotEmpty();
        this.dataType = rule.getDataType();
        this.allowedSpecialChars = rule.getAllowedSpecialChars();
        this.minLength = rule.getMinLength();
        this.maxLength = rule.getMaxLength();
    }

    public void checkRequired() {
        // Only null counts as missing here; an empty string passes and is left to checkNotEmpty.
        if (mandatory && value == null) {
            reporter.setError("E005", fieldName + " field is missing", "Value: " + this.value);
        }
    }

    public void checkNotEmpty() {
        // With the literal on the left this stays null-safe, so a null value that is not mandatory
        // passes.
        if (!reporter.isFailed() && notEmpty && "".equals(value)) {
            reporter.setError("E005", fieldName + " value is missing", "Value: " + this.value);
        }
    }

    public void checkValue() {
        // Null and empty values skip the length and type checks, so an optional empty field passes
        // even when minLength is above zero.
        if (!reporter.isFailed() && value != null && !"".equals(value)) {
            checkLength();
            checkDataType();
        }
    }

    public void checkLength() {
        // Both bounds are inclusive: with minLength 2 and maxLength 5, "abc" (3) passes and
        // "abcdef" (6) fails.
        if (!reporter.isFailed() && (this.value.length() < minLength || this.value.length() > maxLength)) {
            reporter.setError("E005", fieldName + " value length is invalid", "MinLength-MaxLength: " + minLength + "-" + maxLength);
        }
    }

    public void checkDataType() {
        if (!reporter.isFailed()) {
            // Codes 1 to 6 select the character-class check; any other code is reported as E003
            // rather than ignored.
            switch (this.dataType) {
                case 1:
                    checkNumeric();
                    break;
                case 2:
                    checkAlphabetic();
                    break;
                case 3:
                    checkAlphaNumeric();
                    break;
                case 4:
                    checkNumericSpecial();
                    break;
                case 5:
                    checkAlphaSpecial();
                    break;
                case 6:
                    checkSpecialChars();
                    break;
                default:
                    reporter.setError("E003", fieldName + " DataType is invalid", "Data Type: " + dataType);
            }
        }
    }

    private void checkNumeric() {
        if (!reporter.isFailed()) {
            char[] chars = value.toCharArray();
            // Character.isDigit also accepts non-ASCII Unicode digits; the first non-digit, such
            // as the 'a' in "12a", raises one error and ends the loop.
            for (int i = 0; i < chars.length; i++) {
                if (!Character.isDigit(chars[i])) {
                    reporter.setError("E005", fieldName + " value should be a number", "Value: " + value);
                    break;
                }
            }
        }
    }

    private void checkSpecialChars() {
        if (!reporter.isFailed() && allowedSpecialChars != null) {
            // The loop walks SPECIAL_CHARACTERS, not the value, so only listed characters can be
            // rejected and letters, digits and spaces pass. The error names the first offender in
            // list order: with allowed "-" and value "a-b@", '-' is skipped and '@' is reported.
            char[] chars = SPECIAL_CHARACTERS.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (allowedSpecialChars.indexOf(chars[i]) == -1 && value.indexOf(chars[i]) != -1) {
                    reporter.setError("E005", fieldName + " value contains unknown special characters", "Invalid char: " + chars[i]);
                    break;
                }
            }
        }
    }

    private void checkAlphabetic() {
        if (!reporter.isFailed()) {
            char[] chars = value.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // A character passes only if it is lower or upper case, so in "ab1" the '1' is
                // reported.
                if (!Character.isLowerCase(chars[i]) && !Character.isUpperCase(chars[i])) {
                    reporter.setError("E005", fieldName + " value should contains only alphabets", "Invalid char: " + chars[i]);
                    break;
                }
            }
        }
    }

    private void checkAlphaNumeric() {
        if (!reporter.isFailed()) {
            char[] chars = value.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (!Character.isLowerCase(chars[i]) && !Character.isUpperCase(chars[i]) && !Character.isDigit(chars[i])) {
                    reporter.setError("E005", fieldName + " value should be a Alpha numeric", "Invalid char: " + chars[i]);
                    break;
                }
            }
        }
    }

    private void checkNumericSpecial() {
        if (!reporter.isFailed()) {
            char[] chars = value.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // Any cased letter fails at once. For other non-digits the whole value is scanned
                // against the known specials, and return ends both loops at the first disallowed
                // one: with allowed "-", "12-34" passes and "12#4" reports '#'.
                if (Character.isLowerCase(chars[i]) || Character.isUpperCase(chars[i])) {
                    reporter.setError("E005", fieldName + " value should contain only numbers and special characters", "Value: " + value);
                    break;
                } else if (!Character.isDigit(chars[i]) && (allowedSpecialChars != null)) {
                    char[] specialChars = SPECIAL_CHARACTERS.toCharArray();
                    for (int j = 0; j < specialChars.length; j++) {
                        if (allowedSpecialChars.indexOf(specialChars[j]) == -1 && value.indexOf(specialChars[j]) != -1) {
                            reporter.setError("E005", fieldName + " value contains unknown special characters", "Invalid char: " + specialChars[j]);
                            return;
                        }
                    }
                }
            }
        }
    }

    private void checkAlphaSpecial() {
        if (!reporter.isFailed()) {
            char[] chars = value.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (Character.isDigit(chars[i])) {
                    reporter.setError("E005", fieldName + " value should contain only alphabets and special characters", "Value: " + value);
                    break;
                } else if (!Character.isLowerCase(chars[i]) || !Character.isUpperCase(chars[i])) {
                    // With no allowed list, characters that are not digits get no further check;
                    // otherwise the scan works as in checkNumericSpecial.
                    if (allowedSpecialChars != null) {
                        char[] specialChars = SPECIAL_CHARACTERS.toCharArray();
                        for (int j = 0; j < specialChars.length; j++) {
                            if (allowedSpecialChars.indexOf(specialChars[j]) == -1 && value.indexOf(specialChars[j]) != -1) {
                                reporter.setError("E005", fieldName + " value contains unknown special characters", "Invalid char: " + specialChars[j]);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
