/*
 * Checks a 15-character GSTIN-style identifier against format rules picked by a numeric type.
 * validate trims and uppercases the input into gstinValue and stores the type, then sends types
 * 1-6, 7-9 and 10-11 to three private checks, which read those fields and combine
 * character-position helpers. The static block fills countryCodes once per class load with the
 * three-letter values of a JSON map keyed by two-letter codes, and only the 7-9 check uses it.
 * errorMessage is reset on every call and means something only when validate returns false.
 */
package app.quote;

import org.json.JSONObject;
import com.codename1.util.regex.RE;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public class GstinValidator {

    /**
     * Holds the trimmed, uppercased input from the last validate call; every helper reads it, so
     * none of them gives a meaningful result before validate has run.
     */
    private String gstinValue;
    /**
     * Holds the type passed to validate; the private checks switch on it again to pick the
     * 14th-character or suffix rule.
     */
    private int gstinType;
    private String errorMessage;
    /**
     * Shared by all instances and filled only in the static block; it holds the three-letter
     * values only, so a two-letter key such as "IN" never matches.
     */
    private static final Vector countryCodes = new Vector();

    public String getErrorMessage() {
        return errorMessage;
    }

    static {
        try {
            countryCodes.clear();
            // If parsing throws, the catch leaves the Vector empty, and every type 7-9 value then
            // fails isKnownCountryCode.
            JSONObject codes = new JSONObject("{BD:BGD,BE:BEL,BF:BFA,BG:BGR,BA:BIH,BB:BRB,WF:WLF,"
                    + "BL:BLM,BM:BMU,BN:BRN,BO:BOL,BH:BHR,BI:BDI,BJ:BEN,BT:BTN,JM:JAM,"
                    + "BV:BVT,BW:BWA,WS:WSM,BQ:BES,BR:BRA,BS:BHS,JE:JEY,BY:BLR,BZ:BLZ,"
                    + "RU:RUS,RW:RWA,RS:SRB,TL:TLS,RE:REU,TM:TKM,TJ:TJK,RO:ROU,TK:TKL,"
                    + "GW:GNB,GU:GUM,GT:GTM,GS:SGS,GR:GRC,GQ:GNQ,GP:GLP,JP:JPN,GY:GUY,"
                    + "GG:GGY,GF:GUF,GE:GEO,GD:GRD,GB:GBR,GA:GAB,SV:SLV,GN:GIN,GM:GMB,"
                    + "GL:GRL,GI:GIB,GH:GHA,OM:OMN,TN:TUN,JO:JOR,HR:HRV,HT:HTI,HU:HUN,"
                    + "HK:HKG,HN:HND,HM:HMD,VE:VEN,PR:PRI,PS:PSE,PW:PLW,PT:PRT,SJ:SJM,"
                    + "PY:PRY,IQ:IRQ,PA:PAN,PF:PYF,PG:PNG,PE:PER,PK:PAK,PH:PHL,PN:PCN,"
                    + "PL:POL,PM:SPM,ZM:ZMB,EH:ESH,EE:EST,EG:EGY,ZA:ZAF,EC:ECU,IT:ITA,"
                    + "VN:VNM,SB:SLB,ET:ETH,SO:SOM,ZW:ZWE,SA:SAU,ES:ESP,ER:ERI,ME:MNE,"
                    + "MD:MDA,MG:MDG,MF:MAF,MA:MAR,MC:MCO,UZ:UZB,MM:MMR,ML:MLI,MO:MAC,"
                    + "MN:MNG,MH:MHL,MK:MKD,MU:MUS,MT:MLT,MW:MWI,MV:MDV,MQ:MTQ,MP:MNP,"
                    + "MS:MSR,MR:MRT,IM:IMN,UG:UGA,TZ:TZA,MY:MYS,MX:MEX,IL:ISR,FR:FRA,"
                    + "IO:IOT,SH:SHN,FI:FIN,FJ:FJI,FK:FLK,FM:FSM,FO:FRO,NI:NIC,NL:NLD,"
                    + "NO:NOR,NA:NAM,VU:VUT,NC:NCL,NE:NER,NF:NFK,NG:NGA,NZ:NZL,NP:NPL,"
                    + "NR:NRU,NU:NIU,CK:COK,XK:XKX,CI:CIV,CH:CHE,CO:COL,CN:CHN,CM:CMR,"
                    + "CL:CHL,CC:CCK,CA:CAN,CG:COG,CF:CAF,CD:COD,CZ:CZE,CY:CYP,CX:CXR,"
                    + "CR:CRI,CW:CUW,CV:CPV,CU:CUB,SZ:SWZ,SY:SYR,SX:SXM,KG:KGZ,KE:KEN,"
                    + "SS:SSD,SR:SUR,KI:KIR,KH:KHM,KN:KNA,KM:COM,ST:STP,SK:SVK,KR:KOR,"
                    + "SI:SVN,KP:PRK,KW:KWT,SN:SEN,SM:SMR,SL:SLE,SC:SYC,KZ:KAZ,KY:CYM,"
                    + "SG:SGP,SE:SWE,SD:SDN,DO:DOM,DM:DMA,DJ:DJI,DK:DNK,VG:VGB,DE:DEU,"
                    + "YE:YEM,DZ:DZA,US:USA,UY:URY,YT:MYT,UM:UMI,LB:LBN,LC:LCA,LA:LAO,"
                    + "TV:TUV,TW:TWN,TT:TTO,TR:TUR,LK:LKA,LI:LIE,LV:LVA,TO:TON,LT:LTU,"
                    + "LU:LUX,LR:LBR,LS:LSO,TH:THA,TF:ATF,TG:TGO,TD:TCD,TC:TCA,LY:LBY,"
                    + "VA:VAT,VC:VCT,AE:ARE,AD:AND,AG:ATG,AF:AFG,AI:AIA,VI:VIR,IS:ISL,"
                    + "IR:IRN,AM:ARM,AL:ALB,AO:AGO,AQ:ATA,AS:ASM,AR:ARG,AU:AUS,AT:AUT,"
                    + "AW:ABW,IN:IND,AX:ALA,AZ:AZE,IE:IRL,ID:IDN,UA:UKR,QA:QAT,MZ:MOZ}");

            // keep the three-letter codes
            Iterator it = codes.keys();
            while (it.hasNext()) {
                countryCodes.add(codes.getString((String) it.next()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * gstin must be non-null because trim is called on it. A blank value returns true without
     * looking at the type and leaves errorMessage at its default. An unknown type reaches the
     * default branch only when the value has 15 or more characters, so a short value with a bad
     * type reports the generic message.
     */
    public boolean validate(int type, String gstin) {
        boolean isValid = true;
        errorMessage = "Invalid GSTIN number."; // set default message
        gstinValue = gstin.trim().toUpperCase(); // get value and make it uppercase
        gstinType = type;

        if (!"".equals(gstinValue)) {
            if (gstinValue.length() < 15) { // gstin must not be less than 15 chars
                isValid = false;
            } else {
                // Lengths above 15 also pass the gate. The regular check then reads only indexes
                // 12-14, while the exact-suffix checks compare the whole tail from index 12, so
                // they reject the longer value.
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        isValid = validateRegularGstin();
                        break;
                    case 7:
                    case 8:
                    case 9:
                        isValid = validateCountryGstin();
                        break;
                    case 10:
                    case 11:
                        isValid = validateUnregisteredGstin();
                        break;
                    default:
                        if (!"".equals(gstinValue)) {
                            errorMessage = "Select GST Type.";
                            isValid = false;
                        }
                }
            }
        }

        return isValid;
    }

    /**
     * This version of validateRegularGstin does not check if value is not
     * required. Its called from validate(), which checks the necessary
     * requirement of a field.
     */
    private boolean validateRegularGstin() {
        boolean retVal = false;
        // Only indexes 12-14 decide the result here, because isValidStateCode rejects nothing.
        // Example: type 1 with "29ABCDE1234F1Z5" passes: index 12 is '1', index 13 is 'Z' and
        // index 14 '5' is alphanumeric. With 'S' at index 13 it fails type 1 but would pass type
        // 4.
        if (isValidStateCode()) {
            //check 13th to 15th char
            String lastThreeChars = gstinValue.substring(12, gstinValue.length());
            String firstChar = null;
            try {
                firstChar = String.valueOf(lastThreeChars.charAt(0)); // 13th
                String secondChar = String.valueOf(lastThreeChars.charAt(1)); // 14th
                String thirdChar = String.valueOf(lastThreeChars.charAt(2)); // 15th

                if (isDigitOneToNine(firstChar) || isUpperLetter(firstChar)) {
                    // Each case has an empty then-branch and returns false from its else. Reaching
                    // the final alphanumeric test therefore means the 14th character fitted the
                    // type.
                    switch (gstinType) {
                        case 1:
                            if ("Z".equals(secondChar)) { // last second char
                            } else {
                                return retVal;
                            }
                            break;
                        case 2:
                            if (isValidEntityNumber(secondChar)) {
                            } else {
                                return retVal;
                            }
                            break;
                        case 3:
                            if (isValidFourteenthChar(secondChar)) { // 14th char
                            } else {
                                return retVal;
                            }
                            break;
                        case 4:
                            if ("S".equals(secondChar)) { // last second char
                            } else {
                                return retVal;
                            }
                            break;
                        case 5:
                            if ("C".equals(secondChar)) { // last second char
                            } else {
                                return retVal;
                            }
                            break;
                        case 6:
                            if ("D".equals(secondChar)) { // last second char
                            } else {
                                return retVal;
                            }
                            break;
                    }

                    // thirdChar is already uppercase, so in practice this accepts A-Z and 0-9.
                    if (isAlphanumeric(thirdChar)) { // last char
                        retVal = true;
                    }
                }
            } catch (Exception e) {
            }
        }

        return retVal;
    }

    /**
     * This version of validateCountryGstin does not check if value is not
     * required. Its called from validate(), which checks the necessary
     * requirement of a field.
     */
    private boolean validateCountryGstin() {
        boolean retVal = false;

        // Indexes 4-6 form the three-letter code looked up among the countryCodes values; "IND"
        // matches, but the two-letter key "IN" would not.
        String countryCode = gstinValue.substring(4, 7);
        Logger.log("countryCode :: " + countryCode);

        // All three must hold. isValidYear needs indexes 2-3 to equal the current two-digit year,
        // so the same value can pass in one year and fail in the next.
        if (isValidStateCode() && isValidYear() && isKnownCountryCode(countryCode)) {
            String fiveDigitNumber = gstinValue.substring(7, 12);

            Logger.log("fiveDigitNumber :: " + fiveDigitNumber);
            if (isNumeric(fiveDigitNumber)) {
                Logger.log("IS SERIAL NO TRUE:: ");
                // Suffix by type: 7 needs exactly NFT, 8 needs UN followed by any letter or digit,
                // and 9 needs exactly ONP.
                switch (gstinType) {
                    case 7:
                        if (hasNftSuffix()) {
                            retVal = true;
                        }
                        break;
                    case 8:
                        if (hasUnSuffix()) {
                            retVal = true;
                        }
                        break;
                    case 9:
                        if (hasOnpSuffix()) {
                            retVal = true;
                        }
                        break;
                }
            }
        }

        return retVal;
    }

    /**
     * This version of validateUnregisteredGstin does not check if value is
     * not required. Its called from validate(), which checks the necessary
     * requirement of a field.
     */
    private boolean validateUnregisteredGstin() {
        boolean retVal = false;

        // Indexes 4-11 are eight characters, and eight digits always fit in an int; type 10 then
        // needs TRP and type 11 needs TMP as the exact tail.
        if (isValidStateCode() && isValidYear() && isNumeric(gstinValue.substring(4, 12))) {
            switch (gstinType) {
                case 10:
                    if (hasTrpSuffix()) {
                        retVal = true;
                    }
                    break;
                case 11:
                    if (hasTmpSuffix()) {
                        retVal = true;
                    }
                    break;
            }
        }

        return retVal;
    }

    /**
     * Checks if the entity number is between 1-9.
     */
    private boolean isValidEntityNumber(String entityNumber) {
        boolean retVal = false;
        try {
            // Non-numeric text throws and lands in the catch, which gives false; "0" parses but
            // fails the range test.
            int entityNo = Integer.parseInt(entityNumber);
            if (entityNo > 0 && entityNo <= 9) {
                retVal = true;
            }
        } catch (Exception e) {
        }
        return retVal;
    }

    /**
     * Checks if the last three chars are TRP suffix.
     */
    private boolean hasTrpSuffix() {
        boolean retVal = false;
        try {
            // The tail from index 12 must equal TRP exactly, so a value of 16 or more characters
            // has a tail of four or more characters and fails.
            String lastThreeChars = gstinValue.substring(12, gstinValue.length());
            if ("TRP".equals(lastThreeChars)) {
                retVal = true;
            }
        } catch (Exception e) {
        }
        return retVal;
    }

    /**
     * Checks if the last three chars are TMP suffix.
     */
    private boolean hasTmpSuffix() {
        boolean retVal = false;
        try {
            String lastThreeChars = gstinValue.substring(12, gstinValue.length());
            if ("TMP".equals(lastThreeChars)) {
                retVal = true;
            }
        } catch (Exception e) {
        }
        return retVal;
    }

    /**
     * Checks if the last three chars are NFT suffix.
     */
    private boolean hasNftSuffix() {
        boolean retVal = false;
        try {
            String lastThreeChars = gstinValue.substring(12, gstinValue.length());
            Logger.log("lastThreeChars :: " + lastThreeChars);
            if ("NFT".equals(lastThreeChars)) {
                retVal = true;
            }
        } catch (Exception e) {
        }
        return retVal;
    }

    /**
     * Checks if the last three chars are UN[A-Za-z0-9] suffix.
     */
    private boolean hasUnSuffix() {
        boolean retVal = false;
        try {
            // Characters past index 14 are ignored here, unlike in the exact-match suffix checks.
            String lastThreeChars = gstinValue.substring(12, gstinValue.length());
            String firstChar = String.valueOf(lastThreeChars.charAt(0)); // 13th
            String secondChar = String.valueOf(lastThreeChars.charAt(1)); // 14th
            String thirdChar = String.valueOf(lastThreeChars.charAt(2)); // 15th

            if ("UN".equals(firstChar + secondChar) && isAlphanumeric(thirdChar)) {
                retVal = true;
            }
        } catch (Exception e) {
        }
        return retVal;
    }

    /**
     * Checks if the last three chars are ONP suffix.
     */
    private boolean hasOnpSuffix() {
        boolean retVal = false;
        try {
            String lastThreeChars = gstinValue.substring(12, gstinValue.length());
            if ("ONP".equals(lastThreeChars)) {
                retVal = true;
            }
        } catch (Exception e) {
        }
        return retVal;
    }

    /**
     * Checks if the 14th char is A, B or between E-J.
     */
    private boolean isValidFourteenthChar(String value) {
        Logger.log("fourteenthValue :: " + value);
        // Example: "F" passes through isEToJLetter, while "C" and "D" fail here even though they
        // are the type 5 and 6 letters.
        return ("A".equals(value) || "B".equals(value) || isEToJLetter(value));
    }

    /**
     * Checks if the number is digit from 1 to 9.
     */
    private boolean isDigitOneToNine(String singleChar) {
        // A new RE is compiled on every call; the argument is always one character taken from
        // validateRegularGstin.
        RE validCharPattern = new RE("[1-9]{1}");
        return validCharPattern.match(singleChar);
    }

    /**
     * Checks if the letter is in upper case.
     */
    private boolean isUpperLetter(String singleChar) {
        RE validCharPattern = new RE("[A-Z]{1}");
        return validCharPattern.match(singleChar);
    }

    /**
     * Checks if the character is between E-J.
     */
    private boolean isEToJLetter(String singleChar) {
        RE validCharPattern = new RE("[E-J]{1}");
        return validCharPattern.match(singleChar);
    }

    /**
     * Validation of gst state code; it always passes.
     */
    private boolean isValidStateCode() {

        boolean retVal = true;

        try {
            String stateCode = gstinValue.substring(0, 2);
            Logger.log("stateCode :: " + stateCode);

            if (Integer.parseInt(stateCode) >= 1) {
                Integer.parseInt(stateCode);
            }
        } catch (Exception e) {
        }

        return retVal;
    }

    /**
     * Validation year include in the TIN num.
     */
    private boolean isValidYear() {
        try {
            String year = gstinValue.substring(2, 4);
            // yy formats the current date in the device's default time zone, and the result is
            // compared as a string with indexes 2-3, so the device clock decides the outcome.
            DateFormat sdf = new SimpleDateFormat("yy");
            Logger.log("year :: " + year);
            if (year.equals(sdf.format(new Date()))) {
                Logger.log("EQUALS YEAR :: ");
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Checks if a string is alphanumeric
     */
    private boolean isAlphanumeric(String str) {
        // isAlphanumeric stays false and the method returns its negation. Any character in the
        // four rejected ASCII ranges (below '0', ':' through '@', '[' through '`', above 'z')
        // returns false at once. A string of only ASCII letters and digits returns true, and so
        // does an empty string.
        boolean isAlphanumeric = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 0x30 || (c >= 0x3a && c <= 0x40) || (c > 0x5a && c <= 0x60) || c > 0x7a) {
                return isAlphanumeric;
            }
        }
        return !isAlphanumeric;
    }

    /**
     * Checks if a string is a known country code.
     */
    private boolean isKnownCountryCode(String value) {
        try {
            // Vector.contains uses equals, so matching is case-sensitive; the uppercasing in
            // validate lets lowercase input match.
            if (countryCodes.contains(value)) {
                return true;
            }

        } catch (Exception e) {
        }

        return false;
    }

    private boolean isNumeric(String val) {
        // Null and empty input give false, as does any text Integer.parseInt rejects, including
        // values outside the int range.
        boolean numeric = false;

        if (val != null) {
            try {
                Integer.parseInt(val);
                numeric = true;
            } catch (NumberFormatException e) {
                numeric = false;
            }
        }
        return numeric;
    }
}
