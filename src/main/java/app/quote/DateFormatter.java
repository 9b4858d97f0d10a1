package app.quote;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the date fields: month numbers for the yyyy-MM-dd values and the dates a
 * picker starts from.
 */
public class DateFormatter {

	private static final String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
			"Sep", "Oct", "Nov", "Dec" };

	/**
	 * Gives the two-digit month number of a three-letter month name, e.g. "Mar" gives "03", so
	 * that the yyyyMMdd comparisons hold. Any other text is returned unchanged.
	 */
	public String toMonthNumber(String month) {
		for (int i = 0; i < months.length; i++) {
			if (months[i].equalsIgnoreCase(month)) {
				// Index 0 to 8 gets a leading zero: "Mar" is index 2 and gives "03", "Oct" is
				// index 9 and gives "10".
				return (i < 9 ? "0" : "") + (i + 1);
			}
		}
		// A text that matches no name passes through as it is, so "03" stays "03"; null also ends
		// here, since equalsIgnoreCase(null) is false.
		return month;
	}

	/**
	 * The date with its time of day set to midnight.
	 */
	public Date normalizeDate(Date date) {
		// Calendar.getInstance() uses the default time zone, so this is local midnight.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * The first date a start date may take: the day after the given date.
	 */
	public Date toDefaultDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(normalizeDate(date));
		cal.add(Calendar.DATE, 1);
		return cal.getTime();
	}

	/**
	 * The latest birth date of the minimum age of 18 on the given date.
	 */
	public Date toMinimumDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(normalizeDate(date));
		// Calendar.add keeps the day valid: 29 Feb 2024 minus 18 years gives 28 Feb 2006.
		cal.add(Calendar.YEAR, -18);
		return cal.getTime();
	}
}
