// Stands in for the insurer's backend, which can't be had: one small HTTP server (JDK
// com.sun.net.httpserver, loopback only) that answers at every path the app posts to, plus plain
// stand-ins for the payment gateway and the push server. Run: java backend.BackendServer [port].
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class BackendServer {
    /** Every path the app posts ActionType and RequestType requests to. */
    static final String[] SERVICE_PATHS = { "/custweb/process", "/customerweb/process", "/portal/process", "/service/process",
            "/custroute/RouteProcessor", "/cust_kyc/KYCService", "/kyc/KYCService", "/kyc_service/KYCService" };

    private final HttpServer http;
    private final ExecutorService threads;
    private final Gateway gateway;
    private final Insurer insurer;
    private final List<Map<String, String>> pushRegistrations = Collections.synchronizedList(new ArrayList<>());
    private final List<String[]> exchanges = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port) throws IOException {
        Properties settings = Data.properties("settings.properties");
        gateway = new Gateway(settings);
        insurer = new Insurer(settings, gateway);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (String path : SERVICE_PATHS) {
            context(path, ex -> {
                String request = body(ex), reply = insurer.handle(request, base(ex));
                exchanges.add(new String[] { request, reply });
                send(ex, 200, "text/xml", reply);
            });
        }
        context("/gateway/", this::gatewayPage);
        context("/api", ex -> send(ex, 200, "text/xml", gateway.status(param(ex, "xmlstring", true))));
        context("/push/register", this::pushRegistration);
        context("/images/", ex -> send(ex, 200, "image/png", png(ex.getRequestURI().getPath())));
        context("/", ex -> send(ex, 404, "text/plain", "Not found"));
        threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(threads);
        http.start();
    }

    private void context(String path, HttpHandler handler) {
        http.createContext(path, ex -> {
            try {
                handler.handle(ex);
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain", "Server error: " + e.getMessage());
            }
        });
    }

    /** Starts the server on the loopback interface; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend on port " + port, e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening at " + server.url());
    }

    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    /** The only way a payment becomes paid: the one payment of that track id or transaction id. */
    public void markPaid(String trackOrTransactionId) {
        gateway.markPaid(trackOrTransactionId);
    }

    /** The OTP the SMS stand-in delivered for a proposal (policy id), or null. */
    public String sentOtp(String policyId) {
        return insurer.sentOtp(policyId);
    }

    /** Each request posted to the service paths or made to the gateway's pages (path?query) and its answer, {request, reply}, in order. */
    public List<String[]> exchanges() {
        return new ArrayList<>(exchanges);
    }

    /** What the push server stand-in has recorded, one map of fields per registration. */
    public List<Map<String, String>> pushRegistrations() {
        return new ArrayList<>(pushRegistrations);
    }

    // The gateway's payment page sends the browser back to the merchant's return page
    // (n_ret.jsp for a new policy, r_ret.jsp for a renewal), which reloads itself once.
    private void gatewayPage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] answer;
        if (path.equals("/gateway/pay")) {
            answer = gateway.pay(param(ex, "data", false));
        } else if (path.equals("/gateway/n_ret.jsp") || path.equals("/gateway/r_ret.jsp")) {
            String query = ex.getRequestURI().getRawQuery();
            answer = gateway.back(path, param(ex, "trackid", false), query != null && query.contains("step=2"));
        } else {
            answer = new String[] { null, "Not found" };
        }
        exchanges.add(new String[] { path + "?" + ex.getRequestURI().getQuery(), answer[0] != null ? answer[0] : answer[1] });
        if (answer[0] != null) {
            ex.getResponseHeaders().set("Location", answer[0]);
            send(ex, 302, "text/plain", "");
        } else {
            send(ex, 200, "text/html", "<html><body><p>" + Reply.escape(answer[1]) + "</p></body></html>");
        }
    }

    // The push server stand-in: records the fields of a registration (query or form body).
    private void pushRegistration(HttpExchange ex) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String source : new String[] { ex.getRequestURI().getRawQuery(), new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) }) {
            if (source != null && !source.isEmpty()) {
                for (String pair : source.split("&")) {
                    String[] kv = pair.split("=", 2);
                    fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        pushRegistrations.add(fields);
        System.out.println("[push] registered " + fields);
        send(ex, 200, "text/plain", "OK");
    }

    /** The request XML: the app posts it as a CN1 form body ("=" + URL-encoded XML) or as it is. */
    static String body(HttpExchange ex) throws IOException {
        String b = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (b.startsWith("=")) {
            b = b.substring(1);
        }
        return b.startsWith("<") ? b : URLDecoder.decode(b, StandardCharsets.UTF_8);
    }

    /** A query parameter that runs to the end of the query (its value may hold '&'). */
    private static String param(HttpExchange ex, String name, boolean plusIsSpace) {
        String q = ex.getRequestURI().getRawQuery();
        int at = q == null ? -1 : q.indexOf(name + "=");
        if (at < 0) {
            return "";
        }
        String v = q.substring(at + name.length() + 1);
        if (!name.equals("data") && !name.equals("xmlstring") && v.contains("&")) {
            v = v.substring(0, v.indexOf('&'));
        }
        return URLDecoder.decode(plusIsSpace ? v : v.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** This server's address as the app reached it, for the links it hands out. */
    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort());
    }

    // A plain square picture for each image name the catalogue hands out.
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + (body instanceof byte[] ? "" : "; charset=UTF-8"));
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
