package app.quote;

import com.common.service.RequestProcessor;
import com.common.parser.StringSplitter;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class PaymentStatusChecker {

	private AppMain session;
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
	 * "N" chooses the card flow and its response fields; any other value is handled as the net
	 * flow.
	 */
	private String mode = "N";
	
	private PaymentStatusListener listener;
	
	public interface PaymentStatusListener {
		void onSuccess(String transactionId);
		void onFailure(String transactionId, String message);
	}
	
	public PaymentStatusChecker(PaymentStatusListener listener){
		this.listener = listener;
	}
	
	/**
	 * The data table must hold tracksign, merchantid and trackid; missing keys leave null, which
	 * ends up as "null" in the request text.
	 */
	public void init(String mode, AppMain session,Hashtable data){
		this.mode = mode;
		this.session = session;
		this.trackSign = (String) data.get("tracksign");
		this.merchantId = (String) data.get("merchantid");
		this.trackId = (String) data.get("trackid");
	}
	
	public void start(){
		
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
		// The shared flag is set before the request goes out, so a second caller sees true and
		// skips. The read and the write are not atomic.
		if(!isStatusReturned()){
			
			setStatusReturned(true);
		StringBuffer statusReq = new StringBuffer();
		statusReq.append("<XMLRequest> ");
		// add MerchantId
		statusReq.append("<MerchantID>").append(merchantId).append("</MerchantID>");
		//add MerchantTrackId
		statusReq.append("<MerchantTrackId>").append(trackId).append("</MerchantTrackId>");
		statusReq.append("<DigitalSignature>");
		// Only the XML parts are encoded; trackSign is appended between them as given.
		String encoded = com.codename1.i.w.a(statusReq.toString());
		StringBuffer sb = new StringBuffer();
		sb.append(encoded);
		String encodedEnd = com.codename1.i.w.a("</DigitalSignature></XMLRequest>");
		sb.append(trackSign).append(encodedEnd);
		String urlRequest = "https://online.digitsecure.com/api?xmlstring="+sb.toString();
		Logger.log("URL REQUEST::  "+sb.toString());
		RequestProcessor processor = new RequestProcessor();
		Hashtable r = processor.executePlain(urlRequest,"");
		Logger.log("Payment Status Resp:::"+r);
		// "1000" means success and "2000" a reported failure; no response or any other code is
		// reported as a generic failure with an empty id.
		if((r != null) && (r.containsKey("result")) && ("1000".equalsIgnoreCase((String) r.get("result")))){
			
			txnAmount = (String)r.get("amount");
			gwTrackId = (String) r.get("trackid");
			if("N".equalsIgnoreCase(mode)){
				dsTrackId = (String) r.get("udf2");
				policyId = (String) r.get("udf1");
			}else{
				policyNumber = (String) r.get("udf1");
				policyId = (String) r.get("udf2");
				dsTrackId = (String) r.get("udf3");
				dob = (String) r.get("udf5");
				indicatorData = (String) r.get("udf4");
			}
			
			// Starts the server update 1 s later, before the listener is told about success.
			scheduleStatusRetry(1,1000,buildRequestXml());
			listener.onSuccess((String) r.get("transactionid"));
			
		}else if((r != null) && (r.containsKey("result")) && ("2000".equalsIgnoreCase((String) r.get("result")))){
			
			listener.onFailure((String) r.get("transactionid"),(String) r.get("message"));
			
		}else{
			listener.onFailure("","Transaction Failed.");

		}
		
		}
	}
	
	/**
	 * On no response the retry waits grow 60 s, 120 s, 120 s, 180 s, with the request stored as
	 * pending once, after attempt 1. If attempt 5 also fails, no further retry is made.
	 */
	private void scheduleStatusRetry(final int attempt,int delay, final String request){
		
		com.codename1.t.t.c().c(new Runnable() {
			
			@Override
			public void run() {
				final Timer retryTimer = new Timer();
				TimerTask retryTask = new TimerTask() {
					
					@Override
					public void run() {
						final String REQUEST_URL = "https://m.insurer.example/custweb/process";
						RequestProcessor p = new RequestProcessor();
						Hashtable resp = p.executePlain(REQUEST_URL, request);
						Logger.log("Attempt :: "+attempt);
						Logger.log("Update Response :: "+resp);
						if(resp == null){
							switch (attempt) {
							case 1:
								addToPending(request);
								scheduleStatusRetry(2,60000,request);
								break;
								
							case 2:
								scheduleStatusRetry(3,120000,request);
								break;
								
							case 3:
								scheduleStatusRetry(4,120000,request);
								break;
							case 4:
								scheduleStatusRetry(5,180000,request);
								break;
							case 5:
								break;
							default:
								break;
							}
						}else{
							// Any non-null response counts as delivered, whatever its content.
							removeFromPending(request);
						}
						retryTimer.cancel();
					}
				};
				
				retryTimer.schedule(retryTask, delay);
			}
		});
		
		
		
	}
	
	private void removeFromPending(String request){
		
		Object payData = com.codename1.i.v.a().f("PAYMENT_REQUEST_CUST");
		if(payData!=null){
			Vector pending = (Vector) payData;
			// Removes the one copy stored after attempt 1.
			Logger.log("After Deletion remove::::  "+pending.remove(request));
			com.codename1.i.v.a().a("PAYMENT_REQUEST_CUST", pending);
			Logger.log("After Deletion::::  "+pending);
		
		}	
	}
	private void addToPending(String request){
		
		Vector pending;
		Object payData = com.codename1.i.v.a().f("PAYMENT_REQUEST_CUST");
		if(payData==null){
			pending = new Vector();
			pending.add(request);			
		}else{
			pending = (Vector) payData;
			pending.add(request);
		}
		
		com.codename1.i.v.a().a("PAYMENT_REQUEST_CUST", pending);
		
		
	}
	
	private String buildRequestXml(){
		
		String statusReq;
		if(mode.equalsIgnoreCase("N")){
			
			statusReq = " <Request>\n" +
                    "      <ActionType>71</ActionType>\n" +
                    "      <SessionToken>"+session.sessionToken+"</SessionToken>" +
                    "      <GwTrackId>"+gwTrackId+"</GwTrackId>" +
                    "      <DsTrackId>"+dsTrackId+"</DsTrackId>" +
                    "      <TxnAmount>"+txnAmount+"</TxnAmount>" +
                    "      <PolicyId>"+policyId+"</PolicyId></Request>";
			
		}else{
			// The indicator is the second "~"-separated part of udf4: for "A~B", B is used; a udf4
			// without "~" is used whole, and a missing one gives an empty indicator.
			String[] otherData = StringSplitter.split(indicatorData == null ? "" : indicatorData, "~");
			statusReq = "<Request>\n" +
                    "\t<ActionType>72</ActionType>"+
                    "\t<PolicyNumber>"+policyNumber+"</PolicyNumber>" +
                    "\t<PolicyId>"+policyId+"</PolicyId>" +
                    " <DsTrackId>"+dsTrackId+"</DsTrackId>" +
                    " <GwTrackId>"+gwTrackId+"</GwTrackId>" +
                    "\t<DOB>"+dob+"</DOB>" +
                    "\t<Indicator>"+(otherData.length > 1 ? otherData[1] : otherData[0])+"</Indicator>" +
                    "\t<TxnAmount>"+txnAmount+"</TxnAmount>" +
                    "</Request>";
		}
		
		return statusReq;
	}
	
	private boolean isStatusReturned(){
		
		// The flag is static on the form class, so it is shared by every checker in the same mode.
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
