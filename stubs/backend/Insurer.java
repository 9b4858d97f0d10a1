// Stand-in for the insurer's backend (part of the server replacement): answers every ActionType and
// RequestType the app sends, from its data files (accounts, catalogue, rate table, policies,
// proposers, claims, offices, hospitals, pincodes) and from what the app creates here (accounts,
// sessions, proposals, OTPs, renewals, device registrations), kept in memory.
package backend;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import org.w3c.dom.Element;

final class Insurer {
    /** A refused request: answered with <errorcode> and <errormessage>. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        String email, password, customerId;
        LocalDate dob;
        final Set<String> attached = new LinkedHashSet<>();
    }

    static final class Proposer {
        String name, email, phone, address1, address2, address3, pincode, pan, gstin, aadhaar;
        LocalDate dob;
    }

    static final class Policy {
        String number, id, customerId, proposerCode, productCode, name, mode, typeKey;
        LocalDate start, end;
        long premium;
        boolean renewed;
    }

    static final class Proposal {
        String policyId, kycId, productId, customerId;
        final Map<String, String> labels = new LinkedHashMap<>();
        final Proposer holder = new Proposer();
        long premium, tax, total;
        String otp;
        boolean otpVerified;
    }

    static final class Renewal {
        String id;
        long premium, tax, total;
    }

    private static final DateTimeFormatter LONG = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH);

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Proposer> proposers = new HashMap<>();
    private final Map<String, Policy> policies = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Proposal> proposals = new HashMap<>();
    private final Map<String, Renewal> renewals = new HashMap<>();
    private final Map<String, String> devices = new LinkedHashMap<>();
    private final Map<String, Element> products = new LinkedHashMap<>();
    private final Element catalogue, forms, claims;
    private final List<String[]> rates, pincodes, offices, hospitals;
    private final Properties settings;
    private final Gateway gateway;
    private final Random random = new Random();
    private int sequence = 1;

    Insurer(Properties settings, Gateway gateway) {
        this.settings = settings;
        this.gateway = gateway;
        for (String[] r : Data.csv("accounts.csv")) {
            Account a = new Account();
            a.email = r[0];
            a.password = r[1];
            a.dob = date(r[2]);
            a.customerId = r[3];
            accounts.put(key(a.email), a);
        }
        for (String[] r : Data.csv("proposers.csv")) {
            Proposer p = new Proposer();
            p.name = r[1];
            p.email = r[2];
            p.phone = r[3];
            p.dob = date(r[4]);
            p.address1 = r[5];
            p.address2 = r[6];
            p.address3 = r[7];
            p.pincode = r[8];
            p.pan = r[9];
            p.gstin = r[10];
            p.aadhaar = r[11];
            proposers.put(r[0], p);
        }
        for (String[] r : Data.csv("policies.csv")) {
            Policy p = new Policy();
            p.number = r[0];
            p.id = r[1];
            p.customerId = r[2];
            p.proposerCode = r[3];
            p.productCode = r[4];
            p.name = r[5];
            p.start = date(r[6]);
            p.end = date(r[7]);
            p.mode = r[8];
            p.typeKey = r[9];
            p.premium = Long.parseLong(r[10]);
            policies.put(key(p.number), p);
        }
        catalogue = Data.xml("catalogue.xml");
        for (Element product : Data.children(Data.children(catalogue, "productdetails").get(0), "product")) {
            products.put(Data.text(product, "productid"), product);
        }
        forms = Data.xml("proposal-forms.xml");
        claims = Data.xml("claims.xml");
        rates = Data.csv("rates.csv");
        pincodes = Data.csv("pincodes.csv");
        offices = Data.csv("offices.csv");
        hospitals = Data.csv("hospitals.csv");
    }

    /** Answers one request body; base is this server's own address, for the links it hands out. */
    synchronized String handle(String xml, String base) {
        Map<String, String> r;
        try {
            r = Data.fields(xml);
        } catch (IllegalArgumentException e) {
            return Reply.error("E001", "Malformed request");
        }
        try {
            if (r.containsKey("actiontype")) {
                return action(r.get("actiontype").trim(), r, base);
            }
            if (r.containsKey("requesttype")) {
                return search(r.get("requesttype").trim(), r, base);
            }
            throw new Refusal("E005", "No ActionType or RequestType in the request");
        } catch (Refusal e) {
            return Reply.error(e.code, e.getMessage());
        }
    }

    private String action(String type, Map<String, String> r, String base) {
        switch (type) {
        case "1": return login(r);
        case "2": return listPolicies(r);
        case "3": return attach(r);
        case "4": return renewalPremium(r, true, base);
        case "7": return register(r);
        case "10": return forgotPin(r);
        case "24": session(r); return areas(r);
        case "26": return claim(r);
        case "27": session(r); return cities(r);
        case "34": return renewalPremium(r, false, base);
        case "54": return cities(r);
        case "55": return areas(r);
        case "59": return proposerOf(r);
        case "60": return registerDevice(r);
        case "61": return version(r);
        case "66": return sendOtp(r);
        case "67": return verifyOtp(r);
        case "68": case "70": return policyDetails(r);
        case "69": return findPolicy(r);
        case "71": return newPolicyPaid(r);
        case "72": return renewalPaid(r);
        default: throw new Refusal("E005", "Invalid request type");
        }
    }

    private String search(String type, Map<String, String> r, String base) {
        switch (type) {
        case "9": return searchHospitals(r);
        case "10": return hospitalCities(r);
        case "11": return hospitalAreas(r);
        case "12": return officeCities();
        case "13": return officesIn(r);
        case "14": return networkStates();
        case "55": return catalogue(r, base);
        case "56": return quote(r);
        case "57": return proposalForm(r);
        case "59": return storeProposal(r);
        case "64": return payment(r, base);
        default: throw new Refusal("E005", "Invalid request type");
        }
    }

    // ---- accounts ----

    private String login(Map<String, String> r) {
        Account a = accounts.get(key(r.get("emailid")));
        if (a == null || !a.password.equals(r.get("password"))) {
            throw new Refusal("E101", "Invalid Email Id or Password");
        }
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(sequence++);
        sessions.put(token, a);
        return Reply.result().leaf("customerid", a.customerId).leaf("sessiontoken", token)
                .leaf("dob", a.dob == null ? "" : LONG.format(a.dob)).done();
    }

    private Account session(Map<String, String> r) {
        Account a = sessions.get(trim(r.get("sessiontoken")));
        if (a == null) {
            throw new Refusal("E102", "Your session has expired. Please login again.");
        }
        return a;
    }

    private String register(Map<String, String> r) {
        String email = trim(r.get("emailid"));
        if (accounts.containsKey(key(email))) {
            throw new Refusal("E103", "This Email Id is already registered");
        }
        if (!String.valueOf(r.get("password")).equals(r.get("confirmpassword"))) {
            throw new Refusal("E104", "Password and Confirm Password do not match");
        }
        if (!trim(r.get("phone")).matches("[0-9]{10}") || trim(r.get("name")).isEmpty()) {
            throw new Refusal("E105", "Enter a valid name and 10 digit mobile number");
        }
        Account a = new Account();
        a.email = email;
        a.password = r.get("password");
        a.customerId = "C" + (2000 + sequence++);
        accounts.put(key(email), a);
        return Reply.result().done();
    }

    // Type 10 is read by the app's flat parser: leaves only, each with text.
    private String forgotPin(Map<String, String> r) {
        Account a = accounts.get(key(r.get("emailid")));
        if (a == null) {
            throw new Refusal("E106", "This Email Id is not registered");
        }
        System.out.println("[mail] PIN reminder sent to " + a.email);
        return Reply.result().done();
    }

    // ---- policies and renewals ----

    private List<Policy> owned(Account a) {
        List<Policy> list = new ArrayList<>();
        for (Policy p : policies.values()) {
            if (a.customerId.equals(p.customerId) || a.attached.contains(p.number)) {
                list.add(p);
            }
        }
        return list;
    }

    private Policy policy(String id) {
        if (id == null || trim(id).isEmpty()) {
            return null;
        }
        Policy p = policies.get(key(id));
        if (p == null) {
            for (Policy q : policies.values()) {
                if (q.id.equals(trim(id))) {
                    return q;
                }
            }
        }
        return p;
    }

    private Policy requirePolicy(String... ids) {
        for (String id : ids) {
            Policy p = policy(id);
            if (p != null) {
                return p;
            }
        }
        throw new Refusal("E201", "Policy not found. Please check the Policy Number");
    }

    private boolean due(Policy p) {
        return !p.renewed && !p.end.isAfter(LocalDate.now().plusDays(60));
    }

    /** A renewal (69, 68/70, 4/34) of a policy that isn't due is refused. */
    private Policy requireDue(Policy p) {
        if (!due(p)) {
            throw new Refusal("E204", "This policy is not due for renewal");
        }
        return p;
    }

    private String listPolicies(Map<String, String> r) {
        List<Policy> list = owned(session(r));
        Reply x = Reply.result().leaf("policiescount", list.size());
        for (Policy p : list) {
            x.open("policy").leaf("policyid", p.id).leaf("policyname", p.name)
                    .leaf("startdate", SHOW.format(p.start)).leaf("enddate", SHOW.format(p.end))
                    .leaf("dueforrenewal", due(p)).optional("policymode", p.mode).leaf("policytypekey", p.typeKey).close("policy");
        }
        return x.done();
    }

    // The app takes only <result>1000</result> as attached; any other result is its failure dialog.
    private String attach(Map<String, String> r) {
        Account a = session(r);
        Policy p = policy(r.get("policynumber"));
        Proposer owner = p == null ? null : proposers.get(p.proposerCode);
        LocalDate dob = date(r.get("dob"));
        if (owner == null || dob == null || !dob.equals(owner.dob)) {
            return new Reply().leaf("result", "2000").done();
        }
        a.attached.add(p.number);
        return Reply.result().done();
    }

    private String findPolicy(Map<String, String> r) {
        Policy p = requirePolicy(r.get("policynumber"));
        Proposer owner = proposers.get(p.proposerCode);
        if (owner == null || !owner.dob.equals(date(r.get("dob")))) {
            throw new Refusal("E202", "Date of Birth does not match the policy records");
        }
        requireDue(p);
        return Reply.result().leaf("old_pol_sys_id", p.id).leaf("product_code", p.productCode).done();
    }

    private String policyDetails(Map<String, String> r) {
        Policy p = requireDue(requirePolicy(r.get("policyid")));
        Proposer o = proposers.get(p.proposerCode);
        return Reply.result().leaf("proposer_name", o.name).leaf("proposer_email", o.email).leaf("proposer_phone", o.phone)
                .leaf("address1", o.address1).leaf("address2", o.address2).leaf("address3", o.address3)
                .leaf("pincode", o.pincode).leaf("gstin", o.gstin).leaf("pan", o.pan).leaf("aadhaar_card", o.aadhaar).done();
    }

    // ActionType 59 (not RequestType 59): the proposer's address and contact for a policy number.
    private String proposerOf(Map<String, String> r) {
        Proposer o = proposers.get(requirePolicy(r.get("policynumber")).proposerCode);
        return Reply.result().leaf("proposer_name", o.name).leaf("proposer_email", o.email).leaf("proposer_phone", o.phone)
                .leaf("address1", o.address1).optional("address2", o.address2).optional("address3", o.address3)
                .leaf("pincode", o.pincode).done();
    }

    // 4 (My Policies, with a session; the policy must be the account's) and 34 (direct renewal).
    private String renewalPremium(Map<String, String> r, boolean withSession, String base) {
        Policy p = requirePolicy(r.get("id"), r.get("policynumber"));
        if (withSession && !owned(session(r)).contains(p)) {
            throw new Refusal("E203", "This policy is not linked to your account");
        }
        requireDue(p);
        Renewal n = new Renewal();
        n.id = "RN" + p.id + (sequence++);
        n.premium = p.premium;
        n.tax = tax(p.premium);
        n.total = n.premium + n.tax;
        renewals.put(p.number, n);
        return Reply.result().leaf("totalpremium", n.total).leaf("renewalpolicyid", n.id)
                .leaf("renewalnotice", base + "/docs/renewal-notice?id=" + n.id)
                .leaf("remarks", "Renewal of " + p.name + " from " + SHOW.format(p.end.plusDays(1)) + " to "
                        + SHOW.format(p.end.plusYears(1)) + ": premium " + n.premium + " + tax " + n.tax).done();
    }

    private String renewalPaid(Map<String, String> r) {
        Gateway.Payment pay = paidPayment(r);
        Policy p = requirePolicy(pay.policyNumber);
        Policy named = policy(r.get("policynumber"));
        named = named != null ? named : policy(r.get("policyid"));
        ownPayment(named == null || named == p);
        if (!pay.applied) {
            p.start = p.end.plusDays(1);
            p.end = p.end.plusYears(1);
            p.renewed = true;
            pay.applied = true;
        }
        return Reply.result().done();
    }

    private Gateway.Payment paidPayment(Map<String, String> r) {
        Gateway.Payment pay = gateway.find(r.get("gwtrackid"));
        if (pay == null || !gateway.paid(pay)) {
            throw new Refusal("E601", "No payment received for this transaction");
        }
        return pay;
    }

    private static void ownPayment(boolean own) {
        if (!own) {
            throw new Refusal("E605", "This payment was made for another policy");
        }
    }

    // ---- pincodes (27 and 54: state and cities; 24 and 55: areas of a city) ----

    private List<String[]> pincode(String pin) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : pincodes) {
            if (row[0].equals(trim(pin))) {
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            throw new Refusal("E301", "Invalid Pincode");
        }
        return rows;
    }

    private String cities(Map<String, String> r) {
        List<String[]> rows = pincode(r.get("pincode"));
        Map<String, String> cities = new LinkedHashMap<>();
        for (String[] row : rows) {
            cities.put(row[2], row[3]);
        }
        Reply x = Reply.result().leaf("state", rows.get(0)[1]).leaf("citiescount", cities.size());
        for (Map.Entry<String, String> c : cities.entrySet()) {
            x.open("city").leaf("cityname", c.getValue()).leaf("cityid", c.getKey()).close("city");
        }
        return x.done();
    }

    private String areas(Map<String, String> r) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : pincode(r.get("pincode"))) {
            if (row[2].equals(trim(r.get("cityid")))) {
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            throw new Refusal("E302", "No areas found for this city and Pincode");
        }
        Reply x = Reply.result().leaf("areascount", rows.size());
        for (String[] row : rows) {
            x.open("area").leaf("areaname", row[5]).leaf("addressid", row[4]).close("area");
        }
        return x.done();
    }

    // ---- claims ----

    // Every value is "label~value"; list values are "label~value|label~value".
    private String claim(Map<String, String> r) {
        for (Element c : Data.children(claims, "claim")) {
            Element intimation = Data.children(c, "intimation").get(0);
            if (Data.text(intimation, "intimationno").equalsIgnoreCase(trim(r.get("intimationno")))
                    && Data.text(intimation, "idcardno").equalsIgnoreCase(trim(r.get("idcardno")))) {
                Reply x = Reply.result();
                for (Element section : Data.children(c, null)) {
                    x.open(section.getTagName());
                    for (Element field : Data.children(section, null)) {
                        List<Element> items = Data.children(field, "item");
                        StringBuilder value = new StringBuilder();
                        for (Element item : items.isEmpty() ? List.of(field) : items) {
                            value.append(value.length() > 0 ? "|" : "").append(item.getAttribute("label")).append('~')
                                    .append(item.getTextContent().trim());
                        }
                        x.leaf(field.getTagName(), value);
                    }
                    x.close(section.getTagName());
                }
                return x.done();
            }
        }
        throw new Refusal("E401", "No claim found for this Intimation No and ID Card No");
    }

    // ---- devices and versions ----

    private String registerDevice(Map<String, String> r) {
        String token = trim(r.get("deviceid"));
        String ds = devices.get(token);
        if (ds == null) {
            ds = "DS" + (100000 + sequence++);
            devices.put(token, ds);
        }
        return Reply.result().leaf("dsdeviceid", ds).done();
    }

    private String version(Map<String, String> r) {
        String os = trim(r.get("ostype")).toLowerCase(Locale.ROOT);
        String latest = settings.getProperty("version." + os + ".latest", "");
        String minimum = settings.getProperty("version." + os + ".minimum", "");
        boolean update = false, mandatory = false;
        try {
            double v = Double.parseDouble(trim(r.get("version")));
            update = !latest.isEmpty() && v < Double.parseDouble(latest);
            mandatory = !minimum.isEmpty() && v < Double.parseDouble(minimum);
        } catch (NumberFormatException unknownVersion) {
            // A version the app does not know cannot be compared: no update is offered.
        }
        return Reply.result().leaf("update", update ? "Y" : "N").leaf("mandatory", mandatory ? "Y" : "N").leaf("version", latest)
                .leaf("mandatorymessage", settings.getProperty("version.mandatory.message").replace("{0}", latest))
                .leaf("optionalmessage", settings.getProperty("version.optional.message").replace("{0}", latest)).done();
    }

    // ---- network hospitals and offices ----

    private List<String[]> hospitalsIn(String network, String state, String city, String area, String name) {
        List<String[]> list = new ArrayList<>();
        for (String[] h : hospitals) {
            if (List.of(h[0].split(";")).contains(trim(network)) && matches(h[1], state) && matches(h[2], city)
                    && matches(h[3], area) && h[4].toLowerCase(Locale.ROOT).contains(trim(name).toLowerCase(Locale.ROOT))) {
                list.add(h);
            }
        }
        return list;
    }

    private static boolean matches(String value, String wanted) {
        return trim(wanted).isEmpty() || value.equalsIgnoreCase(trim(wanted));
    }

    private String searchHospitals(Map<String, String> r) {
        List<String[]> list = hospitalsIn(r.get("apptypecode"), r.get("state"), r.get("city"), r.get("area"), r.get("hospital"));
        Reply x = Reply.respcode().leaf("noofhospitals", list.size());
        for (String[] h : list) {
            x.open("hospital").leaf("hospitalname", h[4]).leaf("address", h[5]).leaf("area", h[3]).leaf("city", h[2])
                    .leaf("state", h[1]).leaf("pincode", h[6]).leaf("contactno", h[7]).leaf("mobile", h[8])
                    .leaf("emailid", h[9]).close("hospital");
        }
        return x.done();
    }

    // Types 10, 11, 12 and 14 are read by the app's flat parsers: repeated <city>/<area>/<state> leaves.
    private String hospitalCities(Map<String, String> r) {
        Set<String> cities = new TreeSet<>();
        for (String[] h : hospitalsIn(r.get("apptypecode"), r.get("state"), "", "", "")) {
            cities.add(h[2]);
        }
        return flat(Reply.respcode().leaf("citycount", cities.size()), "city", cities);
    }

    private String hospitalAreas(Map<String, String> r) {
        Set<String> areas = new TreeSet<>();
        for (String[] h : hospitalsIn(r.get("apptypecode"), r.get("state"), r.get("city"), "", "")) {
            areas.add(h[3]);
        }
        return flat(Reply.respcode().leaf("areacount", areas.size()), "area", areas);
    }

    // The cities the locators offer: where there is an office or a network hospital.
    private String officeCities() {
        Set<String> cities = new TreeSet<>();
        for (String[] o : offices) {
            cities.add(o[0]);
        }
        for (String[] h : hospitals) {
            cities.add(h[2]);
        }
        return flat(Reply.respcode().leaf("citiescount", cities.size()), "city", cities);
    }

    private static String flat(Reply x, String tag, Set<String> values) {
        for (String v : values) {
            x.leaf(tag, v);
        }
        return x.done();
    }

    private String officesIn(Map<String, String> r) {
        List<String[]> list = new ArrayList<>();
        for (String[] o : offices) {
            if (o[0].equalsIgnoreCase(trim(r.get("city")))) {
                list.add(o);
            }
        }
        Reply x = Reply.respcode().leaf("locatorcount", list.size());
        for (String[] o : list) {
            x.open("locator").leaf("adress", o[2]).leaf("contactperson", o[3]).leaf("telephone", o[4])
                    .leaf("mobile", o[5]).leaf("emailfax", o[6]).leaf("typeofoffice", o[1]).close("locator");
        }
        return x.done();
    }

    // nhstates, anhstates and pnhstates: the states with hospitals of network 1, 2 and 3.
    private String networkStates() {
        Reply x = Reply.respcode();
        String[] groups = { "nhstates", "anhstates", "pnhstates" };
        for (int n = 0; n < groups.length; n++) {
            Set<String> states = new TreeSet<>();
            for (String[] h : hospitalsIn("" + (n + 1), "", "", "", "")) {
                states.add(h[1]);
            }
            x.open(groups[n]).leaf("noofstates", states.size());
            for (String s : states) {
                x.leaf("state", s);
            }
            x.close(groups[n]);
        }
        return x.done();
    }

    // ---- catalogue, quote, proposal ----

    // A Date equal to the catalogue's own date means the app has it already: the raw answer 1000.
    private String catalogue(Map<String, String> r, String base) {
        String updated = catalogue.getAttribute("updated");
        if (updated.equals(trim(r.get("date")))) {
            return "1000";
        }
        Reply x = Reply.respcode().leaf("downloadedtime", updated);
        for (Element section : Data.children(catalogue, null)) {
            copy(section, x, base);
        }
        return x.done();
    }

    private static final Map<String, String> COUNTS = Map.of("category", "categorycount", "product", "productcount",
            "content", "contentcount", "criteria", "criteriacount", "label", "lablescount");

    /** Copies a data element as reply elements, with the counts the app reads; "/..." links point here. */
    private static void copy(Element e, Reply x, String base) {
        List<Element> children = Data.children(e, null);
        if (children.isEmpty()) {
            String text = e.getTextContent().trim();
            x.leaf(e.getTagName(), text.startsWith("/") ? base + text : text);
            return;
        }
        x.open(e.getTagName());
        for (Map.Entry<String, String> count : COUNTS.entrySet()) {
            int n = Data.children(e, count.getKey()).size();
            if (n > 0) {
                x.leaf(count.getValue(), n);
            }
        }
        for (Element child : children) {
            copy(child, x, base);
        }
        x.close(e.getTagName());
    }

    private Element product(String id) {
        Element p = products.get(trim(id));
        if (p == null) {
            throw new Refusal("E501", "Unknown product");
        }
        return p;
    }

    /** The premium of the first rate-table row of the product whose criteria all match, or -1. */
    private long rate(String productId, Map<String, String> chosen) {
        for (String[] row : rates) {
            if (!row[0].equals(productId)) {
                continue;
            }
            boolean all = true;
            for (String cell : row[1].split(";")) {
                String[] c = cell.split("=", 2);
                all &= fits(c[1], chosen.get(c[0]));
            }
            if (all) {
                return Long.parseLong(row[2]);
            }
        }
        return -1;
    }

    // A cell "18-35" also takes a number in that range, or a date of birth of that age.
    private static boolean fits(String cell, String value) {
        if (value == null) {
            return false;
        }
        if (cell.equalsIgnoreCase(trim(value))) {
            return true;
        }
        if (!cell.matches("[0-9]+-[0-9]+")) {
            return false;
        }
        LocalDate dob = date(value);
        long n;
        try {
            n = dob != null ? Period.between(dob, LocalDate.now()).getYears() : Long.parseLong(trim(value));
        } catch (NumberFormatException e) {
            return false;
        }
        String[] range = cell.split("-");
        return n >= Long.parseLong(range[0]) && n <= Long.parseLong(range[1]);
    }

    // Criteria come as <CriteriaN>id~value</CriteriaN>; a combination the rate table lacks is
    // answered, but with no numeric premium (the app then asks for another combination).
    private String quote(Map<String, String> r) {
        Element product = product(r.get("productid"));
        String productId = Data.text(product, "productid");
        Map<String, String> chosen = new HashMap<>();
        for (Map.Entry<String, String> e : r.entrySet()) {
            if (e.getKey().matches("criteria[0-9]+") && e.getValue().contains("~")) {
                String[] c = e.getValue().split("~", 2);
                chosen.put(c[0].trim(), c[1].trim());
            }
        }
        long premium = rate(productId, chosen);
        if (premium < 0) {
            return new Reply().leaf("respcode", "2000").leaf("premiumamount", "NA").done();
        }
        return Reply.respcode().leaf("premiumamount", premium).leaf("quoteid", "Q" + (500000 + sequence++)).done();
    }

    private Element form(String appTypeId) {
        for (Element f : Data.children(forms, "form")) {
            if (f.getAttribute("apptypeid").equals(trim(appTypeId))) {
                return f;
            }
        }
        throw new Refusal("E502", "No proposal form for this product type");
    }

    private String proposalForm(Map<String, String> r) {
        Element form = form(r.get("apptypeid"));
        Reply x = Reply.respcode().leaf("groupscount", Data.children(form, "group").size());
        for (Element group : Data.children(form, "group")) {
            copy(group, x, "");
        }
        return x.done();
    }

    // RequestType 59: LabelValueN = grouptype~groupid~labelid~repeateseq~value. The premium comes
    // from the rate table, by the labels the form ties to a criterion (a date of birth gives the age).
    private String storeProposal(Map<String, String> r) {
        Account a = session(r);
        Element product = product(r.get("productid"));
        String productId = Data.text(product, "productid");
        Proposal p = new Proposal();
        for (int i = 1; r.containsKey("labelvalue" + i); i++) {
            String[] v = r.get("labelvalue" + i).split("~", 5);
            if (v.length == 5) {
                p.labels.put(v[2].trim(), v[4].trim());
            }
        }
        Map<String, String> chosen = new HashMap<>();
        Map<String, String> byName = new HashMap<>();
        String appTypeId = trim(r.get("apptypeid")).isEmpty() ? Data.text(product, "apptypeid") : r.get("apptypeid");
        for (Element group : Data.children(form(appTypeId), "group")) {
            for (Element label : Data.children(group, "label")) {
                String value = p.labels.get(Data.text(label, "labelid"));
                if (value != null && !label.getAttribute("criteria").isEmpty()) {
                    chosen.put(label.getAttribute("criteria"), value);
                }
                if (value != null) {
                    byName.putIfAbsent(Data.text(label, "labelname").toLowerCase(Locale.ROOT), value);
                }
            }
        }
        long premium = rate(productId, chosen);
        if (premium < 0) {
            throw new Refusal("E503", "No premium for this age, Sum Insured and members. Please change the plan details");
        }
        p.policyId = "PRP" + LocalDate.now().getYear() + (100000 + sequence++);
        p.kycId = "KYC" + (700000 + sequence++);
        p.productId = productId;
        p.customerId = a.customerId;
        p.holder.name = byName.get("name");
        p.holder.phone = byName.get("mobile");
        p.holder.email = byName.get("emailid");
        p.holder.dob = date(byName.get("date of birth"));
        p.holder.address1 = byName.getOrDefault("address line 1", "");
        p.holder.address2 = byName.getOrDefault("address line 2", "");
        p.holder.address3 = "";
        p.holder.pincode = byName.getOrDefault("pincode", "");
        p.holder.pan = byName.getOrDefault("pan", "");
        p.holder.gstin = "";
        p.holder.aadhaar = "";
        p.premium = premium;
        p.tax = tax(premium);
        p.total = premium + p.tax;
        proposals.put(p.policyId, p);
        return Reply.respcode().leaf("policyid", p.policyId).leaf("kycid", p.kycId).leaf("premiumamount", p.premium)
                .leaf("servicetax", p.tax).leaf("totalpayment", p.total).done();
    }

    private Proposal proposal(String policyId) {
        Proposal p = proposals.get(trim(policyId));
        if (p == null) {
            throw new Refusal("E504", "Proposal not found");
        }
        return p;
    }

    private String sendOtp(Map<String, String> r) {
        Proposal p = proposal(r.get("policyid"));
        p.otp = String.format("%06d", random.nextInt(1000000));
        p.otpVerified = false;
        System.out.println("[sms] OTP " + p.otp + " to " + p.holder.phone + " for proposal " + p.policyId);
        return Reply.result().leaf("message", "OTP sent to your registered mobile number").done();
    }

    private String verifyOtp(Map<String, String> r) {
        Proposal p = proposal(r.get("policyid"));
        if (p.otp == null || !p.otp.equals(trim(r.get("otpvalue")))) {
            throw new Refusal("E505", "Invalid OTP. Please enter the OTP sent to your mobile");
        }
        p.otpVerified = true;
        return Reply.result().done();
    }

    // ---- payments ----

    // RequestType 64: Indicator N (a new policy, after its OTP) or R (a renewal, after its premium).
    private String payment(Map<String, String> r, String base) {
        String amount = trim(r.get("amount"));
        String policyId, policyNumber;
        long expected;
        if ("N".equalsIgnoreCase(trim(r.get("indicator")))) {
            Proposal p = proposal(r.get("policyid"));
            if (!p.otpVerified) {
                throw new Refusal("E602", "Please verify the OTP first");
            }
            policyId = p.policyId;
            policyNumber = p.policyId;
            expected = p.total;
        } else {
            Policy p = requirePolicy(r.get("policynumber"), r.get("policyid"));
            Renewal n = renewals.get(p.number);
            if (n == null) {
                throw new Refusal("E603", "Please get the renewal premium first");
            }
            policyId = p.id;
            policyNumber = p.number;
            expected = n.total;
        }
        if (!Gateway.sameAmount(amount, "" + expected)) {
            throw new Refusal("E604", "The amount does not match the premium due");
        }
        Gateway.Payment pay = gateway.open(policyId, policyNumber, amount);
        Reply x = Reply.respcode().leaf("trackid", pay.trackId).leaf("sign", pay.sign).leaf("tracksign", pay.trackSign)
                .leaf("merchantid", gateway.merchantId).leaf("mode", gateway.mode).leaf("transtype", gateway.transType)
                .leaf("paymenturl", base + "/gateway/pay").leaf("postingurl", base + "/gateway/r_ret.jsp")
                .leaf("paymentupdateurl", base + "/gateway/n_ret.jsp").leaf("methodcount", gateway.methods.size());
        for (String[] m : gateway.methods) {
            x.open("method").leaf("code", m[0]).leaf("name", m[1]).close("method");
        }
        return x.done();
    }

    // ActionType 71: the gateway says paid, so the proposal becomes a policy of the customer.
    private String newPolicyPaid(Map<String, String> r) {
        Gateway.Payment pay = paidPayment(r);
        Proposal p = proposal(pay.policyId);
        ownPayment(trim(r.get("policyid")).isEmpty() || trim(r.get("policyid")).equals(p.policyId));
        if (!pay.applied) {
            Policy n = new Policy();
            n.id = "" + (990000 + sequence++);
            n.number = String.format("P/211111/01/%d/%06d", LocalDate.now().getYear(), 200000 + sequence++);
            n.customerId = p.customerId;
            n.productCode = "NW-" + p.productId;
            n.name = Data.text(product(p.productId), "productname");
            n.start = LocalDate.now().plusDays(1);
            n.end = n.start.plusYears(1).minusDays(1);
            n.mode = "Yearly";
            n.typeKey = "IND";
            n.premium = p.premium;
            n.proposerCode = "PR" + n.id;
            proposers.put(n.proposerCode, p.holder);
            policies.put(key(n.number), n);
            pay.applied = true;
        }
        return Reply.result().done();
    }

    synchronized String sentOtp(String policyId) {
        Proposal p = proposals.get(policyId);
        return p == null ? null : p.otp;
    }

    // ---- helpers ----

    private long tax(long amount) {
        return Math.round(amount * Double.parseDouble(settings.getProperty("tax.percent")) / 100);
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String key(String s) {
        return trim(s).toLowerCase(Locale.ROOT);
    }

    /** A date in any form the app sends: yyyy-MM-dd, dd/MM/yyyy, "MMMM dd, yyyy"; else null. */
    static LocalDate date(String s) {
        for (String f : new String[] { "yyyy-MM-dd", "dd/MM/yyyy", "MMMM d, yyyy", "dd-MM-yyyy", "dd MMM,yyyy" }) {
            try {
                return LocalDate.parse(trim(s), DateTimeFormatter.ofPattern(f, Locale.ENGLISH));
            } catch (RuntimeException e) {
                // try the next form
            }
        }
        return null;
    }
}
