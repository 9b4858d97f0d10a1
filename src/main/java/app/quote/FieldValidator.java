/*
 * Attaches checks to text fields and reports the outcome through a message label. A listener trims
 * the field text, shows the empty message when nothing is left, and otherwise dispatches on
 * caseType to an e-mail pattern check (0) or an inclusive length check (6). Plain and Aadhaar
 * fields each have a valid and an error pair of style names, chosen by platform and screen width.
 * Except on iOS and small rim screens, the Aadhaar pair also names the surrounding container.
 * Every check ends with aL() on the form given to the constructor.
 */
package app.quote;

import com.codename1.util.regex.RE;

public class FieldValidator {
	private com.codename1.t.y form;
	
	public FieldValidator(com.codename1.t.y form) {
		this.form = form;
	}
	
	/**
	 * Applies the valid names before any listener runs and returns the same container, with only
	 * its mainCont name set here. A caseType other than 0 or 6 gets the empty check alone.
	 */
	public com.codename1.t.q bindValidatedField(com.codename1.t.q container,
			final com.codename1.t.av field,String emptyMsg,String regexMsg,
			final com.codename1.t.ae msgLabel,int caseType,int minLength,int maxLength) {
		
		
		styleFieldValid(field);
		container.a_("mainCont");
		
		field.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 event) {
				String fieldValue = field.r().trim();
				if(fieldValue.length() == 0) {
					styleFieldError(field);
					msgLabel.c(emptyMsg);
				}else {
					// The message is cleared before dispatch. The case handler then sets its own
					// message and names, so the handler's result is what remains.
					styleFieldValid(field);
					msgLabel.c("");
					switch(caseType) {
					case 0: // e-mail format
						validateEmailField(fieldValue, field, emptyMsg, regexMsg, msgLabel,minLength, maxLength);
						break;
					case 6: // length range
						validateLengthField(fieldValue, field, emptyMsg, regexMsg, msgLabel,minLength, maxLength);
						break;
					}
					form.aL();
				}
			}
		});
	
		return container;
	}
	
	/**
	 * Follows the same flow as bindValidatedField, with three differences: the empty message is
	 * fixed text and emptyMsg is not shown, names also go to parentContainer, and only caseType 6
	 * runs a check.
	 */
	public com.codename1.t.q bindAadhaarField(final com.codename1.t.q parentContainer,com.codename1.t.q container,
			final com.codename1.t.av field,final String emptyMsg,final String regexMsg,
			final com.codename1.t.ae msgLabel,int caseType,int minLength,int maxLength) {
		
		
		styleAadhaarField(field,parentContainer);
		container.a_("mainCont");
		
		field.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 event) {
				String fieldValue = field.r().trim();
				if(fieldValue.length() == 0) {
					styleAadhaarError(field,parentContainer);
					msgLabel.c("Enter Last 4 Digits of Aadhaar");
				}else {
					styleAadhaarField(field,parentContainer);
					msgLabel.c("");
					switch(caseType) {
					case 6: // length range
						validateAadhaarField(parentContainer,fieldValue, field, emptyMsg, regexMsg, msgLabel, minLength, maxLength);
						break;
					}
					form.aL();
				}
			}
		});
	
		return container;
	}

	/**
	 * iOS takes precedence. Rim gets its own name only below a screen width of 490, so a rim
	 * screen 490 or wider falls through to TextFieldProps like other platforms.
	 */
	public void styleFieldValid(com.codename1.t.av field) {
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			field.a_("TextFieldIos");
		} else {
			if ("rim".equalsIgnoreCase(AppConstants.platform)
					&& AppConstants.screenWidth < 490)
				field.a_("rimTextField");
			else
				field.a_("TextFieldProps");
		}
	}

	public void styleFieldError(com.codename1.t.av field) {
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			field.a_("TextFieldIosError");
		} else {
			if ("rim".equalsIgnoreCase(AppConstants.platform)
					&& AppConstants.screenWidth < 490)
				field.a_("rimTextFieldError");
			else
				field.a_("TextFieldErrorProp");
		}
	}
	
	/**
	 * In both Aadhaar methods the last branch names the field textFieldAadhaar in either state.
	 * There the valid or error state shows only on mainCont, as TextFieldProps or
	 * TextFieldErrorProp.
	 */
	public void styleAadhaarField(com.codename1.t.av field,com.codename1.t.q mainCont) {
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			field.a_("TextFieldIos");
		} else {
			if ("rim".equalsIgnoreCase(AppConstants.platform)
					&& AppConstants.screenWidth < 490)
				field.a_("rimTextField");
			else
			{
				field.a_("textFieldAadhaar");
				mainCont.a_("TextFieldProps");
			}
		}
	}
	
	public void styleAadhaarError(com.codename1.t.av field,com.codename1.t.q mainCont) {
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			field.a_("TextFieldIosError");
		} else {
			if ("rim".equalsIgnoreCase(AppConstants.platform)
					&& AppConstants.screenWidth < 490)
				field.a_("rimTextFieldError");
			else
			{
				field.a_("textFieldAadhaar");
				mainCont.a_("TextFieldErrorProp");
			}
		}
	}
	
	
	public void validateEmailField(String fieldValue, com.codename1.t.av field,String emptyMsg,String regexMsg,
			com.codename1.t.ae msgLabel, int minLength, int maxLength) {
		// The trimmed text is tested here, as in the empty check, so surrounding spaces don't fail
		// the pattern.
		if(!isValidEmail(fieldValue)) {
			msgLabel.c(regexMsg);
			styleFieldError(field);
		} else {
			styleFieldValid(field);
			msgLabel.c("");
		}
		
		form.aL();
	}
	
	public boolean isValidEmail(String email) {
		RE regex = new RE(
				"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		
		return regex.match(email);
	}
	
	public void validateLengthField(String fieldValue, com.codename1.t.av field,String emptyMsg,String regexMsg,
			com.codename1.t.ae msgLabel, int minLength, int maxLength) {
		
		// Both limits are inclusive. For 4 and 4, "1234" passes and "123" or "12345" fail. The
		// message names the limit that is broken.
		boolean outOfRange = fieldValue.length() < minLength || fieldValue.length() > maxLength;
		if(outOfRange) {
			styleFieldError(field);
			msgLabel.c(fieldValue.length() > maxLength ? "Enter Atmost " + maxLength + "  Characters" : "Enter Atleast " + minLength + "  Characters");
		}		
		else
		{
			styleFieldValid(field);
			msgLabel.c("");
		}
		form.aL();
	}
	
	public void validateAadhaarField(com.codename1.t.q parentContainer,String fieldValue, com.codename1.t.av field,String emptyMsg,String regexMsg,
			com.codename1.t.ae msgLabel, int minLength, int maxLength) {
		boolean outOfRange = fieldValue.length() < minLength || fieldValue.length() > maxLength;
		if(outOfRange) {			
			styleAadhaarError(field,parentContainer);
			msgLabel.c("Enter Last 4 Digits of Aadhaar");
		}		
		else
		{
			styleAadhaarField(field,parentContainer);
			msgLabel.c("");
		}
		form.aL();
	}
}
