package com.bradelix.backend;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/**
 * Stand-in for the app's backend (the shop, campus, jobs and credit servers on the placeholder hosts
 * *.example and the LAN box 192.168.0.186, which can't be had). It runs in-process as an HTTP proxy on
 * loopback: {@link #start()} points the JVM's http.proxyHost/Port and https.proxyHost/Port at it, so
 * okhttp and Picasso send every request here whatever host the app names; HTTPS arrives as CONNECT and
 * is answered with TLS under a certificate made with keytool at start, which javax.net.ssl.trustStore
 * then trusts. Requests are routed on the path alone and answered from the in-memory {@link Store}; pictures and
 * the version record's download path are answered with small files, also over plain HTTP; any other request
 * only over TLS (over plain HTTP its connection is dropped), and a path without a route with HTTP 404.
 */
public class BackendServer {

    private static final String PASSWORD = "changeit";
    /** The hosts the app reaches over HTTPS (the certificate names them all). */
    private static final String[] TLS_HOSTS = {"api.campus.example", "api.example", "api.shop.example",
            "shop-api.example", "bill-service.example", "api.jobs.example", "server.example", "loan-api.example",
            "www.credit-api.example", "api.sdkservice.example", "api.backend.example", "api.lender.example",
            "api.lending.example", "api.server.example", "credit.service.example", "www.api-host.example",
            "www.credit-app.example", "www.lender.example", "www.lending.example", "www.wallet-api.example",
            "*.example", "*.shop.example", "localhost"};
    /** A 16x16 grey PNG answered for every picture. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAAAAAA6mKC9AAAAD0lEQVR4nGM4gQYYRrYAAEdGyAGf3aDtAAAAAElFTkSuQmCC");
    /** The file answered at the version record's download address: an empty zip archive, as small as an APK can be. */
    public static final byte[] APK = Base64.getDecoder().decode("UEsFBgAAAAAAAAAAAAAAAAAAAAAAAA==");

    public final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();

    private BackendServer() throws IOException {
        store = new Store();
    }

    /** Starts on free loopback ports, sets the JVM's proxy and trust store properties, returns the running server. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            Routes.register(s);
            MemberRoutes.register(s);
            File keystore = trust();
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            s.https.useHttps(tls.getSocketFactory(), true);
            s.https.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
            s.http.setDispatcher(s.dispatcher(false));
            s.https.setDispatcher(s.dispatcher(true));
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            s.http.start(loopback, 0);
            s.https.start(loopback, 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.http.getPort()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(s.https.getPort()));
            log("listening: http proxy 127.0.0.1:" + s.http.getPort() + ", https proxy 127.0.0.1:" + s.https.getPort());
            return s;
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    /**
     * Makes the keystore if needed and points the JVM's trust store at it. TLS clients read the trust store when
     * they are built, so the test run calls this before any test (TrustStoreListener), and start() again.
     */
    public static File trust() throws IOException {
        File keystore = keystore();
        System.setProperty("javax.net.ssl.trustStore", keystore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        return keystore;
    }

    /** Stops both proxies and clears the proxy properties start set. */
    public void shutdown() {
        for (String p : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(p);
        }
        try {
            http.shutdown();
            https.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers the endpoint at that path, as the app sends it after any credit prefix (e.g. "/a/app/login"). */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** The {"result": ...} envelope. */
    public static String ok(Object result) {
        JSONObject o = new JSONObject();
        o.put("result", result);
        return o.toJSONString();
    }

    /** The application error envelope (sent with HTTP 200, as the app expects). */
    public static String err(String message) {
        JSONObject e = new JSONObject();
        e.put("errMessage", message);
        JSONObject o = new JSONObject();
        o.put("err", e);
        return o.toJSONString();
    }

    /** The SMS code last sent to that phone. */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private Dispatcher dispatcher(final boolean tunnel) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                return answer(request, tunnel);
            }

            @Override
            public MockResponse peek() {
                // a tunnelling connection starts with CONNECT and goes on under TLS
                return new MockResponse().setSocketPolicy(tunnel ? SocketPolicy.UPGRADE_TO_SSL_AT_END : SocketPolicy.KEEP_OPEN);
            }
        };
    }

    private MockResponse answer(RecordedRequest request, boolean tunnel) {
        String path = path(request.getRequestLine());
        String lower = path.toLowerCase();
        if (lower.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PICTURE));
        }
        if (path.equals(path("GET " + store.data.getJSONObject("version").getString("downloadUrl") + " HTTP/1.1"))) {
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(new Buffer().write(APK));
        }
        if (!tunnel) {
            // the servers take the app's calls over TLS only; plain HTTP serves pictures and the download
            log("dropped, not over TLS: " + request.getRequestLine());
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        }
        Handler h = routes.get(path);
        if (h == null) {
            log("no endpoint " + request.getRequestLine());
            return json(err("no such endpoint: " + path)).setResponseCode(404);
        }
        try {
            Req r = new Req(path, request.getHeader("Content-Type"), request.getBody().readByteArray());
            log(request.getMethod() + " " + path + " " + r.form());
            String body;
            synchronized (store) {
                body = h.handle(r);
            }
            return json(body);
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(body);
    }

    /** The path of a request line in absolute or origin form, without query and credit-server prefix. */
    static String path(String requestLine) {
        String target = requestLine.split(" ")[1];
        int scheme = target.indexOf("://");
        if (scheme >= 0) {
            int slash = target.indexOf('/', scheme + 3);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int query = target.indexOf('?');
        if (query >= 0) {
            target = target.substring(0, query);
        }
        return target.replaceFirst("^/(qgxinyong|credit|xinyong|creditapi)(/f/app/)", "$2");
    }

    /** A JKS keystore (also the trust store) holding a certificate for the app's hosts, made once per JVM with keytool. */
    private static synchronized File keystore() throws IOException {
        File f = new File(System.getProperty("java.io.tmpdir"),
                "bradelix-backend-" + ManagementFactory.getRuntimeMXBean().getName().replaceAll("\\W", "_") + ".jks");
        if (f.exists()) {
            return f;
        }
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1,ip:192.168.0.186");
        for (String host : TLS_HOSTS) {
            san.append(",dns:").append(host);
        }
        File cer = new File(f.getPath() + ".cer");
        keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend stand-in", "-ext", san.toString(), "-keystore", f.getPath(), "-storetype", "JKS",
                "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-alias", "backend", "-file", cer.getPath(), "-keystore", f.getPath(),
                "-storetype", "JKS", "-storepass", PASSWORD);
        keytool("-importcert", "-noprompt", "-alias", "trusted", "-file", cer.getPath(), "-keystore", f.getPath(),
                "-storetype", "JKS", "-storepass", PASSWORD);
        f.deleteOnExit();
        cer.deleteOnExit();
        return f;
    }

    private static void keytool(String... args) throws IOException {
        String[] cmd = new String[args.length + 1];
        cmd[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = readAll(p.getInputStream());
        try {
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + new String(out));
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
