// Stand-in for the insurer's backend (part of the server replacement): reads its data files
// (/backend/data/... on the classpath) and the XML requests the app sends.
package backend;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Data {
    private Data() {
    }

    private static String file(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/backend/data/" + name)) {
            if (in == null) {
                throw new IllegalStateException("missing data file /backend/data/" + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rows of a comma-separated file; lines starting with '#' and blank lines are skipped. */
    static List<String[]> csv(String name) {
        List<String[]> rows = new ArrayList<>();
        for (String line : file(name).split("\r?\n")) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split(",", -1);
            for (int i = 0; i < cells.length; i++) {
                cells[i] = cells[i].trim();
            }
            rows.add(cells);
        }
        return rows;
    }

    static Properties properties(String name) {
        Properties p = new Properties();
        try {
            p.load(new java.io.StringReader(file(name)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return p;
    }

    static Element xml(String name) {
        return parse(file(name));
    }

    /** Parses XML; a bare '&' (the app sends some values unescaped) is read as a character. */
    static Element parse(String text) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            String fixed = text.trim().replaceAll("&(?!([a-zA-Z]+|#[0-9]+|#x[0-9a-fA-F]+);)", "&amp;");
            return f.newDocumentBuilder().parse(new ByteArrayInputStream(fixed.getBytes(StandardCharsets.UTF_8)))
                    .getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException("not XML: " + e.getMessage());
        }
    }

    /** The root's child elements of a request as lower-cased tag -> text. */
    static Map<String, String> fields(String xml) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Element e : children(parse(xml), null)) {
            fields.put(e.getTagName().toLowerCase(Locale.ROOT), e.getTextContent());
        }
        return fields;
    }

    static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) {
                list.add((Element) n);
            }
        }
        return list;
    }

    static String text(Element parent, String tag) {
        List<Element> list = children(parent, tag);
        return list.isEmpty() ? null : list.get(0).getTextContent().trim();
    }
}
