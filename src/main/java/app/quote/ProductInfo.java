/*
 * Holds one proposal-form label as plain mutable properties. Each is set and read through its own
 * getter and setter with no checks or defaults, so every property is null until set.
 */
package app.quote;

import java.util.Hashtable;

/**
 * ProductInfo.java Pojo to store one label of the proposal form: its group, input type, label id
 * and text, lengths, mandatory and display flags, the entered value and the label entry sent.
 */

public class ProductInfo {

	private String groupName;
	private String inputType;
	private String labelId;
	private String labelText;
	/**
	 * Lengths are kept as String, so nothing here parses or checks them, and a value such as "10"
	 * stays text.
	 */
	private String maxLength;
	private String minLength;
	private String groupId;
	private String value;
	private String groupType;
	/**
	 * getLabelEntry returns, and setLabelEntry stores, the same Hashtable reference, so changes
	 * made through either are shared with the caller.
	 */
	private Hashtable labelEntry;
	/**
	 * Both flags are String rather than boolean, so their meaning rests on whatever text the
	 * caller sets.
	 */
	private String mandatoryFlag;
	private String displayFlag;

	public String getDisplayFlag() {
		return displayFlag;
	}

	public void setDisplayFlag(String displayFlag) {
		this.displayFlag = displayFlag;
	}

	public String getMandatoryFlag() {
		return mandatoryFlag;
	}

	public void setMandatoryFlag(String mandatoryFlag) {
		this.mandatoryFlag = mandatoryFlag;
	}

	public Hashtable getLabelEntry() {
		return labelEntry;
	}

	public void setLabelEntry(Hashtable labelEntry) {
		this.labelEntry = labelEntry;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getInputType() {
		return inputType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public String getLabelId() {
		return labelId;
	}

	public void setLabelId(String labelId) {
		this.labelId = labelId;
	}

	public String getLabelText() {
		return labelText;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

	public String getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}

	public String getMinLength() {
		return minLength;
	}

	public void setMinLength(String minLength) {
		this.minLength = minLength;
	}

}
