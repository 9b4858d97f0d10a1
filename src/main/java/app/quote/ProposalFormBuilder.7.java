package app.quote;

import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;
import com.codename1.t.e_2;
import com.codename1.t.k_2;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

// Form helper: label rows from the collected form values and the date-picker card.
public class ProposalFormBuilder {

    public static int counter = 0;
    private com.codename1.t.q listCont;
    com.codename1.t.q container;
    String dateText;
    private String groupType;
    int rowCount;
    Vector groupHeaders;
    Hashtable dateParts;
    Hashtable alternateComponents;
    Date lastDate;
    com.codename1.e.h activeCalendar;
    com.codename1.t.ae logoLabel;
    com.codename1.t.ae headerLabel;
    com.codename1.t.ae countLabel;
    private Hashtable checkboxValues = new Hashtable();
    private Hashtable componentValues = new Hashtable();
    private Hashtable dateByComponent = new Hashtable();
    private int repeatIndex = 0;
    private int ageValue = 0;
    private int applicantAge = 0;
    private int activeActions = 0;
    private Hashtable cache = new Hashtable();
    private String lastValue = "";
    private String answer = "NO";
    ButtonStyler helper = new ButtonStyler();
    int startIndex = 1;
    Vector items = new Vector();
    Hashtable formData2 = new Hashtable();
    DateFormatter dateFormatter = new DateFormatter();
    private MainApp app;
    private String productCode;
    DateFormat dateFormat;

    /**
     * Builds one ProductInfo row per entry in components and applies the age rules and value
     * blanking. The rows come out in Hashtable key order, which is not the order the keys were
     * added.
     */
    public Vector buildAgedRows(Hashtable buttonGroups, Hashtable components, boolean excludeInactiveActions, boolean ageGreaterThanEqualTo100Years, IncomeDetails formInfo) {
        Vector product = new Vector();
        Iterator it = components.keySet().iterator();
        int index = 0;
        while (it.hasNext()) {
            try {
                // Keys may be Integer or String, since both are read through String.valueOf. A key
                // that does not parse falls back to index 0, so that entry reuses the first
                // ProductInfo.
                index = Integer.parseInt(String.valueOf(it.next()));
            } catch (Exception e) {
                e.printStackTrace();
                index = 0;
            }
            // Each components key must also exist in buttonGroups under the same Integer.
            // Otherwise obj is null and the getUnit call below throws.
            ProductInfo obj = (ProductInfo) buttonGroups.get(index);
            String repName = "";
            // Repeated groups carry the current repeatIndex as their sequence. Every other group
            // is sent as sequence "0".
            if ("repeated".equalsIgnoreCase(obj.getUnit())) {
                repName = "" + repeatIndex;
            } else {
                repName = "0";
            }
            String value = "";

            if (components.get(index) instanceof com.codename1.t.av) {
                com.codename1.t.av field = (com.codename1.t.av) components.get(index);
                obj.setQuantity(field.r());
                product.add(obj);
                // When the over-100 switch is on and ageValue is at least 100, the label value is
                // blanked. The quantity above still keeps the typed text.
                value = (ageGreaterThanEqualTo100Years && ageValue >= 100) ? value = "" : field.r();
                if ("repeated".equalsIgnoreCase(obj.getUnit()) && index == 0) {
                    // Only the first field (index 0) of a repeated group is remembered per repeat
                    // sequence in formData2.
                    formData2.put(repeatIndex, field.r());
                }
                // Brands "28"/"29" are kept ("Y") only while applicantAge is under 18. Otherwise
                // they are marked "N" and their label value is cleared.
                if ("29".equals(obj.getBrand()) || "28".equals(obj.getBrand())) {
                    if (applicantAge < 18) {
                        obj.setCode("Y");
                    } else {
                        obj.setCode("N");
                        value = "";
                    }
                } else if ("34".equals(obj.getBrand()) || "33".equals(obj.getBrand())) {
                    if (activeActions < 18) {
                        obj.setCode("Y");
                    } else {
                        obj.setCode("N");
                        value = "";
                    }
                }else{
                obj.setCode("Y");
                }
                // createLabelEntry stores into a Hashtable, which rejects null values. So value
                // here is always a non-null string.
                obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, value));
            } else if (components.get(index) instanceof k_2) {
                // In this mode brand "21" passes its selection through. All other selects are
                // "YES"/"Y" only when both the shared answer and the select read YES. Otherwise
                // they are forced to "NO"/"N".
                if (excludeInactiveActions) {
                    if ("21".equalsIgnoreCase(obj.getBrand())) {
                        k_2 cb = (k_2) components.get(index);
                        obj.setQuantity((String) cb.E());
                        product.add(obj);
                        obj.setCode("Y");
                        // cache must hold a String for cb. A missing entry is null, and
                        // Hashtable.put then throws NullPointerException.
                        obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, (String) cache.get(cb)));
                    } else {
                        k_2 cb = (k_2) components.get(index);
                         if("YES".equalsIgnoreCase(answer)) {
                        if ("YES".equalsIgnoreCase((String)cb.E())) {
                            obj.setQuantity("YES");
                            obj.setCode("Y");
                        } else {
                            obj.setQuantity("NO");
                            obj.setCode("N");
                        }
                         }else {
                            obj.setQuantity("NO");
                            obj.setCode("N");
                        }
                        product.add(obj);
                        obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, (String) cache.get(cb)));
                    }
                } else {
                    k_2 cb = (k_2) components.get(index);
                    obj.setQuantity((String) cb.E());
                    product.add(obj);
                    if (ageGreaterThanEqualTo100Years && ageValue >= 100) {
                        value = "";
                    } else if ("43".equalsIgnoreCase(obj.getBrand())) {
                        // pipe-separated flags; the last flag adds the detail field's text
                        if ("1".equalsIgnoreCase(formInfo.getIncomeFlag())) {
                            if (formInfo.isStudent()) {
                                if (formInfo.isNce()) {
                                    if (formInfo.isDependent()) {
                                        value = "1|1|1" + "|1|" + formInfo.getDetailField().r().trim();
                                    } else {
                                        value = "1|1|1" + "|0|";
                                    }
                                } else {
                                    if (formInfo.isDependent()) {
                                        value = "1|1|0" + "|1|" + formInfo.getDetailField().r().trim();
                                    } else {
                                        value = "1|1|0" + "|0|";
                                    }
                                }
                            } else {
                                if (formInfo.isNce()) {
                                    if (formInfo.isDependent()) {
                                        value = "1|0|1" + "|1|" + formInfo.getDetailField().r().trim();
                                    } else {
                                        value = "1|0|1" + "|0|";
                                    }
                                } else {
                                    if (formInfo.isDependent()) {
                                        value = "1|0|0" + "|1|" + formInfo.getDetailField().r().trim();
                                    } else {
                                        value = "1|0|0" + "|0|";
                                    }
                                }

                            }
                        } else {
                            value = "0";
                        }
                    } else {
                        value = (String) cache.get(cb);
                    }
                    // Brand "30" uses the applicantAge under-18 rule and brand "35" uses the
                    // activeActions rule. Both run after the value is built, so an "N" clears even
                    // the pipe string.
                    if ("30".equals(obj.getBrand())) {
                        if (applicantAge < 18) {
                            obj.setCode("Y");
                        } else {
                            obj.setCode("N");
                            value = "";
                        }
                    } else if ("35".equals(obj.getBrand())) {
                        if (activeActions < 18) {
                            obj.setCode("Y");
                        } else {
                            obj.setCode("N");
                            value = "";
                        }
                    }else{
                    obj.setCode("Y");
                    }
                    obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, value));
                }
            } else if (components.get(index) instanceof com.codename1.e.h) {
                com.codename1.e.h button = (com.codename1.e.h) components.get(index);
                // checkboxValues must already hold this button's formatted date, which
                // buildDateCard stores on Done. Index 1 is read as month, 2 as day and 5 as year,
                // so the string needs at least six space-separated fields.
                String subsequentDates[] = StringSplitter.split((String) checkboxValues.get(button), " ");
                // The quantity is shown as "day month,year", for example "05 Mar,2024" from fields
                // 2, 1 and 5.
                obj.setQuantity(subsequentDates[2] + " " + subsequentDates[1] + "," + subsequentDates[5]);
                product.add(obj);
                obj.setCode("Y");
                // The label value uses the ISO-form copy from dateByComponent, not the display
                // form used for the quantity.
                obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, (String) dateByComponent.get(button)));
            } else if (components.get(index) instanceof com.codename1.t.d_2) {
                com.codename1.t.d_2 button = (com.codename1.t.d_2) components.get(index);
                String subsequentDates[] = StringSplitter.split((String) checkboxValues.get(button), " ");
                obj.setQuantity(subsequentDates[2] + " " + subsequentDates[1] + "," + subsequentDates[5]);
                product.add(obj);
                obj.setCode("Y");
                obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, (String) dateByComponent.get(button)));
            } else if (components.get(index) instanceof com.codename1.t.q) {
                com.codename1.t.q comp = (com.codename1.t.q) components.get(index);
                obj.setQuantity((String) cache.get(comp));
                product.add(obj);
                obj.setCode("Y");
                obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, (String) cache.get(comp)));

            } else if (components.get(index) instanceof e_2) {
                e_2 comp = (e_2) components.get(index);
                Object object = cache.get(comp);
                String valueSelected = "";
                if (object instanceof com.codename1.t.av) {
                    com.codename1.t.av textField = (com.codename1.t.av) object;
                    valueSelected = textField.r();
                } else {
                    valueSelected = (String) object;
                }
                obj.setQuantity(valueSelected);
                product.add(obj);
                obj.setCode("Y");
                obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, valueSelected));
            }

        }
        return product;
    }

    /**
     * Unlike buildAgedRows, this version assumes components is keyed by the Integers 0 to size-1.
     * A gap in the keys yields null and no row for that slot. Rows come out in index order.
     */
    public Vector buildRows(Hashtable buttonGroups, Hashtable components) {
        Vector product = new Vector();
        Iterator it = components.keySet().iterator();
        for (int i = 0; i < components.size(); i++) {
            ProductInfo obj = (ProductInfo) buttonGroups.get(i);
            String repName = "";
            if ("repeated".equalsIgnoreCase(obj.getUnit())) {
                repName = "" + repeatIndex;
            } else {
                repName = "0";
            }
            if (components.get(i) instanceof com.codename1.t.av) {
                com.codename1.t.av field = (com.codename1.t.av) components.get(i);
                obj.setQuantity(field.r());
                // The price field doubles as a tag that routes name, mobile and email text into
                // the tracking helper.
                if ("name".equalsIgnoreCase(obj.getPrice())) {
                    app.trackingHelper.setName(field.r());
                } else if ("mobile".equalsIgnoreCase(obj.getPrice())) {
                    app.trackingHelper.setMobile(field.r());
                } else if ("emailid".equalsIgnoreCase(obj.getPrice())) {
                    app.trackingHelper.setEmail(field.r());
                }
                product.add(obj);
                if ("repeated".equalsIgnoreCase(obj.getUnit()) && i == 0) {
                    formData2.put(repeatIndex, field.r());
                }
                obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, field.r()));
            } else if (components.get(i) instanceof k_2) {
                k_2 cb = (k_2) components.get(i);
                // A select still on its "Select" placeholder is stored with an empty quantity. Its
                // label value still comes from cache.
                if ("Select".equalsIgnoreCase((String) cb.E())) {
                    obj.setQuantity("");
                } else
                    obj.setQuantity((String) cb.E());
                product.add(obj);
                obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, (String) cache.get(cb)));
            } else if (components.get(i) instanceof com.codename1.e.h) {
                com.codename1.e.h button = (com.codename1.e.h) components.get(i);
                String subsequentDates[] = StringSplitter.split((String) checkboxValues.get(button), " ");
                obj.setQuantity(subsequentDates[2] + " " + subsequentDates[1] + "," + subsequentDates[5]);
                product.add(obj);
                obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, (String) dateByComponent.get(button)));
            } else if (components.get(i) instanceof com.codename1.t.q) {
                com.codename1.t.q comp = (com.codename1.t.q) components.get(i);
                obj.setQuantity((String) cache.get(comp));
                product.add(obj);
                obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, (String) cache.get(comp)));

            } else if (components.get(i) instanceof e_2) {
                e_2 comp = (e_2) components.get(i);
                obj.setQuantity((String) cache.get(comp));
                product.add(obj);
                obj.setProperties(createLabelEntry(obj.getUnit(), obj.getImageUrl(), obj.getDescription(), repName, (String) cache.get(comp)));
            }
        }
        return product;
    }

    /**
     * Builds the per-label map sent for each row. Consumers read these exact key names, including
     * "repeateseq". No argument may be null, because Hashtable.put throws on null values.
     */
    public Hashtable createLabelEntry(String grouptype, String groupid, String labelid, String labelseq, String labelValue) {
        Hashtable hs = new Hashtable();
        hs.put("grouptype", grouptype);
        hs.put("groupid", groupid);
        hs.put("labelid", labelid);
        hs.put("repeateseq", labelseq);
        hs.put("labelvalue", labelValue);
        return hs;
    }

/**
 * Builds the date-picker card. The month, day and year labels sit at the top, the picker in the
 * center, and Done at the bottom. code selects which validation Done applies: "18" birth date,
 * "19"/"24" start date, "20" end date, anything else any valid date.
 */
public com.codename1.t.q buildDateCard(final com.codename1.e.h button, final com.codename1.t.ae month, final com.codename1.t.ae year, final com.codename1.t.ae day, String code, Date startDate, String startYear) {
        com.codename1.t.q cont = new com.codename1.t.q(new com.codename1.t.e.a_2());
        cont.a_("mainCont");
        logoLabel = new com.codename1.t.ae();
        countLabel = new com.codename1.t.ae();
        headerLabel = new com.codename1.t.ae();
        final DatePicker picker = new DatePicker(logoLabel, headerLabel, countLabel, app);
        picker.a(startDate);

        // Live preview: each change in the picker updates only the three header labels. The
        // caller's labels and the stored maps change only on Done.
        picker.a(new com.codename1.t.b.b_2() {

            @Override
            public void a(com.codename1.t.b.a_2 evt) {

                String subsequentDates[] = StringSplitter.split(Logger.formatDate((picker.bU())).toString(), " ");
                String MonthName = app.expandMonthName(subsequentDates[1]);
                logoLabel.c(MonthName);
                countLabel.c("" + subsequentDates[2]);
                headerLabel.c("" + subsequentDates[5]);
            }
        });
        com.codename1.t.q northCont = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 1));
        northCont.a_("contBacktop");
        com.codename1.t.n pbk = new com.codename1.t.n("Done") {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
                Date pickedDate= picker.bU();
                String subsequentDates[] = StringSplitter.split(Logger.formatDate(pickedDate).toString(), " ");
                String quantity = dateFormatter.toMonthNumber(subsequentDates[1]);
                String MonthName = app.expandMonthName(subsequentDates[1]);
                logoLabel.c(MonthName);
                countLabel.c("" + subsequentDates[2]);
                headerLabel.c("" + subsequentDates[5]);
                // mydate is assembled as year-month-day so the ISO helpers can parse and compare
                // it.
                String mydate = subsequentDates[5] + "-" + quantity + "-" + subsequentDates[2];
                Integer n = Integer.parseInt(subsequentDates[2]);
                 // Birth date must be today or earlier. For product "25" with startYear "1", an
                 // age under 18 only raises a warning, and the date is still stored below.
                 if ("18".equalsIgnoreCase(code))
                {
                    if (isOnOrBefore(mydate, formatIsoDate(new Date()))) { //if selected date is before/equal to current date
                    if ("25".equalsIgnoreCase(productCode) && "1".equalsIgnoreCase(startYear)) {//warn when the age is under 18
                        if (ageInYears(pickedDate, new Date()) < 18) {
                            com.codename1.t.s cancel = new com.codename1.t.s();
                            app.populateDialog(cancel, "Date of Birth should be greater than or equal to 18.", "Date").cf();
                        }
                    }
                        String subsequentDates1[] = StringSplitter.split(Logger.formatDate(parseIsoDate(mydate)).toString(), " ");
                        month.c(subsequentDates1[1]);
                        year.c(subsequentDates1[5]);
                        day.c(subsequentDates1[2]);
                        // Each accepted date is written to three maps with different shapes.
                        // checkboxValues holds the display form split by the row builders.
                        // componentValues holds the raw year-month-day text. dateByComponent holds
                        // the ISO form used as the label value. All three must be updated
                        // together.
                        checkboxValues.put(button, Logger.formatDate(parseIsoDate(mydate)).toString());
                        componentValues.put(button, mydate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(mydate)));
                    } else {//if selected date is after current date
                        com.codename1.t.s cancel = new com.codename1.t.s();
                        app.populateDialog(cancel, "Select Valid Date of Birth", "Date").cf();
                    }

                } else if ("19".equalsIgnoreCase(code)) {
                    // Start date must be strictly after today. It is kept in dateText because the
                    // end-date check under code "20" compares against it.
                    if (isAfter(mydate, formatIsoDate(new Date()))) { //start date>current date
                        String subsequentDates1[] = StringSplitter.split(Logger.formatDate(parseIsoDate(mydate)).toString(), " ");
                        dateText = formatIsoDate(parseIsoDate(mydate)); //store startDate in a variable
                        year.c(subsequentDates1[5]);
                        month.c(subsequentDates1[1]);
                        day.c(subsequentDates1[2]);
                        checkboxValues.put(button, Logger.formatDate(parseIsoDate(mydate)).toString());
                        componentValues.put(button, mydate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(mydate)));
                        // When an end-date set is registered, the end date is filled to exactly
                        // one year after the start and written to the same three maps.
                        if (dateParts != null) { //auto select end date
                            com.codename1.e.h button2 = (com.codename1.e.h) dateParts.get("button");
                            com.codename1.t.ae month2 = (com.codename1.t.ae) dateParts.get("month");
                            com.codename1.t.ae year2 = (com.codename1.t.ae) dateParts.get("year");
                            com.codename1.t.ae day2 = (com.codename1.t.ae) dateParts.get("day");
                            Date newDate = addYears(parseIsoDate(mydate), 1); // add 1 year
                            String subsequentDates2[] = StringSplitter.split(Logger.formatDate(newDate).toString(), " ");
                            checkboxValues.put(button2, Logger.formatDate(newDate).toString());
                            componentValues.put(button2, toYearMonthDay(newDate));
                            dateByComponent.put(button2, formatIsoDate(newDate));
                            month2.c(subsequentDates2[1]);
                            year2.c(subsequentDates2[5]);
                            day2.c(subsequentDates2[2]);
                            // Refreshes the end-date labels' parent so the auto-filled values are
                            // shown.
                            day2.aK().aL();
                        }
                    } else//if current date>start date
                    {
                        com.codename1.t.s cancel = new com.codename1.t.s();
                        app.populateDialog(cancel, "Start Date must be greater than Current date", "Date").cf();
                    }
                }
                else if ("24".equalsIgnoreCase(code)) {
                    if (isAfter(mydate, formatIsoDate(new Date()))) { //start date>current date
                        String subsequentDates1[] = StringSplitter.split(Logger.formatDate(parseIsoDate(mydate)).toString(), " ");
                        dateText = formatIsoDate(parseIsoDate(mydate));
                        // Same as code "19", but the end date is offset by lastValue years.
                        // lastValue must hold an integer before Done is pressed, or parseInt
                        // throws.
                        lastDate = parseIsoDate(mydate);
                        year.c(subsequentDates1[5]);
                        month.c(subsequentDates1[1]);
                        day.c(subsequentDates1[2]);
                        checkboxValues.put(button, Logger.formatDate(parseIsoDate(mydate)).toString());
                        componentValues.put(button, mydate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(mydate)));
                        if (alternateComponents != null) { //auto select end date
                            com.codename1.e.h button2 = (com.codename1.e.h) alternateComponents.get("button");
                            com.codename1.t.ae month2 = (com.codename1.t.ae) alternateComponents.get("month");
                            com.codename1.t.ae year2 = (com.codename1.t.ae) alternateComponents.get("year");
                            com.codename1.t.ae day2 = (com.codename1.t.ae) alternateComponents.get("day");
                            int years = Integer.parseInt(lastValue);
                            Date newDate = addYears(parseIsoDate(mydate), years);
                            String subsequentDates2[] = StringSplitter.split(Logger.formatDate(newDate).toString(), " ");
                            checkboxValues.put(button2, Logger.formatDate(newDate).toString());
                            componentValues.put(button2, toYearMonthDay(newDate));
                            dateByComponent.put(button2, formatIsoDate(newDate));
                            month2.c(subsequentDates2[1]);
                            year2.c(subsequentDates2[5]);
                            day2.c(subsequentDates2[2]);
                            day2.aK().aL();
                        }
                    } else//if current date>start date
                    {
                        com.codename1.t.s cancel = new com.codename1.t.s();
                        app.populateDialog(cancel, "Start Date must be greater than Current date", "Date").cf();
                    }

                } else if ("20".equalsIgnoreCase(code)) //end date
                {
                    // End date is accepted only if it is at least a year after dateText. A start
                    // date therefore has to be chosen first in the same builder.
                    if (isAtLeastOneYearLater(dateText, mydate)) {
                        String subsequentDates1[] = StringSplitter.split(Logger.formatDate(parseIsoDate(mydate)).toString(), " ");
                        year.c(subsequentDates1[5]);
                        month.c(subsequentDates1[1]);
                        day.c(subsequentDates1[2]);
                        checkboxValues.put(button, Logger.formatDate(parseIsoDate(mydate)).toString());
                        componentValues.put(button, mydate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(mydate)));
                    } 
                    else
                    {
                        com.codename1.t.s cancel = new com.codename1.t.s();
                        app.populateDialog(cancel, "End Date must be greater than Start Date", "Date").cf();
                    }
                } 
                else //if date is valid
                 if (isIsoDate(mydate)) {
                    String subsequentDates1[] = StringSplitter.split(Logger.formatDate(parseIsoDate(mydate)).toString(), " ");
                    year.c(subsequentDates1[5]);
                    month.c(subsequentDates1[1]);
                    day.c(subsequentDates1[2]);
                    checkboxValues.put(button, Logger.formatDate(parseIsoDate(mydate)).toString());
                    componentValues.put(button, mydate);
                    dateByComponent.put(button, formatIsoDate(parseIsoDate(mydate)));
                }
                else //if selected date is not valid
                {
                    com.codename1.t.s cancel = new com.codename1.t.s();
                    app.populateDialog(cancel, "Select Valid Date", "Date").cf();
                }
            }

        };
        com.codename1.t.d_2 back = new com.codename1.t.d_2(pbk);
        // On the "rim" platform with screens under 490 pixels tall, a compact button style, a
        // 4-column header and larger label text (.075 vs .04) are used.
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            back.a_("popupquote");
        } else {
            back.a_("Quote");
        }

        MainApp.buttonStyler.styleNormalButton(back);
        northCont.a((com.codename1.t.o) back);

        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            container = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
        } else {
            container = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        }
        container.a_("mainCont");
        logoLabel.a_("monthLabelUiid");
        countLabel.a_("monthLabelUiid");
        headerLabel.a_("monthLabelUiid");
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            MainApp.themeManager.styleLabel(logoLabel, (float) .075, false, ThemeConstants.primaryColor);
            MainApp.themeManager.styleLabel(countLabel, (float) .075, true, ThemeConstants.borderColor);
            MainApp.themeManager.styleLabel(headerLabel, (float) .075, false, ThemeConstants.primaryColor);
        } else {
            MainApp.themeManager.styleLabel(logoLabel, (float) .04, false, ThemeConstants.primaryColor);
            MainApp.themeManager.styleLabel(countLabel, (float) .04, true, ThemeConstants.borderColor);
            MainApp.themeManager.styleLabel(headerLabel, (float) .04, false, ThemeConstants.primaryColor);
        }
        // The header starts from the picker's initial date, read through bV rather than the bU
        // used on change, before any selection is made.
        String subsequentDates[] = StringSplitter.split(Logger.formatDate((picker.bV())).toString(), " ");
        String MonthName = app.expandMonthName(subsequentDates[1]);
        logoLabel.c(MonthName);
        countLabel.c("" + subsequentDates[2]);
        headerLabel.c("" + subsequentDates[5]);
        container.a((com.codename1.t.o) logoLabel);
        container.a((com.codename1.t.o) countLabel);
        container.a((com.codename1.t.o) headerLabel);
        com.codename1.t.q pinkBar = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        pinkBar.a_("ContainerTopLine");
        // The color bar under the header is drawn in the primary color, fully opaque (255).
        pinkBar.aZ().a(ThemeConstants.primaryColor);
        pinkBar.aZ().h(255);
        container.a(pinkBar);
        cont.a((Object) "Center", (com.codename1.t.o) picker);
        cont.a((Object) "South", (com.codename1.t.o) northCont);
        cont.a((Object) "North", (com.codename1.t.o) container);
        return cont;
    }

}
