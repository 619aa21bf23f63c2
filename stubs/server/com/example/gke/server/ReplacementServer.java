package com.example.gke.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replacement for the app's backend, on the loopback address only. API routes live under /api/
 * (the manifest's BASE_URL), web pages and files at the root (CHANNEL_HOST). Each domain is one
 * {@link Domain} class listed in {@link #DOMAINS}.
 */
public final class ReplacementServer {
    public static final String PORT_PROPERTY = "gke.server.port";
    public static final int DEFAULT_PORT = 18089;

    /**
     * Every domain of routes; a new domain is one class added here. A route belongs to one domain
     * (the one whose screen it serves, api.md §3) and serves every caller's parameters: registering
     * a path twice fails at start.
     */
    private static final List<Domain> DOMAINS = List.of(
            new AuthRoutes(),
            new TenantRoutes(),
            new UpgradeRoutes(),
            new PageRoutes(),
            new ExamRoutes(),
            new QuestionnaireRoutes(),
            new ThematicRoutes(),
            new LecturerRoutes(),
            new CommentRoutes(),
            new MsgRoutes(),
            new CourseRoutes(),
            new CoursewareRoutes(),
            new TrainRoutes(),
            new LiveRoutes(),
            new HomeRoutes(),
            new LearnRoutes(),
            new MineRoutes(),
            new UploadRoutes(),
            // the file route answers every path no other route takes: keep it last
            new FileRoutes());

    private static ReplacementServer shared;

    /** A group of routes of one domain. */
    public interface Domain {
        void register(ReplacementServer server);
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private final int requestedPort;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> owners = new HashMap<>();
    private Domain registering;
    private Handler fallback = call -> Reply.notFound();
    private HttpServer server;
    private ExecutorService executor;

    public ReplacementServer(int port) throws IOException, GeneralSecurityException {
        requestedPort = port;
        store = new Store();
        for (Domain domain : DOMAINS) {
            registering = domain;
            domain.register(this);
        }
    }

    /** An API route, path relative to /api/ as the app's Retrofit interfaces write it. */
    public void api(String method, String path, Handler handler) {
        route(method + " /api/" + path, handler);
    }

    /** A route at the root (web pages). */
    public void web(String method, String path, Handler handler) {
        route(method + " " + path, handler);
    }

    private void route(String key, Handler handler) {
        String owner = registering.getClass().getSimpleName();
        if (routes.putIfAbsent(key, handler) != null) {
            throw new IllegalStateException(key + " is registered by " + owners.get(key) + " and again by " + owner
                    + ": one domain owns a route");
        }
        owners.put(key, owner);
    }

    /** What answers a request no route matches (the file server). */
    public void fallback(Handler handler) {
        fallback = handler;
    }

    public synchronized ReplacementServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "replacement-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        System.out.println("[replacement server] listening on " + channelHost());
        return this;
    }

    public synchronized void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** What the manifest's CHANNEL_HOST names: web pages and files. */
    public String channelHost() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    /** What the manifest's BASE_URL names: the API. */
    public String baseUrl() {
        return channelHost() + "/api/";
    }

    /** The one server of a test JVM, on the port of system property gke.server.port; started on first call. */
    public static synchronized ReplacementServer startShared() throws IOException, GeneralSecurityException {
        if (shared == null) {
            shared = new ReplacementServer(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT)).start();
        }
        return shared;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange, store);
            Handler handler = routes.getOrDefault(call.method + " " + call.path, fallback);
            synchronized (store) {
                reply = handler.handle(call);
            }
        } catch (Reply.Failure failure) {
            reply = failure.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Starts the server alone: port from -Dgke.server.port (default 18089), until the process ends. */
    public static void main(String[] args) throws Exception {
        new ReplacementServer(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT)).start();
    }
}
