/*
 * Checks a payment's status with a gateway, then reports it and sends a follow-up update with
 * retries. init must run before start. start leads, via a Timer, to one checkPaymentStatus call
 * 500 ms later. A "1000" result copies response fields into this object, schedules the update
 * built from them and calls onSuccess. Any other outcome calls onFailure. A static
 * responseReceived flag on CardPaymentForm or NetPaymentForm, chosen by mode, is shared with those
 * classes and lets the check run only while it is false.
 */
package app.quote;

import com.common.service.RequestProcessor;
import com.common.parser.StringSplitter;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class PaymentStatusChecker {

	/**
	 * Supplies sessionToken for the mode "N" update request; set only by init.
	 */
	private AppMain app;
	/**
	 * These fields start empty and are filled from a "1000" response before buildRequestXml reads
	 * them. A key missing from the response leaves null, which string concatenation writes as
	 * "null".
	 */
	private String gwTrackId = "";
	private String dsTrackId = "";
	private String txnAmount = "";
	private String dob = "";
	private String indicatorData = "";
	private String policyId = "";
	private String policyNumber = "";
	private String merchantId = "";
	private String trackId = "";
	private String trackSign = "";
	/**
	 * "N" chooses the new-policy flow and its response fields; any other value is handled as the
	 * renewal flow.
	 */
	private String mode = "N";
	
	/**
	 * Called from a Timer thread, once per check that gets past the flag: onSuccess, or onFailure
	 * with either the response's text or "Transaction Failed.".
	 */
	private PaymentStatusListener listener;
	
	public interface PaymentStatusListener {
		void onSuccess(String transactionId);
		void onFailure(String transactionId, String message);
	}
	
	public PaymentStatusChecker(PaymentStatusListener listener){
		this.listener = listener;
	}
	
	/**
	 * mode must not be null, because later code calls equalsIgnoreCase on it. A key missing from
	 * data leaves the matching field null.
	 */
	public void init(String mode, AppMain app,Hashtable data){
		this.mode = mode;
		this.app = app;
		this.trackSign = (String) data.get("tracksign");
		this.merchantId = (String) data.get("merchantid");
		this.trackId = (String) data.get("trackid");
	}
	
	public void start(){
		
		// The check does not run in this Runnable itself; the Runnable only creates the Timer that
		// runs it.
		com.codename1.t.t.c().c(new Runnable() {
			
			@Override
			public void run() {
				Logger.log("StartStatusCheck Started:::");
				
				final Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					
					@Override
					public void run() {
						checkPaymentStatus();
						timer.cancel();
					}
				};
				
				// The first status check runs once, 500 ms later, on a timer thread that ends after it.
				timer.schedule(task, 500);
				
			}
			
		});
	}
	
	private void checkPaymentStatus(){
		
		Logger.log("checkPaymentStatus Started :::  isStatusReturned :: "+isStatusReturned());
		if(!isStatusReturned()){
			
			// The flag is set before the request is sent and is never reset in this class. A
			// second checker with the same mode therefore finds it true and does nothing, even if
			// this request failed.
			setStatusReturned(true);
		StringBuffer statusReq = new StringBuffer();
		statusReq.append("<XMLRequest> ");
		// add MerchantId
		statusReq.append("<MerchantID>").append(merchantId).append("</MerchantID>");
		//add MerchantTrackId
		statusReq.append("<MerchantTrackId>").append(trackId).append("</MerchantTrackId>");
		// The opening part up to <DigitalSignature> and the closing tags go through w.a
		// separately, and trackSign sits between them as is. The query is a(open) + trackSign +
		// a(close).
		statusReq.append("<DigitalSignature>");
		String encoded = com.codename1.i.w.a(statusReq.toString());
		StringBuffer xmlString = new StringBuffer();
		xmlString.append(encoded);
		String encodedEnd = com.codename1.i.w.a("</DigitalSignature></XMLRequest>");
		xmlString.append(trackSign).append(encodedEnd);
		String urlRequest = "https://online.digitsecure.com/api?xmlstring="+xmlString.toString();
		Logger.log("URL REQUEST::  "+xmlString.toString());
		RequestProcessor processor = new RequestProcessor();
		Hashtable statusResponse = processor.executePlain(urlRequest,"");
		Logger.log("Payment Status Resp:::"+statusResponse);
		// "1000" means success and "2000" a failure carrying the gateway's message. A null
		// response, a missing result key or any other code gives onFailure with an empty id and
		// "Transaction Failed.".
		if((statusResponse != null) && (statusResponse.containsKey("result")) && ("1000".equalsIgnoreCase((String) statusResponse.get("result")))){
			
			txnAmount = (String)statusResponse.get("amount");
			gwTrackId = (String) statusResponse.get("trackid");
			// In mode "N", udf1 holds the policy id and udf2 the track id. In other modes, udf1 to
			// udf5 hold policy number, policy id, track id, indicator data and date of birth.
			if("N".equalsIgnoreCase(mode)){
				dsTrackId = (String) statusResponse.get("udf2");
				policyId = (String) statusResponse.get("udf1");
			}else{
				policyNumber = (String) statusResponse.get("udf1");
				policyId = (String) statusResponse.get("udf2");
				dsTrackId = (String) statusResponse.get("udf3");
				dob = (String) statusResponse.get("udf5");
				indicatorData = (String) statusResponse.get("udf4");
			}
			
			// The update text is built now, while the fields hold this response, and is first sent
			// 1000 ms later as attempt 1. onSuccess is called right after scheduling, without
			// waiting for the update's reply.
			scheduleUpdate(1,1000,buildRequestXml());
			listener.onSuccess((String) statusResponse.get("transactionid"));
			
		}else if((statusResponse != null) && (statusResponse.containsKey("result")) && ("2000".equalsIgnoreCase((String) statusResponse.get("result")))){
			
			listener.onFailure((String) statusResponse.get("transactionid"),(String) statusResponse.get("message"));
			
		}else{
			listener.onFailure("","Transaction Failed.");

		}
		
		}
	}
	
	/**
	 * On no response the retry waits grow 60 s, 120 s, 120 s, 180 s, with the request stored as
	 * pending once, after attempt 1. If attempt 5 also fails, no further retry is made.
	 */
	private void scheduleUpdate(final int attempt,int delay, final String request){
		
		com.codename1.t.t.c().c(new Runnable() {
			
			@Override
			public void run() {
				final Timer retryTimer = new Timer();
				TimerTask retryTask = new TimerTask() {
					
					@Override
					public void run() {
						final String REQUEST_URL = "https://m.insurer.example/custweb/process";
						RequestProcessor processor = new RequestProcessor();
						Hashtable resp = processor.executePlain(REQUEST_URL, request);
						Logger.log("Attempt :: "+attempt);
						Logger.log("Update Response :: "+resp);
						// Only a null reply counts as failure. Any non-null reply, whatever it
						// contains, ends the chain.
						if(resp == null){
							switch (attempt) {
							case 1:
								addToPending(request);
								scheduleUpdate(2,60000,request);
								break;
								
							case 2:
								scheduleUpdate(3,120000,request);
								break;
								
							case 3:
								scheduleUpdate(4,120000,request);
								break;
							case 4:
								scheduleUpdate(5,180000,request);
								break;
							case 5:
								break;
							default:
								break;
							}
						}else{
							// This also runs when attempt 1 succeeds and nothing was stored.
							// Vector.remove then returns false, and the unchanged list is stored
							// again.
							removeFromPending(request);
						}
						// Each attempt has its own Timer, cancelled after its single run; the next
						// attempt gets a new one through the recursive call.
						retryTimer.cancel();
					}
				};
				
				retryTimer.schedule(retryTask, delay);
			}
		});
		
		
		
	}
	
	private void removeFromPending(String request){
		
		// When nothing is stored under PAYMENT_REQUEST_CUST, nothing is written back.
		Object stored = com.codename1.i.v.a().f("PAYMENT_REQUEST_CUST");
		if(stored!=null){
			Vector pending = (Vector) stored;
			// Removes the one copy stored after attempt 1.
			Logger.log("After Deletion remove::::  "+pending.remove(request));
			com.codename1.i.v.a().a("PAYMENT_REQUEST_CUST", pending);
			Logger.log("After Deletion::::  "+pending);
		
		}	
	}
	private void addToPending(String request){
		
		Vector pending;
		Object stored = com.codename1.i.v.a().f("PAYMENT_REQUEST_CUST");
		// Creates the list on first use and appends otherwise, so an identical request text can
		// appear more than once.
		if(stored==null){
			pending = new Vector();
			pending.add(request);			
		}else{
			pending = (Vector) stored;
			pending.add(request);
		}
		
		com.codename1.i.v.a().a("PAYMENT_REQUEST_CUST", pending);
		
		
	}
	
	private String buildRequestXml(){
		
		String updateRequest;
		// Mode "N" sends ActionType 71 with the session token. Other modes send ActionType 72 with
		// policy number, date of birth and indicator instead.
		if(mode.equalsIgnoreCase("N")){
			
			updateRequest = " <Request>\n" +
                    "      <ActionType>71</ActionType>\n" +
                    "      <SessionToken>"+app.sessionToken+"</SessionToken>" +
                    "      <GwTrackId>"+gwTrackId+"</GwTrackId>" +
                    "      <DsTrackId>"+dsTrackId+"</DsTrackId>" +
                    "      <TxnAmount>"+txnAmount+"</TxnAmount>" +
                    "      <PolicyId>"+policyId+"</PolicyId></Request>";
			
		}else{
			// The indicator is the second "~"-separated part of udf4: for "A~B", B is used; a udf4
			// without "~" is used whole, and a missing one gives an empty indicator.
			String[] indicatorParts = StringSplitter.split(indicatorData == null ? "" : indicatorData, "~");
			updateRequest = "<Request>\n" +
                    "\t<ActionType>72</ActionType>"+
                    "\t<PolicyNumber>"+policyNumber+"</PolicyNumber>" +
                    "\t<PolicyId>"+policyId+"</PolicyId>" +
                    " <DsTrackId>"+dsTrackId+"</DsTrackId>" +
                    " <GwTrackId>"+gwTrackId+"</GwTrackId>" +
                    "\t<DOB>"+dob+"</DOB>" +
                    "\t<Indicator>"+(indicatorParts.length > 1 ? indicatorParts[1] : indicatorParts[0])+"</Indicator>" +
                    "\t<TxnAmount>"+txnAmount+"</TxnAmount>" +
                    "</Request>";
		}
		
		return updateRequest;
	}
	
	private boolean isStatusReturned(){
		
		// Mode "N" reads CardPaymentForm's flag and any other mode NetPaymentForm's;
		// setStatusReturned uses the same mapping.
		return mode.equalsIgnoreCase("N")?CardPaymentForm.responseReceived:NetPaymentForm.responseReceived;
	}
	
	private void setStatusReturned(boolean status){
		
		if(mode.equalsIgnoreCase("N")){
			CardPaymentForm.responseReceived = status;
		}else{
			NetPaymentForm.responseReceived = status;
		}
	}
}
