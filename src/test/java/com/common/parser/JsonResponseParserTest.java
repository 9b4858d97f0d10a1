/*
 * Feeds XML replies to JsonResponseParser together with a request type and checks the Hashtable
 * trees it builds. Repeated elements are numbered from 1, as in policy1 and nominee2, single ones
 * keep their tag, and empty elements become empty strings. For type 2 the tree must equal what
 * ResponseParser builds. Types 12 and 11 flatten city and area lists beside their counts, and type
 * 14 keeps each state list under its own tag.
 */
package com.common.parser;

import static org.junit.Assert.*;

import com.common.error.ErrorResponse;
import java.util.Hashtable;
import org.junit.Test;

public class JsonResponseParserTest {

    private static Hashtable parse(String xml, int type) throws Exception {
        // A new parser with a new ErrorResponse is built on each call.
        return new JsonResponseParser(new ErrorResponse()).parse(xml, type);
    }

    @Test
    public void treeNumbersRepeatedBranchesLikeResponseParser() throws Exception {
        String xml = "<response><result>1</result><policiescount>2</policiescount>"
                + "<policy><policyid>P1</policyid><nominee><name>Ravi</name></nominee>"
                + "<nominee><name>Uma</name></nominee></policy>"
                + "<policy><policyid>P2</policyid></policy><remarks></remarks></response>";
        Hashtable t = parse(xml, 2);
        assertEquals("1", t.get("result"));
        assertEquals("2", t.get("policiescount"));
        Hashtable first = (Hashtable) t.get("policy1");
        assertEquals("P1", first.get("policyid"));
        // Nominee repeats are numbered within their own policy, so the second nominee of policy1
        // is nominee2 there.
        assertEquals("Uma", ((Hashtable) first.get("nominee2")).get("name"));
        assertEquals("P2", ((Hashtable) t.get("policy2")).get("policyid"));
        assertEquals("", t.get("remarks"));
        // Hashtable equality compares entries and nested tables, so ResponseParser must build
        // exactly the same tree.
        assertEquals(t, new ResponseParser(new ErrorResponse()).parse(xml));
    }

    @Test
    public void citiesAndAreasAreFlatWithNumberedRepeats() throws Exception {
        Hashtable cities = parse("<response><respcode>1</respcode><citiescount>2</citiescount>"
                + "<city>Chennai</city><city>Madurai</city></response>", 12);
        assertEquals("2", cities.get("citiescount"));
        assertEquals("Chennai", cities.get("city1"));
        assertEquals("Madurai", cities.get("city2"));
        Hashtable areas = parse("<response><areacount>2</areacount><area>Adyar</area>"
                + "<area>Guindy</area></response>", 11);
        assertEquals("Guindy", areas.get("area2"));
        assertEquals("2", areas.get("areacount"));
    }

    @Test
    public void statesKeepEachListUnderItsPlainTag() throws Exception {
        Hashtable t = parse("<response><respcode>1</respcode>"
                + "<nhstates><noofstates>2</noofstates><state>Kerala</state><state>Goa</state></nhstates>"
                + "<pnhstates><noofstates>1</noofstates><state>Assam</state></pnhstates></response>", 14);
        assertEquals("1", t.get("respcode"));
        Hashtable nh = (Hashtable) t.get("nhstates");
        assertEquals("2", nh.get("noofstates"));
        // Both lists use the tags noofstates and state, and nesting under nhstates and pnhstates
        // keeps them apart.
        assertEquals("Goa", nh.get("state2"));
        assertEquals("Assam", ((Hashtable) t.get("pnhstates")).get("state1"));
    }
}
