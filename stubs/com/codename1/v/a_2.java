// Stand-in for Codename One's XML Element (com.codename1.v.a_2): a tag (lower-cased name) or a text node, with its children.
package com.codename1.v;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final String name;
    private final String text;
    final List<a_2> children = new ArrayList<>();

    a_2(String name, String text) {
        this.name = name;
        this.text = text;
    }

    /** Tag name, lower-cased. */
    public String h() {
        return name;
    }

    /** Child at index, text nodes included. */
    public a_2 i(int index) {
        return children.get(index);
    }

    /** Number of children, text nodes included. */
    public int o() {
        return children.size();
    }

    /** Text of a text node; null for a tag. */
    public String q() {
        return text;
    }

    /** True when one of the children is a text node. */
    public boolean r() {
        for (a_2 child : children) {
            if (child.name == null) {
                return true;
            }
        }
        return false;
    }
}
