/*
 * Server stand-in (test code): stands in for the app's remote servers, on loopback only:
 *  - the main API (com.cymemex.retrofit.ApiService, /MarioAPIServer/v9/...) over HTTPS with the
 *    self-signed certificate for www.crowdtask.example (its key: stubs/server/crowdtask.p12; the
 *    app pins the certificate as src/main/assets/crowdtask.cer), on a free port;
 *  - the same routes over plain HTTP on the fixed port 18080, which the string resources and
 *    lbs_config.properties name: the address-calibration API (collectApp/*.do), the
 *    address-verification API (clientapp/*.do), and AMap's reverse geocoding (/v3/geocode/regeo,
 *    see GeoApi) that the AMap search and location stand-ins ask;
 *  - the place-name suggestion server www.aimap.net.cn (/tipen/api, see GeoApi) over HTTPS on port
 *    443 with a self-signed certificate of its own (its key:
 *    stubs/server/aimap.p12; the JVM trusts it through -Djavax.net.ssl.trustStore=
 *    stubs/server/truststore.p12), when the port can be bound (as root, or in a network
 *    namespace of the run's own); else that listener is left out.
 * Host names reach it through -Djdk.net.hosts.file=stubs/server/hosts. Every reply is computed
 * from the State loaded from the data file.
 *
 * Use: StubServer server = StubServer.start(new File("stubs/server/data.json"));
 *      server.mainApiUrl()  -> "https://www.crowdtask.example:<port>/MarioAPIServer/v9/"
 *      server.state()       -> test helpers (SMS code issued, expire tokens, ...)
 *      server.stop();
 */
package com.cymemex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    static final String HOST = "www.crowdtask.example";
    /** The plain-HTTP port that the string resources and lbs_config.properties name. */
    private static final int FIXED_PORT = 18080;
    /** The place-suggestion host, reached on the HTTPS default port. */
    private static final String PLACE_HOST = "www.aimap.net.cn";
    private static final int PLACE_PORT = 443;
    private static final char[] KEY_PASSWORD = "crowdtask".toCharArray();

    private final State state;
    private final HttpsServer https;
    private final HttpServer http;
    private final HttpsServer places;
    private final ExecutorService executor;

    private StubServer(State state, HttpsServer https, HttpServer http, HttpsServer places, ExecutorService executor) {
        this.state = state;
        this.https = https;
        this.http = http;
        this.places = places;
        this.executor = executor;
    }

    /** Starts with stubs/server/data.json (relative to the working directory). */
    public static StubServer start() throws IOException {
        return start(new File(System.getProperty("crowdtask.stub.data", "stubs/server/data.json")));
    }

    /**
     * Loads the data file and starts the listeners on 127.0.0.1: HTTPS on a free port, plain HTTP
     * on the fixed port, the place search on port 443. When the fixed port is taken by another
     * process, the HTTP listener is left out and httpPort() returns -1.
     */
    public static StubServer start(File dataFile) throws IOException {
        State state = State.load(dataFile);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        Router router = new Router(state);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext("crowdtask.p12")));
        https.createContext("/", router);
        https.setExecutor(executor);
        https.start();

        HttpServer http = null;
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, FIXED_PORT), 0);
            http.createContext("/", router);
            http.setExecutor(executor);
            http.start();
        } catch (BindException e) {
            System.err.println("stub server: fixed port busy, plain HTTP listener not started: " + e.getMessage());
        }

        HttpsServer places = null;
        try {
            places = HttpsServer.create(new InetSocketAddress(loopback, PLACE_PORT), 0);
            places.setHttpsConfigurator(new HttpsConfigurator(sslContext("aimap.p12")));
            places.createContext("/", router);
            places.setExecutor(executor);
            places.start();
        } catch (SocketException e) {
            // Not root and no network namespace of its own, or the port is taken: the app's
            // place suggestions then fail, as without a network.
            System.err.println("stub server: place-search port not bound, " + PLACE_HOST + " not served: " + e.getMessage());
            places = null;
        }
        return new StubServer(state, https, http, places, executor);
    }

    /** The TLS context of a key in stubs/server (relative to the working directory, like the data file). */
    private static SSLContext sslContext(String name) throws IOException {
        File keyFile = new File("stubs/server", name);
        try (InputStream in = new FileInputStream(keyFile)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEY_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEY_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException("stub server: cannot load " + keyFile, e);
        }
    }

    public State state() {
        return state;
    }

    private int httpsPort() {
        return https.getAddress().getPort();
    }

    /** The plain HTTP (fixed) port, or -1 when it could not be bound. */
    public int httpPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** The main API's base URL for RetrofitUrlManager's global domain. */
    public String mainApiUrl() {
        return "https://" + HOST + ":" + httpsPort() + "/MarioAPIServer/v9/";
    }

    public void stop() {
        https.stop(0);
        if (http != null) {
            http.stop(0);
        }
        if (places != null) {
            places.stop(0);
        }
        executor.shutdownNow();
    }

    /** Runs the server until the process ends (for trying the app by hand). */
    public static void main(String[] args) throws Exception {
        StubServer server = args.length > 0 ? start(new File(args[0])) : start();
        System.out.println("main API: " + server.mainApiUrl());
        System.out.println("fixed port: " + (server.http == null ? "not served" : "http://" + HOST + ":" + FIXED_PORT + "/"));
        System.out.println("place search: " + (server.places == null ? "not served" : "https://" + PLACE_HOST + "/"));
        Thread.currentThread().join();
    }

    /** Hands each request to the API its path belongs to. */
    static final class Router implements HttpHandler {
        private final MainApi main;
        private final AddressApi address;
        private final VerificationApi verification;
        private final GeoApi geo;
        private final State state;

        Router(State state) {
            this.state = state;
            this.main = new MainApi(state);
            this.address = new AddressApi(state);
            this.verification = new VerificationApi(state);
            this.geo = new GeoApi(state);
        }

        @Override
        public void handle(HttpExchange http) throws IOException {
            try {
                Exchange ex = new Exchange(http);
                String path = ex.path;
                if (path.startsWith("/MarioAPIServer/")) {
                    main.handle(ex, path.substring("/MarioAPIServer/".length()));
                } else if (path.startsWith("/collectApp/")) {
                    address.handle(ex, path.substring("/collectApp/".length()));
                } else if (path.startsWith("/clientapp/")) {
                    verification.handle(ex, path.substring("/clientapp/".length()));
                } else if (path.startsWith("/v3/geocode/") || path.startsWith("/tipen/")) {
                    geo.handle(ex, path);
                } else if (path.startsWith("/files/")) {
                    byte[] file;
                    synchronized (state) {
                        file = state.files.get(path.substring("/files/".length()));
                    }
                    if (file == null) {
                        ex.send(404, "text/plain", "not found".getBytes("UTF-8"));
                    } else {
                        ex.send(200, path.endsWith(".jpg") ? "image/jpeg" : path.endsWith(".png") ? "image/png" : "application/octet-stream", file);
                    }
                } else {
                    ex.send(404, "text/plain", ("no route " + path).getBytes("UTF-8"));
                }
            } catch (Throwable t) {
                t.printStackTrace();
                try {
                    byte[] msg = ("{\"status\":500,\"message\":\"" + t.getClass().getSimpleName() + "\"}").getBytes("UTF-8");
                    http.sendResponseHeaders(500, msg.length);
                    http.getResponseBody().write(msg);
                } catch (IOException ignored) {
                    // the response was already started
                }
            } finally {
                http.close();
            }
        }
    }
}
