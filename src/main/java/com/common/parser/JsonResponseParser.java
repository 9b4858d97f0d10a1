package com.common.parser;

import com.common.error.ErrorResponse;
import com.codename1.v.a_2;
import com.codename1.v.c_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Turns a response body into nested Hashtables. Every parser returns an empty table when the
 * shared ErrorResponse already reports failure, so callers get an empty table rather than null in
 * that case.
 */
public class JsonResponseParser {
    private ErrorResponse context;
    private String responseBody;
    private int responseType;

    public JsonResponseParser(ErrorResponse context) {
        this.context = context;
    }

    /**
     * responseType picks the layout: 10 and 12 both go through parseCities, 11 goes through
     * parseAreas, 14 through parseStates, and any other value through parseTree. The body and type
     * are kept in fields because the private parsers read them from there, so one instance should
     * not parse two bodies at once.
     */
    public Hashtable parse(String responseBody, int responseType) throws IOException {
        this.responseBody = responseBody;
        this.responseType = responseType;

        Hashtable result;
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
            c_2 jsonParser = new c_2();
            data = new Hashtable();
            a_2 parsedData = jsonParser.a(new InputStreamReader(new ByteArrayInputStream(responseBody.getBytes())));
            // Numbering starts at 1, so three City children are stored as City1, City2 and City3.
            // A non-City child whose name repeats an earlier one overwrites the earlier value.
            int index = 1;
            for (int i = 0; i < parsedData.o(); i++) {
                a_2 element = parsedData.i(i);
                if ("City".equalsIgnoreCase(element.h())) {
                    // The key keeps the element's own spelling, because the match ignores case but
                    // the name is not normalized: "city" becomes "city1".
                    data.put(element.h() + index, element.i(0).q());
                    index++;
                } else {
                    data.put(element.h(), element.i(0).q());
                }
            }
        }
        return data;
    }

    /**
     * Same as parseCities, except that repeated "Area" elements are the ones numbered.
     */
    private Hashtable parseAreas() {
        Hashtable data;
        if (context.isFailed()) {
            data = new Hashtable();
        } else {
            c_2 jsonParser = new c_2();
            data = new Hashtable();
            a_2 parsedData = jsonParser.a(new InputStreamReader(new ByteArrayInputStream(responseBody.getBytes())));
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

    /**
     * Goes one level deeper than parseCities. Children for which r() is true store their first
     * child's q() directly. Children with no sub-elements map to "". All others become a nested
     * table in which "State" elements are numbered.
     */
    private Hashtable parseStates() {
        Hashtable data;
        if (context.isFailed()) {
            data = new Hashtable();
        } else {
            c_2 jsonParser = new c_2();
            data = new Hashtable();
            a_2 parsedData = jsonParser.a(new InputStreamReader(new ByteArrayInputStream(responseBody.getBytes())));
            int i1;
            int i;
            a_2 stObj;
            for (i = 0; i < parsedData.o(); i++) {
                a_2 stateElement = parsedData.i(i);
                if (stateElement.r()) {
                    data.put(stateElement.h(), stateElement.i(0).q());
                } else {
                    Hashtable stateData = new Hashtable();
                    if (stateElement.o() == 0) {
                        data.put(stateElement.h(), "");
                    } else {
                        stObj = stateElement;
                        // The counter restarts for every parent, so two parents can each hold a
                        // State1.
                        int index = 1;
                        for (i1 = 0; i1 < stObj.o(); i1++) {
                            a_2 cityElement = stObj.i(i1);
                            if ("State".equalsIgnoreCase(cityElement.h())) {
                                stateData.put(cityElement.h() + index, cityElement.i(0).q());
                                index++;
                            } else {
                                stateData.put(cityElement.h(), cityElement.i(0).q());
                            }
                        }
                        data.put(stObj.h(), stateData);
                    }
                }
            }
        }
        return data;
    }

    /**
     * Walks up to seven levels. At every level, nodes for which r() is true store their first
     * child's q() under their own name, and nodes with o() == 0 store "". Any other node becomes a
     * nested table, keyed by its name plus a counter from uniqueKey.
     */
    public Hashtable parseTree(String responseBody) throws IOException {
        Hashtable data;
        if (context.isFailed()) {
            data = new Hashtable();
        } else {
            int topLevelIndex = 0;
            c_2 jsonParser = new c_2();
            String key;
            // Counts repeated top-level names across the whole body, so two top-level "item" nodes
            // become item1 and item2.
            Hashtable key1Map = new Hashtable();
            a_2 parsedData = jsonParser.a(new InputStreamReader(new ByteArrayInputStream(responseBody.getBytes())));
            data = new Hashtable();
            int i, i1, i2, i3, i4, i5, i6;
            a_2 level0Node, level1Node, level2Node, level3Node, level4Node, level5Node, level6Node;
            for (i = 0; i < parsedData.o(); i++) {
                level0Node = parsedData.i(i);
                Hashtable level1Map = new Hashtable();
                if (level0Node.r()) {
                    //Level 0
                    data.put(level0Node.h(), level0Node.i(0).q());
                } else {
                    topLevelIndex++;
                    int level0MapIndex = 0;
                    Hashtable level0Map = new Hashtable();
                    if (level0Node.o() == 0) {
                        data.put(level0Node.h(), "");
                    } else {
                        for (i1 = 0; i1 < level0Node.o(); i1++) {
                            // This counter table is created fresh for each level-1 child, so
                            // numbering of level-2 names restarts under every parent. The level-3,
                            // level-4 and level-5 counter tables behave the same way.
                            Hashtable level2Map1 = new Hashtable();
                            level1Node = level0Node.i(i1);
                            if (level1Node.r()) {
                                //Level 1
                                level0Map.put(level1Node.h(), level1Node.i(0).q());
                            } else {
                                level0MapIndex++;
                                int level1MapIndex = 0;
                                Hashtable level1Map1 = new Hashtable();
                                if (level1Node.o() == 0) {
                                    level0Map.put(level1Node.h(), "");
                                } else {
                                    for (i2 = 0; i2 < level1Node.o(); i2++) {
                                        Hashtable level2Map2 = new Hashtable();
                                        level2Node = level1Node.i(i2);
                                        if (level2Node.r()) {
                                            //Level 2
                                            level1Map1.put(level2Node.h(), level2Node.i(0).q());
                                        } else {
                                            level1MapIndex++;
                                            int level2MapIndex = 0;
                                            Hashtable level2Map = new Hashtable();
                                            if (level2Node.o() == 0) {
                                                level1Map1.put(level2Node.h(), "");
                                            } else {
                                                for (i3 = 0; i3 < level2Node.o(); i3++) {
                                                    Hashtable level3Map1 = new Hashtable();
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
                                                                Hashtable level4Map1 = new Hashtable();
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
                                                                            Hashtable level5Map1 = new Hashtable();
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
                                                                                        // Below this depth, children for which r() is false
                                                                                        // are dropped without any error.
                                                                                        level6Node = level5Node.i(i6);
                                                                                        if (level6Node.r()) {
                                                                                            //Level 6
                                                                                            level5Map.put(level6Node.h(), level6Node.i(0).q());
                                                                                        }
                                                                                    }
                                                                                    key = uniqueKey(level4Map1, level5Node.h());
                                                                                    level4Map.put(key, level5Map);
                                                                                }
                                                                            }
                                                                        }
                                                                        key = uniqueKey(level3Map1, level4Node.h());
                                                                        level3Map.put(key, level4Map);
                                                                    }
                                                                }
                                                            }
                                                            key = uniqueKey(level2Map2, level3Node.h());
                                                            level2Map.put(key, level3Map);
                                                        }
                                                    }
                                                }
                                                key = uniqueKey(level2Map1, level2Node.h());
                                                level1Map1.put(key, level2Map);
                                            }
                                        }
                                    }
                                    key = uniqueKey(level1Map, level1Node.h());
                                    level0Map.put(key, level1Map1);
                                }
                            }
                        }
                        // Only non-empty container nodes go through uniqueKey. Empty ones are
                        // stored under their bare name, so a bare "x" and a numbered "x1" can sit
                        // in the same table.
                        key = uniqueKey(key1Map, level0Node.h());
                        data.put(key, level0Map);
                    }
                }
            }
        }
        return data;
    }

    // Appends a per-name running counter, kept in key1Map, to make the key unique
    public String uniqueKey(Hashtable key1Map, String key1) {

        // The first call for a name records 1 and returns name + "1", and the next call returns
        // name + "2". The table must hold only Integer values for these names, because the stored
        // value is cast back to Integer.
        int level0MapIndex = 0;
        if (key1Map.get(key1) == null) {
            level0MapIndex = 1;
        } else {

            level0MapIndex = (Integer) key1Map.get(key1) + 1;
        }
        key1Map.put(key1, level0MapIndex);
        return key1 + level0MapIndex;
    }
}
