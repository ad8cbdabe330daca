// Office-server stand-in: a JDK HttpServer on 127.0.0.1 that answers the app's paths (every app host is redirected here).
package com.evsavia.mobileoffice.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Start with {@code OfficeServer.start(0)} (tests) or {@code main [port]} (runs); point the app at
 * {@link #url()} with the system property mobileoffice.server. Handlers are matched by the exact
 * path the app calls (host ignored), else by a folder it lies in; the data folder is
 * stubs/server/data, or the system property mobileoffice.server.data.
 */
public final class OfficeServer {
    public static final String DATA_PROPERTY = "mobileoffice.server.data";

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handlers.Endpoint> endpoints = new HashMap<>();
    private final Map<String, Handlers.Endpoint> folders = new HashMap<>();
    private final List<ServerRequest> requests = new CopyOnWriteArrayList<>();

    private OfficeServer(int port) throws IOException {
        store = new Store(new File(System.getProperty(DATA_PROPERTY, "stubs/server/data")));
        Registry.registerAll(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static OfficeServer start(int port) throws IOException {
        return new OfficeServer(port);
    }

    public static void main(String[] args) throws IOException {
        OfficeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("office server stand-in: " + server.url());
    }

    public void stop() {
        http.stop(0);
    }

    /** e.g. http://127.0.0.1:34567, the value for the system property mobileoffice.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void register(Handlers handlers) {
        handlers.install(this);
    }

    public void on(String path, Handlers.Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Answers the paths in folder (e.g. "/upload/") that have no endpoint of their own. */
    public void under(String folder, Handlers.Endpoint endpoint) {
        folders.put(folder, endpoint);
    }

    /** The endpoint registered for path so far (another part's), or null. */
    public Handlers.Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    /** Every request received, in order. */
    public List<ServerRequest> requests() {
        return new ArrayList<>(requests);
    }

    public List<ServerRequest> requests(String path) {
        List<ServerRequest> found = new ArrayList<>();
        for (ServerRequest request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** The last request to path, or null. */
    public ServerRequest last(String path) {
        List<ServerRequest> found = requests(path);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            ServerRequest request = new ServerRequest(exchange.getRequestMethod(),
                    exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            requests.add(request);
            Handlers.Endpoint endpoint = endpoints.get(request.path);
            for (Map.Entry<String, Handlers.Endpoint> folder : folders.entrySet()) {
                if (endpoint == null && request.path.startsWith(folder.getKey())) {
                    endpoint = folder.getValue();
                }
            }
            reply = endpoint == null ? Reply.error(404, "no handler for " + request.path) : endpoint.handle(request);
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            reply = Reply.error(500, trace.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
