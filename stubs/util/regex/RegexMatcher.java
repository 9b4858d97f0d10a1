// Stand-in for the app's small regex library (jakarta-regexp style: a match may lie anywhere in the text, '[' inside a class is literal): hands on to java.util.regex.
package util.regex;

import java.util.regex.Pattern;

public class RegexMatcher {
    private final Pattern pattern;

    public RegexMatcher(String pattern) {
        this.pattern = Pattern.compile(toJava(pattern));
    }

    /** True when the pattern matches somewhere in text (use ^ and $ to match the whole text). */
    public boolean matches(String text) {
        return pattern.matcher(text).find();
    }

    // java.util.regex reads '[' inside a character class as a nested class: escape it there.
    private static String toJava(String pattern) {
        StringBuilder sb = new StringBuilder();
        boolean inClass = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\\' && i + 1 < pattern.length()) {
                sb.append(c).append(pattern.charAt(++i));
                continue;
            }
            if (c == '[' && inClass) {
                sb.append("\\[");
                continue;
            }
            if (c == '[') {
                inClass = true;
            } else if (c == ']' && inClass) {
                inClass = false;
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
