/*
 * Holds a log hook that discards its input, and formats a Date with one shared day, month, time,
 * zone and year pattern.
 */
package app.quote;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

	private static final DateFormat dateFormat = new SimpleDateFormat("E MMM dd HH:mm:ss zzz yyyy");
	public static void log(Object obj){
		// Logging is switched off; messages are dropped.
	}
	
	public static String formatDate(Date date){
		
		return dateFormat.format(date);
	}
}
