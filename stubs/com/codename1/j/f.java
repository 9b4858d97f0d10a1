// Stand-in for Codename One's l10n SimpleDateFormat (com.codename1.j.f): hands on to java.text.SimpleDateFormat (English names).
package com.codename1.j;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class f {
    private final SimpleDateFormat format;

    public f(String pattern) {
        format = new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    public String a(Date date) {
        return format.format(date);
    }

    public Date b(String text) throws e {
        try {
            return format.parse(text);
        } catch (ParseException err) {
            throw new e(err.getMessage());
        }
    }
}
