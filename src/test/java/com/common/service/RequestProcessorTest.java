/*
 * Runs RequestProcessor.execute against a local HttpServer that records the path and decoded body
 * of each request and answers with one fixed XML reply. The reply echoes s-42 in the token only
 * when the body contains it, which shows the body reached the server. Before each test, server.url
 * points at the server's loopback address and the record is emptied; after the class the server
 * stops and the property is cleared. The tests cover a request sent and its reply parsed, types
 * refused with E005 before sending, and E004 when nothing listens.
 */
package com.common.service;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class RequestProcessorTest {

    /**
     * The request arrives at the local server with this URL's path, /custweb/process, as the first
     * test asserts.
     */
    private static final String URL = "http://m.insurer.example/custweb/process";
    private static HttpServer server;
    /**
     * Filled by the server's handler and read by the tests, then emptied before each test.
     */
    private static final List<String> received = new ArrayList<String>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            received.add(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(body, "UTF-8"));
            String token = body.contains("s-42") ? "s-42" : "none";
            byte[] reply = ("<response><result>1</result><token>" + token + "</token>"
                    + "<policy><policyid>P1</policyid></policy><policy><policyid>P2</policyid></policy>"
                    + "</response>").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty("server.url");
    }

    @Before
    public void pointAtServer() {
        System.setProperty("server.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort());
        received.clear();
    }

    /**
     * isAction says whether the XML must carry an ActionType or a RequestType; an ActionType sent
     * with false is refused.
     */
    private static Hashtable execute(String xml, boolean isAction) {
        return new RequestProcessor().execute(URL, xml, true, isAction);
    }

    @Test
    public void listedTypeIsSentAndTheReplyComesBackParsed() {
        Hashtable reply = execute("<request><ActionType>2</ActionType><SessionToken>s-42</SessionToken></request>", true);
        assertEquals("1", reply.get("result"));
        assertEquals("s-42", reply.get("token"));
        assertEquals("P2", ((Hashtable) reply.get("policy2")).get("policyid"));
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).startsWith("/custweb/process "));
        assertTrue(received.get(0), received.get(0).contains("<ActionType>2</ActionType>"));
    }

    @Test
    public void unknownOrBadTypeStopsWithE005BeforeSending() {
        // The refused cases are an unlisted ActionType 99, a non-numeric RequestType, a four-digit
        // one, a tag that does not match isAction, and a blank body. received stays empty, so none
        // of them was sent.
        assertEquals("E005", execute("<request><ActionType>99</ActionType></request>", true).get("errorcode"));
        assertEquals("E005", execute("<request><RequestType>5a</RequestType></request>", false).get("errorcode"));
        assertEquals("E005", execute("<request><RequestType>1234</RequestType></request>", false).get("errorcode"));
        assertEquals("E005", execute("<request><ActionType>2</ActionType></request>", false).get("errorcode"));
        assertEquals("E005", execute(" ", true).get("errorcode"));
        assertTrue(received.isEmpty());
    }

    @Test
    public void noServerListeningGivesE004() throws Exception {
        // Binding port 0 and then closing the socket gives a port that was just free, so the
        // connection is refused and E004 comes back.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int freePort = socket.getLocalPort();
        socket.close();
        System.setProperty("server.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + freePort);
        Hashtable reply = execute("<request><RequestType>56</RequestType></request>", false);
        assertEquals("E004", reply.get("errorcode"));
    }
}
