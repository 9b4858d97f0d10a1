/*
 * Connects text fields to length and format checks. bindValidator attaches a b_2 handler whose
 * a(evt) trims the field's r() text. Blank text gets emptyMsg; other text goes, by the code, to
 * one validateX method. Each validateX compares the trimmed length (and, for email, the presence
 * of "@" and ".") with a fixed minimum. On failure it passes a showErrorStyle name to a_ and puts
 * msg on the label; on success it reapplies applyTextFieldProps and clears the label. The shared
 * form, when non-null, gets aL() after each validateX and each focus change.
 */
package app.quote;

// Applies text field styles and runs input checks, showing an error style and message when a check fails.
public class FieldValidator2 {

	/**
	 * May be null; every aL() call below is guarded, so a null form only skips those calls.
	 */
	private com.codename1.t.y form;

	public FieldValidator2(com.codename1.t.y form) {
		this.form = form;
	}

	/**
	 * Wires one field to one check: code picks the rule, emptyMsg is shown for blank input
	 * and msg when the rule fails. Codes 6, 13 and 17 to 21 fall to the default branch, so such a
	 * field is styled but never checked. Returns the same container it was given.
	 */
	public com.codename1.t.q bindValidator(com.codename1.t.q cont, final com.codename1.t.av field, int code, final String emptyMsg, final String msg, final com.codename1.t.ae errorLabel) {

		// Style names and focus handlers are attached before the check handler, so the field
		// already carries TextFieldProps (or rimTextField) before any input is checked.
		applyTextFieldProps(field);
		// The container always gets the fixed name "mainCont", whatever field or code is bound.
		cont.a_("mainCont");
		// Nothing is checked while bindValidator runs; all checking happens inside this handler's
		// a(evt).
		field.a(new com.codename1.t.b.b_2(){

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				// Because the text is trimmed first, input of only spaces counts as blank, and "
				// ab " is measured as "ab", length 2.
				String text = field.r().trim();

				// Blank text gets the error style and emptyMsg here, and the coded validators are
				// skipped. Unlike them, this branch does not call form.aL().
				if(text.length()==0){
                    showErrorStyle(field);
					errorLabel.c(emptyMsg);
				}else{
					// code is captured when bindValidator runs, so the rule for this handler is
					// fixed at bind time.
					switch (code) {
					case 0:
						validateEmail(text,field,emptyMsg,msg,errorLabel);
						break;
					case 1:
						validateMinLength4(text,field,emptyMsg,msg,errorLabel);
						break;
					case 2:
						validateMinLength12(text,field,emptyMsg,msg,errorLabel);
						break;
					case 3:
						// Codes 3, 4, 10 and 11 all end in a 10-character minimum, and codes 9 and
						// 12 in a 3-character one.
						validateMinLength10(text,field,emptyMsg,msg,errorLabel);
						break;
					case 4:
						validateMobile(text,field,emptyMsg,msg,errorLabel);
						break;

					// Codes 5, 7 and 8 lead to three methods with the same 8-character minimum.
					case 5:
						validateMinLength8(text,field,emptyMsg,msg,errorLabel);
						break;
					case 7:
						validateMinLength8Alt(text,field,emptyMsg,msg,errorLabel);
						break;
					case 8:
						validateMinLength8Other(text,field,emptyMsg,msg,errorLabel);
						break;
					case 9:
						validateMinLength3(text,field,emptyMsg,msg,errorLabel);
						break;
					case 10:
						validateIntimationNumber(text, field, emptyMsg, msg, errorLabel);
						break;
					case 11:
						validateIdCardNumber(text, field, emptyMsg, msg, errorLabel);
						break;
					case 12:
						validateName(text, field, emptyMsg, msg, errorLabel);
						break;
					case 14:
						validateMinLength6(text, field, emptyMsg, msg, errorLabel);
						break;
					case 15:
						validateOtp(text, field, emptyMsg, msg, errorLabel);
						break;
					case 16:
						validateNotEmpty(text, field, emptyMsg, msg, errorLabel);
						break;
					case 22:
						validateMinLength23(text, field, emptyMsg, msg, errorLabel);
						break;	
					default:
						break;
					}
				}


			}

		});

		return cont;
	}


	
	/**
	 * Styles field and cont through applyAadhaarProps and returns screen; no check handler is
	 * attached here.
	 */
	public com.codename1.t.q buildScreen(com.codename1.t.q cont, com.codename1.t.q screen , com.codename1.t.av field, int code, final String emptyMsg, final String msg, final com.codename1.t.ae errorLabel) {

		applyAadhaarProps(field,cont);
		return screen;
	}
	
	public void validateNotEmpty(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		// Fails only for zero length, so a single character such as "x" passes.
		if(text.length()<1){
              showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}

	public void validateOtp(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		// Four characters pass: "1234" clears the label, while "123" shows msg.
		if(text.length()<4){
              showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	/**
	 * Passes rimTextField to a_ on "rim" platforms with screenHeight below 490, and TextFieldProps
	 * otherwise. The b.e handler then switches between TextFieldPropsFocus and TextFieldProps; on
	 * small "rim" screens, all three states use rimTextField. Every validator's success path calls
	 * this method, which is how an error name is replaced.
	 */
	public void applyTextFieldProps(final com.codename1.t.at field){

		if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
			field.a_("rimTextField");
		}else{

			field.a_("TextFieldProps");

		}

		field.a(new com.codename1.t.b.e(){

			// Focus gained
			@Override
			public void a(com.codename1.t.o arg0) {
				if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
					field.a_("rimTextField");
				}else{

					field.a_("TextFieldPropsFocus");
				}

				if(form!=null){
					form.aL();  
				}
			}

			// Focus lost
			@Override
			public void b(com.codename1.t.o arg0) {

				if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
					field.a_("rimTextField");
				}else{

					field.a_("TextFieldProps");
				}

				if(form!=null){
					form.aL();  
				}
			}

		});
	}

	
	/**
	 * Unlike applyTextFieldProps, this styles two components: container gets TextFieldProps or
	 * TextFieldPropsFocus, and field gets textFieldAadhaar or textFieldAadhaarFocus. On small
	 * "rim" screens, only the container is named at first, but both focus branches still pass the
	 * Aadhaar names to the field.
	 */
	public void applyAadhaarProps(final com.codename1.t.av field , final com.codename1.t.q container){

		if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
			container.a_("rimTextField");
		}else{
			field.a_("textFieldAadhaar");
			container.a_("TextFieldProps");

		}

		field.a(new com.codename1.t.b.e(){

			// Focus gained
			@Override
			public void a(com.codename1.t.o arg0) {
				if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
					container.a_("rimTextField");
				}else{

					container.a_("TextFieldPropsFocus");
				}
				field.a_("textFieldAadhaarFocus");

				if(form!=null){
					form.aL();  
				}
			}

			// Focus lost
			@Override
			public void b(com.codename1.t.o arg0) {

				if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
					container.a_("rimTextField");
				}else{

					container.a_("TextFieldProps");
				}

				field.a_("textFieldAadhaar");

				if(form!=null){
					form.aL();  
				}
			}

		});
	}

	
	/**
	 * Picks one error name by platform: "ios" gives TextFieldIosError, "rim" gives
	 * rimTextFieldError at any height, and anything else gives TextFieldError. It calls no aL();
	 * each caller does that itself.
	 */
	public void showErrorStyle(com.codename1.t.at field){
		if("ios".equalsIgnoreCase(AppConstants.platform)){
			field.a_("TextFieldIosError");
		}else if("rim".equalsIgnoreCase(AppConstants.platform)){
			field.a_("rimTextFieldError");
		}else{
			field.a_("TextFieldError");
		}
	}
	public void validateEmail(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if((text.indexOf("@")==-1)||(text.indexOf(".")==-1)){
			lbl.c(msg);
			showErrorStyle(field);

		}else{

			if(text.length()<10){
				lbl.c(msg);
				showErrorStyle(field);
			}else{

				applyTextFieldProps(field);
				lbl.c("");
			}
		}
		if(form!=null){
			form.aL();
		}
	}
	
	/**
	 * Same threshold as validateOtp: "abc" fails and "abcd" passes.
	 */
	public void validateMinLength4(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<4){
            showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	
	/**
	 * Threshold 8: "1234567" (7 characters) shows msg, while 8 characters clear it.
	 */
	public void validateMinLength8(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<8){
           showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	/**
	 * Threshold 12: a 12-character value is the shortest that passes.
	 */
	public void validateMinLength12(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<12){
          showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	/**
	 * Threshold 10: 9 characters fail and 10 pass.
	 */
	public void validateMinLength10(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<10){
         showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	/**
	 * Passes on length alone: any text of 10 or more characters clears the label.
	 */
	public void validateMobile(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<10){
         showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	/**
	 * Same 8-character rule as validateMinLength8.
	 */
	public void validateMinLength8Alt(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<8){
          showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	/**
	 * Same 8-character rule as validateMinLength8 and validateMinLength8Alt.
	 */
	public void validateMinLength8Other(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<8){
          showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	/**
	 * Threshold 3: "ab" fails and "abc" passes.
	 */
	public void validateMinLength3(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<3){
        showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	/**
	 * Length only: 10 or more characters pass.
	 */
	public void validateIntimationNumber(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<10){
        showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	/**
	 * Length only: 10 or more characters pass, the same as validateMobile.
	 */
	public void validateIdCardNumber(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<10){
      showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	/**
	 * Length only, with 3 or more characters passing, the same rule as validateMinLength3.
	 */
	public void validateName(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<3){
      showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	
	/**
	 * Threshold 23: 22 characters show msg.
	 */
	public void validateMinLength23(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<23){
      showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	
	/**
	 * Threshold 6: "12345" fails and "123456" passes.
	 */
	public void validateMinLength6(String text, com.codename1.t.at field,String emptyMsg, String msg, com.codename1.t.ae lbl){

		if(text.length()<6){
      showErrorStyle(field);
			lbl.c(msg);
		}else{

			applyTextFieldProps(field);
			lbl.c("");
		}

		if(form!=null){
			form.aL();
		}
	}
	
	
}
