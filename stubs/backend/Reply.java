// Stand-in for the insurer's backend (part of the server replacement): builds one compact XML reply
// the way the app's parsers read it (one root, leaves and repeated branches, no text between elements).
package backend;

final class Reply {
    private final StringBuilder sb = new StringBuilder("<response>");

    /** Success of an ActionType call: the app looks for <result>. */
    static Reply result() {
        return new Reply().leaf("result", "1000");
    }

    /** Success of a RequestType call: the app looks for <respcode>. */
    static Reply respcode() {
        return new Reply().leaf("respcode", "1000");
    }

    static String error(String code, String message) {
        return new Reply().leaf("errorcode", code).leaf("errormessage", message).done();
    }

    Reply leaf(String tag, Object value) {
        sb.append('<').append(tag).append('>').append(escape(value == null ? "" : String.valueOf(value)))
                .append("</").append(tag).append('>');
        return this;
    }

    /** A leaf the backend leaves out when it has no value for it (an optional field). */
    Reply optional(String tag, String value) {
        return value == null || value.isEmpty() ? this : leaf(tag, value);
    }

    Reply open(String tag) {
        sb.append('<').append(tag).append('>');
        return this;
    }

    Reply close(String tag) {
        sb.append("</").append(tag).append('>');
        return this;
    }

    String done() {
        return sb.append("</response>").toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
