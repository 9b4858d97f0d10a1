package app.quote;

import java.util.Date;
import java.util.Vector;

/**
 * Calendar of the date cards: holds the picked date and tells its listeners when a day is
 * picked. The month, year and day labels of the card are kept in step by those listeners.
 */
public class DatePicker extends com.codename1.t.q {

	private Date currentDate = new Date();
	/**
	 * Both fields start as the same Date, so bU() and bV() agree until a pick.
	 */
	private Date selectedDate = currentDate;
	/**
	 * Nothing stops duplicates; a listener added twice is told twice.
	 */
	private Vector listeners = new Vector();

	public DatePicker(com.codename1.t.ae monthLabel, com.codename1.t.ae yearLabel, com.codename1.t.ae dayLabel, AppMain app) {
	}

	/**
	 * Sets the picked date and the month shown.
	 */
	public void a(Date date) {
		// Listeners are not told here; only pick() notifies them.
		currentDate = date;
		selectedDate = date;
	}

	public void a(com.codename1.t.b.b_2 listener) {
		listeners.addElement(listener);
	}

	/**
	 * The picked date.
	 */
	public Date bU() {
		return selectedDate;
	}

	/**
	 * The date the calendar was opened on.
	 */
	public Date bV() {
		return currentDate;
	}

	/**
	 * A day picked on the calendar, as a tap on it: the date becomes the picked one and the
	 * listeners are told.
	 */
	public void pick(Date date) {
		selectedDate = date;
		// Listeners are told in the order they were added, and each gets its own event.
		for (int i = 0; i < listeners.size(); i++) {
			((com.codename1.t.b.b_2) listeners.elementAt(i)).a(new com.codename1.t.b.a_2(this));
		}
	}

	// The Done handlers call these on the calendar before closing it; with nothing painted there
	// is nothing for them to do.
	public void c(boolean value) {
	}

	public void l() {
	}

	public void an() {
	}
}
