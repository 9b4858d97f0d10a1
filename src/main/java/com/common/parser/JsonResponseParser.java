/*
 * Turns a response body string into nested Hashtables keyed by element name. parse stores the body
 * and type, then picks a reader: types 10 and 12 number repeated City entries, 11 numbers Area
 * entries, 14 builds one nested level with numbered State entries, and every other type goes to
 * parseTree. Each reader passes responseBody.getBytes(), which uses the platform default charset,
 * to a c_2 instance and walks the returned a_2 tree. When the shared ErrorResponse already reports
 * failure, each reader returns an empty Hashtable without parsing. uniqueKey supplies
 * name-plus-counter keys so that same-named sibling groups do not overwrite each other.
 */
package com.common.parser;

import com.common.error.ErrorResponse;
import com.codename1.v.a_2;
import com.codename1.v.c_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class JsonResponseParser {
    private ErrorResponse context;
    private String responseBody;
    private int responseType;

    public JsonResponseParser(ErrorResponse context) {
        this.context = context;
    }

    public Hashtable parse(String responseBody, int responseType) throws IOException {
        // The body is kept in a field because the type-specific readers take no arguments and read
        // it from there; parseTree receives it as a parameter instead.
        this.responseBody = responseBody;
        this.responseType = responseType;

        Hashtable result;
        // Types 10 and 12 share one reader, so they produce identical maps for the same body.
        switch (responseType) {
            case 10:
                result = parseCities();
                break;
            case 11:
                result = parseAreas();
                break;
            case 12:
                result = parseCities();
                break;
            case 14:
                result = parseStates();
                break;
            default:
                result = parseTree(responseBody);
        }
        return result;
    }

    // Repeated "City" tags get a running number appended so their keys stay unique
    private Hashtable parseCities() {
        Hashtable data;
        if (context.isFailed()) {
            data = new Hashtable();
        } else {
            c_2 xmlParser = new c_2();
            data = new Hashtable();
            a_2 parsedData = xmlParser.a(new InputStreamReader(new ByteArrayInputStream(responseBody.getBytes())));
            // Only City entries get the counter: two City entries and a Country entry yield City1,
            // City2 and Country. The key keeps the element's own spelling, and other names are
            // stored bare, so a repeated non-City name keeps only its last value.
            int index = 1;
            for (int i = 0; i < parsedData.o(); i++) {
                a_2 element = parsedData.i(i);
                if ("City".equalsIgnoreCase(element.h())) {
                    data.put(element.h() + index, element.i(0).q());
                    index++;
                } else {
                    data.put(element.h(), element.i(0).q());
                }
            }
        }
        return data;
    }

    private Hashtable parseAreas() {
        Hashtable data;
        if (context.isFailed()) {
            data = new Hashtable();
        } else {
            c_2 xmlParser = new c_2();
            data = new Hashtable();
            a_2 parsedData = xmlParser.a(new InputStreamReader(new ByteArrayInputStream(responseBody.getBytes())));
            // Mirrors parseCities with Area as the numbered name, giving Area1, Area2 and so on;
            // the counter runs across the whole body.
            int index = 1;
            for (int i = 0; i < parsedData.o(); i++) {
                a_2 element = parsedData.i(i);
                if ("Area".equalsIgnoreCase(element.h())) {
                    data.put(element.h() + index, element.i(0).q());
                    index++;
                } else {
                    data.put(element.h(), element.i(0).q());
                }
            }
        }
        return data;
    }

    private Hashtable parseStates() {
        Hashtable data;
        if (context.isFailed()) {
            data = new Hashtable();
        } else {
            c_2 xmlParser = new c_2();
            data = new Hashtable();
            a_2 parsedData = xmlParser.a(new InputStreamReader(new ByteArrayInputStream(responseBody.getBytes())));
            int i1;
            int i;
            for (i = 0; i < parsedData.o(); i++) {
                a_2 element = parsedData.i(i);
                // Elements with r() true are stored as element.i(0).q() under element.h(). Other
                // elements become a nested map one level deep, or an empty string when o() is 0.
                if (element.r()) {
                    data.put(element.h(), element.i(0).q());
                } else {
                    Hashtable stateData = new Hashtable();
                    if (element.o() == 0) {
                        data.put(element.h(), "");
                    } else {
                        // The State counter restarts for each parent, so two parents each holding
                        // two State entries both get State1 and State2 in their own maps; other
                        // child names are stored bare, and a repeat overwrites.
                        int index = 1;
                        for (i1 = 0; i1 < element.o(); i1++) {
                            a_2 child = element.i(i1);
                            if ("State".equalsIgnoreCase(child.h())) {
                                stateData.put(child.h() + index, child.i(0).q());
                                index++;
                            } else {
                                stateData.put(child.h(), child.i(0).q());
                            }
                        }
                        // The nested map goes under the parent's bare name, so two parents with
                        // the same name leave only the second.
                        data.put(element.h(), stateData);
                    }
                }
            }
        }
        return data;
    }

    public Hashtable parseTree(String responseBody) throws IOException {
        Hashtable data;
        if (context.isFailed()) {
            data = new Hashtable();
        } else {
            int topLevelIndex = 0;
            c_2 xmlParser = new c_2();
            String key;
            // level0Counts spans the whole body, while each deeper counter table is created when
            // its parent node is visited, so numbering restarts under every parent. Two Policy
            // nodes under the root become Policy1 and Policy2, and two Item nodes inside each
            // become Item1 and Item2 in both maps.
            Hashtable level0Counts = new Hashtable();
            // The body is parsed once up front; the nested loops below only walk the returned
            // tree.
            a_2 parsedData = xmlParser.a(new InputStreamReader(new ByteArrayInputStream(responseBody.getBytes())));
            data = new Hashtable();
            int i, i1, i2, i3, i4, i5, i6;
            a_2 level0Node, level1Node, level2Node, level3Node, level4Node, level5Node, level6Node;
            for (i = 0; i < parsedData.o(); i++) {
                level0Node = parsedData.i(i);
                Hashtable level1Counts = new Hashtable();
                // The same three cases apply at every level. A node with r() true is stored as its
                // i(0).q() value under its bare h() name. A node whose o() is 0 is stored under
                // its bare name as an empty string. Any other node becomes a nested map stored
                // under a uniqueKey name.
                if (level0Node.r()) {
                    //Level 0
                    data.put(level0Node.h(), level0Node.i(0).q());
                } else {
                    topLevelIndex++;
                    int level0MapIndex = 0;
                    Hashtable level0Map = new Hashtable();
                    if (level0Node.o() == 0) {
                        // This empty case bypasses uniqueKey, so it is neither numbered nor
                        // counted: an empty Policy beside two full ones yields Policy, Policy1 and
                        // Policy2.
                        data.put(level0Node.h(), "");
                    } else {
                        for (i1 = 0; i1 < level0Node.o(); i1++) {
                            Hashtable level2Counts = new Hashtable();
                            level1Node = level0Node.i(i1);
                            // Leaf names are not numbered, so two leaves with the same name under
                            // one parent keep only the last value.
                            if (level1Node.r()) {
                                //Level 1
                                level0Map.put(level1Node.h(), level1Node.i(0).q());
                            } else {
                                level0MapIndex++;
                                int level1MapIndex = 0;
                                Hashtable level1Map = new Hashtable();
                                if (level1Node.o() == 0) {
                                    level0Map.put(level1Node.h(), "");
                                } else {
                                    for (i2 = 0; i2 < level1Node.o(); i2++) {
                                        Hashtable level3Counts = new Hashtable();
                                        level2Node = level1Node.i(i2);
                                        if (level2Node.r()) {
                                            //Level 2
                                            level1Map.put(level2Node.h(), level2Node.i(0).q());
                                        } else {
                                            level1MapIndex++;
                                            int level2MapIndex = 0;
                                            Hashtable level2Map = new Hashtable();
                                            if (level2Node.o() == 0) {
                                                level1Map.put(level2Node.h(), "");
                                            } else {
                                                for (i3 = 0; i3 < level2Node.o(); i3++) {
                                                    Hashtable level4Counts = new Hashtable();
                                                    level3Node = level2Node.i(i3);
                                                    if (level3Node.r()) {
                                                        //Level 3
                                                        level2Map.put(level3Node.h(), level3Node.i(0).q());
                                                    } else {
                                                        level2MapIndex++;
                                                        int level3MapIndex = 0;
                                                        Hashtable level3Map = new Hashtable();
                                                        if (level3Node.o() == 0) {
                                                            level2Map.put(level3Node.h(), "");
                                                        } else {
                                                            for (i4 = 0; i4 < level3Node.o(); i4++) {
                                                                Hashtable level5Counts = new Hashtable();
                                                                level4Node = level3Node.i(i4);
                                                                if (level4Node.r()) {
                                                                    //Level 4
                                                                    level3Map.put(level4Node.h(), level4Node.i(0).q());
                                                                } else {

                                                                    level3MapIndex++;
                                                                    int level4MapIndex = 0;
                                                                    Hashtable level4Map = new Hashtable();
                                                                    if (level4Node.o() == 0) {
                                                                        level3Map.put(level4Node.h(), "");
                                                                    } else {
                                                                        for (i5 = 0; i5 < level4Node.o(); i5++) {
                                                                            level5Node = level4Node.i(i5);
                                                                            if (level5Node.r()) {
                                                                                //Level 5
                                                                                level4Map.put(level5Node.h(), level5Node.i(0).q());
                                                                            } else {

                                                                                level4MapIndex++;
                                                                                Hashtable level5Map = new Hashtable();
                                                                                if (level5Node.o() == 0) {
                                                                                    level4Map.put(level5Node.h(), "");
                                                                                } else {
                                                                                    // Deepest level keeps only text elements
                                                                                    for (i6 = 0; i6 < level5Node.o(); i6++) {
                                                                                        level6Node = level5Node.i(i6);
                                                                                        if (level6Node.r()) {
                                                                                            //Level 6
                                                                                            level5Map.put(level6Node.h(), level6Node.i(0).q());
                                                                                        }
                                                                                    }
                                                                                    // When every child at this depth has r() false,
                                                                                    // level5Map stays empty and is still stored, so the
                                                                                    // caller sees an empty map rather than an empty
                                                                                    // string.
                                                                                    key = uniqueKey(level5Counts, level5Node.h());
                                                                                    level4Map.put(key, level5Map);
                                                                                }
                                                                            }
                                                                        }
                                                                        key = uniqueKey(level4Counts, level4Node.h());
                                                                        level3Map.put(key, level4Map);
                                                                    }
                                                                }
                                                            }
                                                            key = uniqueKey(level3Counts, level3Node.h());
                                                            level2Map.put(key, level3Map);
                                                        }
                                                    }
                                                }
                                                key = uniqueKey(level2Counts, level2Node.h());
                                                level1Map.put(key, level2Map);
                                            }
                                        }
                                    }
                                    key = uniqueKey(level1Counts, level1Node.h());
                                    level0Map.put(key, level1Map);
                                }
                            }
                        }
                        key = uniqueKey(level0Counts, level0Node.h());
                        data.put(key, level0Map);
                    }
                }
            }
        }
        return data;
    }

    // Appends a per-name running counter, kept in counts, to make the key unique
    public String uniqueKey(Hashtable counts, String name) {

        // The first request for a name returns that name plus 1, and each later one adds one: with
        // an empty table, Item gives Item1 and then Item2. Counts are stored as autoboxed Integers
        // and cast back, so the table must be non-null and hold only values written here.
        int count = 0;
        if (counts.get(name) == null) {
            count = 1;
        } else {

            count = (Integer) counts.get(name) + 1;
        }
        counts.put(name, count);
        // Counters are kept per name, so different names in one table count independently, for
        // example Item1, Note1, Item2.
        return name + count;
    }
}
