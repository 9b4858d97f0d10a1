package app.quote;

import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import parsing.regex.RegexMatcher;

/** Builds form panels, including the date picker panel. */
public class ProposalFormBuilder {
    public static int counter = 0;
    /** Header container of the date panel holding the month, day and year labels. */
    com.codename1.t.q container;
    /** Start date last picked, checked against the end date. */
    String dateText;
    private com.codename1.t.q contentContainer;
    int rowCount;
    int fieldCount;
    Vector groupHeaders;
    /** Holds the end-date button under the key "button", moved along when a start date is picked. */
    Hashtable dateParts;
    /** Holds the end-date button under the key "button", moved along when a renewal start date is picked. */
    Hashtable alternateComponents;
    /** Renewal start date last picked. */
    Date lastDate;
    com.codename1.e.h activeCalendar;
    /** Month label in the date panel header. */
    com.codename1.t.ae logoLabel;
    /** Day-of-month label in the date panel header. */
    com.codename1.t.ae countLabel;
    /** Year label in the date panel header. */
    com.codename1.t.ae headerLabel;
    /** Maps a date button to the full text of its date. */
    private Hashtable checkboxValues = new Hashtable();
    /** Maps a date button to its date as yyyy-MM-dd. */
    private Hashtable componentValues = new Hashtable();
    /** Maps a date button to its formatted date. */
    private Hashtable dateByComponent = new Hashtable();
    /** Number of years, as text, added to a renewal start date to get its end date. */
    private String lastValue = "";
    ButtonStyler helper = new ButtonStyler();
    int startIndex = 1;
    Vector items = new Vector();
    /** Date helper for month numbers and date normalization. */
    DateFormatter dateHelper = new DateFormatter();
    /** Application helpers for dialogs, month names and styling. */
    private AppMain app;
    /** Product code; "25" with flag "1" requires an age of at least 18. */
    private String productCode;
    /** Display format for dates shown on date buttons. */
    DateFormat dateFormat;

    /**
     * Builds the date-picker panel used to select a calendar date (e.g. date of birth).
     *
     * @param checkbox button that triggered the picker; it stores the selected value
     * @param month    month label updated with the long month name
     * @param year     year label updated with the year
     * @param day      day label updated with the day number
     * @param ageCode  rule code (18 = date of birth, 19 and 24 = start dates, 20 = end date, else any valid date)
     * @param initial  initial date shown in the picker
     * @param flag     extra rule flag
     * @return the composed date panel
     */
    public com.codename1.t.q buildDatePanel(final com.codename1.t.d_2 checkbox, final com.codename1.t.ae month, final com.codename1.t.ae year, final com.codename1.t.ae day, final String ageCode, Date initial, final String flag) {
        com.codename1.t.q outer = new com.codename1.t.q(new com.codename1.t.e.a_2());
        outer.a_("mainCont");
        logoLabel = new com.codename1.t.ae();
        countLabel = new com.codename1.t.ae();
        headerLabel = new com.codename1.t.ae();
        final DatePicker picker = new DatePicker(logoLabel, countLabel, headerLabel, app);
        picker.a(initial);

        // This listener keeps the month, day and year header in step with the picker as the user
        // moves through dates, before Done is pressed.
        picker.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 evt) {
                Date parsed = picker.bU();
                String s = Logger.formatDate(parsed).toString();
                // The formatted date is split on spaces. Index 1 is read as the month name, index
                // 2 as the day and index 5 as the year, and the same positions are used everywhere
                // in this class.
                String[] parts = StringSplitter.split(s, " ");
                String month = app.expandMonthName(parts[1]);
                logoLabel.c(month);
                countLabel.c("" + parts[2]);
                headerLabel.c("" + parts[5]);
            }
        });

        com.codename1.t.q bottomPanel = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 1));
        bottomPanel.a_("contBacktop");
        final com.codename1.t.n backButton = new com.codename1.t.n(
                "Done") {
            public void a(com.codename1.t.b.a_2 c) {

                Date date = picker.bU();
                String cc = Logger.formatDate(date).toString();
                String[] dt = StringSplitter.split(cc, " ");

                String mon = dateHelper.toMonthNumber(dt[1]);
                String myMon = app.expandMonthName(dt[1]);
                logoLabel.c(myMon);

                countLabel.c("" + dt[2]);
                headerLabel.c("" + dt[5]);

                // This builds yyyy-MM-dd from the year, the month number and the day, for example
                // 2024-03-05. Every check below, and the componentValues map, relies on this
                // shape.
                String dt2 = dt[5] + "-" + mon + "-" + dt[2];
                if ("18".equalsIgnoreCase(ageCode)) {
                    // The yyyy-MM-dd text is compared as a number, so a date of birth of today
                    // passes and any future date is rejected.
                    boolean result = isOnOrBefore(dt2, formatIsoDate(new Date()));
                    if (result) {
                        if ("25".equalsIgnoreCase(productCode) && "1".equalsIgnoreCase(flag)) {
                            // The age check only applies to product "25" with flag "1". The date
                            // is measured in completed years against today, so someone turning 18
                            // tomorrow counts as 17.
                            int age = ageInYears(date, new Date());
                            if (age < 18) {
                                com.codename1.t.s dlg = new com.codename1.t.s();
                                app.populateDialog(dlg, "Date of Birth should be greater than or equal to 18.", "Date").cf();
                            }
                        }

                        String s = Logger.formatDate(parseIsoDate(dt2)).toString();
                        String[] sp = StringSplitter.split(s, " ");
                        month.c(sp[1]);
                        year.c(sp[5]);
                        day.c(sp[2]);

                        // One button has three stored forms: the full formatted text, yyyy-MM-dd
                        // as built, and formatIsoDate of the parsed date. All three are written
                        // together so that they agree.
                        checkboxValues.put(checkbox, s);

                        componentValues.put(checkbox, dt2);
                        dateByComponent.put(checkbox, formatIsoDate(parseIsoDate(dt2)));
                    } else {

                        // The rejected date is not stored, and the button keeps its previous
                        // value.
                        com.codename1.t.s dlg1 = new com.codename1.t.s();
                        app.populateDialog(dlg1,
                                "Select Valid Date of Birth", "Date").cf();
                    }

                } else if ("19".equalsIgnoreCase(ageCode)) {
                    boolean result2 = isAfter(dt2, formatIsoDate(new Date()));
                    if (result2) {
                        String s = Logger.formatDate(parseIsoDate(dt2)).toString();
                        String[] sp = StringSplitter.split(s, " ");
                        dateText = formatIsoDate(parseIsoDate(dt2));
                        checkbox.c(dateFormat.format(parseIsoDate(dt2)));
                        checkboxValues.put(checkbox, s);

                        componentValues.put(checkbox, dt2);
                        dateByComponent.put(checkbox, formatIsoDate(parseIsoDate(dt2)));
                        if (dateParts != null) {
                            com.codename1.t.d_2 endC = (com.codename1.t.d_2) dateParts
                                    .get("button");
                            // Picking a code 19 start date also moves the end-date button to
                            // exactly one year later. All three maps are updated for the end
                            // button so they stay consistent with its label. Example: start
                            // 2024-02-10 gives end 2025-02-10.
                            Date add1 = addYears(parseIsoDate(dt2), 1);
                            checkboxValues
                                    .put(endC, Logger.formatDate(add1));
                            componentValues.put(endC,
                                    formatIsoDate2(add1));
                            dateByComponent.put(endC,
                                    formatIsoDate(add1));

                            endC.c(dateFormat.format(add1));
                            endC.aK().aL();
                        }
                    } else {
                        com.codename1.t.s dlg1 = new com.codename1.t.s();
                        app.populateDialog(dlg1,
                                "Start Date must be greater than Current date", "Date").cf();
                    }
                } else if ("24".equalsIgnoreCase(ageCode)) {
                    boolean result2 = isAfter(dt2, formatIsoDate(new Date()));
                    if (result2) {
                        String s = Logger.formatDate(parseIsoDate(dt2)).toString();
                        String[] sp = StringSplitter.split(s, " ");
                        dateText = formatIsoDate(parseIsoDate(dt2));
                        // lastDate keeps the renewal start as a Date, and dateText keeps the same
                        // day as yyyy-MM-dd for a later end-date check.
                        lastDate = parseIsoDate(dt2);
                        year.c(sp[5]);
                        month.c(sp[1]);
                        day.c(sp[2]);
                        checkboxValues.put(checkbox, s);

                        componentValues.put(checkbox, dt2);
                        dateByComponent.put(checkbox, formatIsoDate(parseIsoDate(dt2)));
                        if (alternateComponents != null) {
                            com.codename1.t.d_2 endC = (com.codename1.t.d_2) alternateComponents
                                    .get("button");
                            // lastValue has to hold integer text, because it is parsed here as the
                            // number of years in the renewal term. Start 2024-02-10 with "3" gives
                            // 2027-02-10.
                            int e = Integer.parseInt(lastValue);
                            Date add1 = addYears(parseIsoDate(dt2), e);
                            checkboxValues
                                    .put(endC, Logger.formatDate(add1));
                            componentValues.put(endC,
                                    formatIsoDate2(add1));
                            dateByComponent.put(endC,
                                    formatIsoDate(add1));

                            endC.c(dateFormat.format(add1));
                            endC.aK().aL();
                        }
                    } else {

                        com.codename1.t.s dlg1 = new com.codename1.t.s();
                        app.populateDialog(dlg1,
                                "Start Date must be greater than Current date", "Date").cf();

                    }

                } else if ("20".equalsIgnoreCase(ageCode)) {
                    // dateText is the start date stored by a code 19 or 24 pick, as yyyy-MM-dd.
                    // That start date has to be picked before the end date, so there is a value to
                    // compare against.
                    boolean result2 = isAtLeastOneYearLater(dateText, dt2);
                    if (result2) {

                        String s = Logger.formatDate(parseIsoDate(dt2)).toString();
                        String[] sp = StringSplitter.split(s, " ");

                        checkbox.c(dateFormat.format(parseIsoDate(dt2)));
                        checkboxValues.put(checkbox, s);

                        componentValues.put(checkbox, dt2);
                        dateByComponent.put(checkbox, formatIsoDate(parseIsoDate(dt2)));

                    } else {
                        com.codename1.t.s dlg1 = new com.codename1.t.s();
                        app.populateDialog(dlg1,
                                "End Date must be greater than Start Date", "Date").cf();
                    }
                } else {
                    // Codes other than 18, 19, 20 and 24 only need a well-formed yyyy-MM-dd date.
                    if (isIsoDate(dt2)) {
                        String s = Logger.formatDate(parseIsoDate(dt2)).toString();
                        String[] sp = StringSplitter.split(s, " ");

                        checkbox.c(dateFormat.format(parseIsoDate(dt2)));
                        checkboxValues.put(checkbox, s);

                        componentValues.put(checkbox, dt2);
                        dateByComponent.put(checkbox, formatIsoDate(parseIsoDate(dt2)));
                    } else {
                        com.codename1.t.s dlg1 = new com.codename1.t.s();
                        app.populateDialog(dlg1,
                                "Select Valid Date", "Date").cf();
                    }
                }
                // This runs after every branch, including rejected picks.
                checkbox.aK().aL();
            }

        };
        final com.codename1.t.d_2 next = new com.codename1.t.d_2(
                backButton);

            // Small "rim" screens (width below 490) get a different button style, header layout
            // and label scale (.075 instead of .04).
            if ("rim".equalsIgnoreCase(DeviceInfo.platform) && DeviceInfo.screenWidth < 490) {
                next.a_("popupquote");
            } else {
                next.a_("Quote");
            }

        app.buttonStyler.styleNormalButton(next);

        bottomPanel.a((com.codename1.t.o) next);
        if ("rim".equalsIgnoreCase(DeviceInfo.platform) && DeviceInfo.screenWidth < 490) {
            container = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
        } else {
            container = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        }
        container.a_("mainCont");
        logoLabel.a_("monthLabelUiid");
        countLabel.a_("monthLabelUiid");
        headerLabel.a_("monthLabelUiid");

        if ("rim".equalsIgnoreCase(DeviceInfo.platform) && DeviceInfo.screenWidth < 490) {
            app.themeManager.styleLabel(logoLabel, .075f, false, ThemeConstants.primaryColor);
            app.themeManager.styleLabel(countLabel, .075f, true, ThemeConstants.borderColor);
            app.themeManager.styleLabel(headerLabel, .075f, false, ThemeConstants.primaryColor);
        } else {
            app.themeManager.styleLabel(logoLabel, .04f, false, ThemeConstants.primaryColor);
            app.themeManager.styleLabel(countLabel, .04f, true, ThemeConstants.borderColor);
            app.themeManager.styleLabel(headerLabel, .04f, false, ThemeConstants.primaryColor);
        }

        // The header labels are filled from the picker before the panel is shown, so they are not
        // empty until the first change.
        String cc = Logger.formatDate(picker.bV()).toString();
        String[] dt = StringSplitter.split(cc, " ");
        String myMon = app.expandMonthName(dt[1]);

        logoLabel.c(myMon);

        countLabel.c("" + dt[2]);
        headerLabel.c("" + dt[5]);

        container.a((com.codename1.t.o) logoLabel);
        container.a((com.codename1.t.o) countLabel);
        container.a((com.codename1.t.o) headerLabel);

        com.codename1.t.q qr = new com.codename1.t.q(new com.codename1.t.e.b_2(2));

        qr.a_("ContainerTopLine");
        qr.aZ().a(ThemeConstants.primaryColor);
        qr.aZ().h(255);

        container.a(qr);

        // The picker goes in the center, the Done button in the south and the month/day/year
        // header in the north.
        outer.a((Object) "Center", (com.codename1.t.o) picker);

        outer.a((Object) "South", (com.codename1.t.o) bottomPanel);

        outer.a((Object) "North", (com.codename1.t.o) container);

        return outer;
    }

    /**
     * Formats the given date as an ISO date string (yyyy-MM-dd).
     *
     * @param date a date
     * @return an ISO date string (yyyy-MM-dd).
     */
    public String formatIsoDate2(Date date) {
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
        return isoFormat.format(date);
    }

    public boolean isOnOrBefore(String dt1, String dt2) {
        String[] sp = StringSplitter.split(dt1, "-");
        // Joining the three fields gives a yyyyMMdd integer, for example 2024-03-05 becomes
        // 20240305. Numeric order then matches calendar order, but only while month and day are
        // always two digits. The month number and the day text both need a leading zero when below
        // 10.
        int da1 = Integer.parseInt(sp[0] + sp[1] + sp[2]);
        String[] sp1 = StringSplitter.split(dt2, "-");
        int da2 = Integer.parseInt(sp1[0] + sp1[1] + sp1[2]);

        if (da1 <= da2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses a string date in the form
     * yyyy-MM-dd to a Date object.
     *
     * @param txt Text to parse into a date.
     * @return the corresponding date.
     */
    public static Date parseIsoDate2(String txt) {
        // This returns null when the text cannot be parsed, after printing the stack trace.
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dd = null;
        try {
            dd = isoFormat.parse(txt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dd;
    }

    public Date addYears(Date date, int years) {
        Date d = null;
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // On the "rim" platform the year field is set directly; elsewhere Calendar.add is
            // used. Either way, 29 Feb plus one year becomes 28 Feb after Calendar normalises the
            // date.
            if ("rim".equalsIgnoreCase(DeviceInfo.platform)) {
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + years);
            } else {
                cal.add(Calendar.YEAR, years);
            }
            // Any exception in this block leaves d null, and callers receive that null.
            d = dateHelper.normalizeDate(cal.getTime());
        } catch (Exception ed) {

        }
        return d;
    }

    public boolean isAfter(String dt1, String dt2) {
        String[] sp = StringSplitter.split(dt1, "-");
        // This uses the same yyyyMMdd joining as isOnOrBefore, but the comparison is strict, so an
        // equal date returns false. A start date of today is therefore refused.
        int da1 = Integer.parseInt(sp[0] + sp[1] + sp[2]);
        String[] sp1 = StringSplitter.split(dt2, "-");
        int da2 = Integer.parseInt(sp1[0] + sp1[1] + sp1[2]);

        if (da1 > da2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true if dt2 is >= 1 full year after dt1.
     */
    public boolean isAtLeastOneYearLater(String dt1, String dt2) {
        // The numeric parses only reject malformed yyyy-MM-dd input.
        String[] sp1 = StringSplitter.split(dt1, "-");
        int da1 = Integer.parseInt(sp1[0] + sp1[1] + sp1[2]); // yyyyMMdd
        String[] sp2 = StringSplitter.split(dt2, "-");
        int da2 = Integer.parseInt(sp2[0] + sp2[1] + sp2[2]); // yyyyMMdd

        // Only this count of completed years decides the result. Start 2024-06-15 with end
        // 2025-06-14 gives 0 and is refused; end 2025-06-15 gives 1 and is accepted.
        int years = completedYearsBetween(parseIsoDate(dt1), parseIsoDate(dt2));

        return years >= 1 ? true : false;
    }

    public static int completedYearsBetween(Date a, Date b) {
        java.util.Calendar ca = toCalendar(a);
        java.util.Calendar cb = toCalendar(b);

        int y = cb.get(java.util.Calendar.YEAR) - ca.get(java.util.Calendar.YEAR);

        // The difference in years drops by one while b has not yet reached a's month and day. For
        // 2023-06-15 to 2024-06-14 this gives 1 - 1 = 0.
        if (   ca.get(java.util.Calendar.MONTH) > cb.get(java.util.Calendar.MONTH)
                || (ca.get(java.util.Calendar.MONTH) == cb.get(java.util.Calendar.MONTH)
                && ca.get(java.util.Calendar.DAY_OF_MONTH) > cb.get(java.util.Calendar.DAY_OF_MONTH))) {
            y--;
        }
        return y;
    }

    public static java.util.Calendar toCalendar(Date d) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(d);
        return c;
    }

    /** Age in completed years at asOf for the birth date dob. */
    public static int ageInYears(Date dob, Date asOf) {
        java.util.Calendar d = toCalendar(dob);
        java.util.Calendar a = toCalendar(asOf);
        int years = a.get(java.util.Calendar.YEAR) - d.get(java.util.Calendar.YEAR);
        // The year count drops by one before the birthday in the asOf year. Born 2006-09-01 with
        // asOf 2024-08-31 gives 18 - 1 = 17.
        if (d.get(java.util.Calendar.MONTH) > a.get(java.util.Calendar.MONTH)
                || (d.get(java.util.Calendar.MONTH) == a.get(java.util.Calendar.MONTH)
                && d.get(java.util.Calendar.DAY_OF_MONTH) > a.get(java.util.Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }

    /** Validates an email address format. */
    public static boolean isValidEmail(String email) {
        // The address needs a local part, an '@', a domain, and a final label of at least two
        // letters.
        RegexMatcher pattern = new RegexMatcher(
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

        boolean found = pattern.matches(email);
        if (!found) {
            return false;
        } else {
            return true;
        }
    }

    /** Validates free-text fields: letters, digits, spaces and the listed punctuation only. */
    public static boolean isValidFreeText(String text) {
        // The whole string must match and must not be empty. Letters, digits, space and the listed
        // punctuation are the only characters allowed.
        RegexMatcher pattern = new RegexMatcher(
                "^[a-zA-Z0-9 [\\]{}|():;?/*,-.\\\\]+$");
        return pattern.matches(text);
    }
}
