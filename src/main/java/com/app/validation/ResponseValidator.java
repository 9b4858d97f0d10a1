/*
 * Decides whether a server reply held in a Hashtable can be used, and otherwise shows a message
 * through an s object filled by AppMain.populateDialog. validateResult and validateRespCode follow
 * the same steps and differ only in the key that marks success, "result" or "respcode". hasResult
 * makes the "result" test without showing anything.
 */
package com.app.validation;

import com.codename1.t.s;

import app.quote.AppConstants;
import app.quote.AppMain;

import java.util.Hashtable;

public class ResponseValidator {
    public boolean validateResult(Hashtable data, AppMain context) {
        boolean valid;
        s dialog;
        if (data != null) {
            // The success key is tested before errorcode, so a map holding both is treated as
            // valid and shows nothing.
            if (data.containsKey("result")) {
                valid = true;
            } else if (data.containsKey("errorcode")) {
                dialog = new s();
                // This needs a String under errormessage whenever errorcode is present; if it is
                // absent, get returns null and trim throws a NullPointerException.
                String errorMsg = ((String) data.get("errormessage")).trim();
                context.populateDialog(dialog, errorMsg, "Alert");
                // The case-insensitive platform test calls b("Center", true) on ios and cf()
                // everywhere else; the method returns false either way.
                if (AppConstants.platform.equalsIgnoreCase("ios")) {
                    dialog.b("Center", true);
                } else {
                    dialog.cf();
                }
                valid = false;
            } else {
                dialog = new s();
                context.populateDialog(dialog, "Invalid Response", "Alert");
                if (AppConstants.platform.equalsIgnoreCase("ios")) {
                    dialog.b("Center", true);
                } else {
                    dialog.cf();
                }
                valid = false;
            }
        } else {
            // A null map gets its own "No data received" message and yields false.
            dialog = new s();
            context.populateDialog(dialog, "No data received", "Alert");
            if (AppConstants.platform.equalsIgnoreCase("ios")) {
                dialog.b("Center", true);
                valid = false;
            } else {
                dialog.cf();
                valid = false;
            }
        }
        return valid;
    }

    public boolean validateRespCode(Hashtable data, AppMain context) {
        boolean valid;
        s dialog;
        if (data != null) {
            // Same flow as validateResult, but success is marked by the respcode key.
            if (data.containsKey("respcode")) {
                valid = true;
            } else if (data.containsKey("errorcode")) {
                dialog = new s();
                String errorMsg = ((String) data.get("errormessage")).trim();
                context.populateDialog(dialog, errorMsg, "Alert");
                if (AppConstants.platform.equalsIgnoreCase("ios")) {
                    dialog.b("Center", true);
                } else {
                    dialog.cf();
                }
                valid = false;
            } else {
                dialog = new s();
                context.populateDialog(dialog, "Invalid Response", "Alert");
                if (AppConstants.platform.equalsIgnoreCase("ios")) {
                    dialog.b("Center", true);
                } else {
                    dialog.cf();
                }
                valid = false;
            }
        } else {
            dialog = new s();
            context.populateDialog(dialog, "No data received", "Alert");
            if (AppConstants.platform.equalsIgnoreCase("ios")) {
                dialog.b("Center", true);
                valid = false;
            } else {
                dialog.cf();
                valid = false;
            }
        }
        return valid;
    }

    public boolean hasResult(Hashtable data) {
        // Returns true only when the result key exists; null data or any other content yields
        // false with no message.
        boolean found = false;
        if (data != null) {
            if (data.containsKey("result")) {
                found = true;
            } else if (data.containsKey("errorcode")) {
            }
        }
        return found;
    }
}
