// Stand-in for Codename One's XMLParser (com.codename1.v.c_2): parses with the JDK and gives the root element; tag names lower-cased, whitespace-only text dropped, CDATA as text.
package com.codename1.v;

import java.io.Reader;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class c_2 {
    public c_2() {
    }

    public a_2 a(Reader reader) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setCoalescing(true);
            factory.setIgnoringComments(true);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Element root = factory.newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
            return convert(root);
        } catch (Exception err) {
            // Malformed input throws here, while Codename One's own XMLParser is lenient and
            // reports problems to an overridable error method instead.
            throw new IllegalArgumentException("XML parsing error: " + err.getMessage(), err);
        }
    }

    private static a_2 convert(Node node) {
        a_2 element = new a_2(node.getNodeName().toLowerCase(Locale.ENGLISH), null);
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                element.children.add(convert(child));
            } else if ((child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
                    && !child.getNodeValue().trim().isEmpty()) {
                element.children.add(new a_2(null, child.getNodeValue()));
            }
        }
        return element;
    }
}
