package com.common.config;

/**
 * The validation rule of one request field; the boolean flags are set from strings and numeric
 * values are stored without range checks.
 */
public class AppSettings {
	private int maxLength;
	private String fieldName;
	private int minLength;
	private String allowedSpecialChars;
	private boolean mandatory;
	private boolean enabled;
	private boolean notEmpty;
	private int dataType;

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Only a case-insensitive "true" sets the flag; any other value, including null, leaves it
	 * unchanged, so it can never be reset to false.
	 */
	public void setEnabled(String enabled) {
		if("true".equalsIgnoreCase(enabled)) {
			this.enabled = true;
		}
	}
	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public String getAllowedSpecialChars() {
		return allowedSpecialChars;
	}

	public void setAllowedSpecialChars(String allowedSpecialChars) {
		this.allowedSpecialChars = allowedSpecialChars;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	/**
	 * Same one-way rule as setEnabled: once true, mandatory stays true.
	 */
	public void setMandatory(String mandatory) {
		if("true".equalsIgnoreCase(mandatory)) {
			this.mandatory = true;
		}
	}

	public boolean isNotEmpty() {
		return notEmpty;
	}

	/**
	 * Same one-way rule: notEmpty can only be switched on.
	 */
	public void setNotEmpty(String notEmpty) {
		if("true".equalsIgnoreCase(notEmpty)) {
			this.notEmpty = true;
		}
	}

	public int getMinLength() {
		return minLength;
	}

	public int getMaxLength() {
		return maxLength;
	}
}
