package com.velnevio.stsevents.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Stand-in for the event server, which can't be had here. It is written from what the app requests and parses.
 * It listens on this machine only and acts as the HTTP(S) proxy of the JVM it runs in ({@link #pointAppHostsHere}):
 * every host the app names, with http or https (CONNECT, TLS ended here with a certificate for that host signed
 * by a local authority made at start that only this JVM trusts), is answered here and nothing goes further.
 * <p>
 * Answers come from the sample event under {@code stubs/server/data/<path>} (the host is not part of it):
 * a file answers every query; a directory holds answers chosen by the request's parameters, named
 * {@code name=value&name2=value2.ext} (all must match; the most specific wins; {@code default.ext} else).
 * {@code ${name}} in a text answer is the request's parameter of that name. A {@code .zip} that the data holds
 * as {@code .xml} is zipped on the fly. Images that the data lacks are a small solid placeholder.
 * Pushes (POST, PUT, DELETE and GETs with a body) are stored; {@link Handler}s registered for a path can answer from
 * them, so later pulls return what the app pushed. A handler that throws a SecurityException refuses the request (403).
 */
public final class EventServer {
    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String host, String path, Map<String, String> params, Map<String, String> headers,
                byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** An answer of its own for one path; returns null to leave the request to the data files. */
    public interface Handler {
        byte[] answer(Request request, EventServer server) throws IOException;
    }

    private static EventServer running;

    private final File data;
    private final File certs;
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in event server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, SSLContext> tls = new LinkedHashMap<>();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** Every request, in order: pushes are read back from here. */
    public final List<Request> received = new CopyOnWriteArrayList<>();

    public EventServer(File data, File certs) throws IOException {
        this.data = data;
        this.certs = certs;
        this.socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Handlers.registerAll(this);
        pool.execute(this::acceptLoop);
    }

    /**
     * The one setting that points the app's hosts at the stand-in: starts it once (data from -Dstandin.data,
     * default stubs/server/data) and makes it the proxy of every http and https connection of this JVM, with its
     * authority as the only trusted one. Call before the app starts.
     */
    public static synchronized EventServer pointAppHostsHere() throws IOException {
        if (running != null) return running;
        EventServer server = new EventServer(new File(System.getProperty("standin.data", "stubs/server/data")),
                new File(System.getProperty("standin.certs", "target/standin")));
        File trust = server.authority();
        String port = String.valueOf(server.port());
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("http.nonProxyHosts", "localhost");
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        running = server;
        return server;
    }

    /** Forgets every request and what the handlers kept, as a server started anew. */
    public void reset() {
        received.clear();
        handlers.clear();
        Handlers.registerAll(this);
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void handle(String path, Handler handler) {
        handlers.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** The pushes received for a path (case-insensitive), oldest first. */
    public List<Request> pushes(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : received) {
            if (r.path.equalsIgnoreCase(path) && (!"GET".equals(r.method) || r.body.length > 0)) out.add(r);
        }
        return out;
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket client = s) {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            String first = readLine(in);
            if (first == null) return;
            if (first.startsWith("CONNECT ")) {
                String target = first.split(" ")[1];
                String host = target.substring(0, target.lastIndexOf(':'));
                readHeaders(in);
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) contextFor(host).getSocketFactory().createSocket(client, host,
                        client.getPort(), true);
                ssl.setUseClientMode(false);
                InputStream sin = ssl.getInputStream();
                OutputStream sout = ssl.getOutputStream();
                String line;
                while ((line = readLine(sin)) != null && exchange(line, host, sin, sout)) {
                    // keep-alive
                }
                ssl.close();
            } else {
                String line = first;
                while (line != null && exchange(line, null, in, out)) {
                    line = readLine(in);
                }
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    /** Answers one request; returns whether the connection stays open. */
    private boolean exchange(String requestLine, String tlsHost, InputStream in, OutputStream out)
            throws IOException {
        if (requestLine.isEmpty()) return true;
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        String target = parts[1];
        Map<String, String> headers = readHeaders(in);
        String host = tlsHost;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int start = target.indexOf("//") + 2;
            int slash = target.indexOf('/', start);
            host = target.substring(start, slash < 0 ? target.length() : slash);
            target = slash < 0 ? "/" : target.substring(slash);
        } else if (host == null) {
            host = headers.getOrDefault("host", "localhost");
        }
        if (host.contains(":")) host = host.substring(0, host.indexOf(':'));
        byte[] body = readBody(in, headers);
        int q = target.indexOf('?');
        String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        if (q >= 0) parseQuery(target.substring(q + 1), params);
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        Request request = new Request(method, host, path, params, headers, body);
        received.add(request);

        byte[] answer = null;
        String status = "200 OK";
        try {
            answer = answer(request);
        } catch (Exception e) {
            status = e instanceof SecurityException ? "403 Forbidden" : "500 Internal Server Error";
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (answer == null) {
            status = "404 Not Found";
            answer = ("no sample data for " + path).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("stand-in: " + method + " " + host + target + " -> " + status.substring(0, 3));
        boolean close = "close".equalsIgnoreCase(headers.get("connection"));
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + contentType(path, answer)
                + "\r\nContent-Length: " + answer.length + "\r\n" + (close ? "Connection: close\r\n" : "") + "\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(method)) out.write(answer);
        out.flush();
        return !close;
    }

    /** A registered handler's answer, else the sample data's, else a placeholder image; null when none. */
    public byte[] answer(Request request) throws IOException {
        Handler handler = handlers.get(request.path.toLowerCase(Locale.ROOT));
        if (handler != null) {
            byte[] own = handler.answer(request, this);
            if (own != null) return own;
        }
        return sample(request);
    }

    /** The sample data's answer to a request, or null. */
    public byte[] sample(Request request) throws IOException {
        File file = find(request.path, request.params);
        if (file != null) return fill(Files.readAllBytes(file.toPath()), file.getName(), request.params);
        String lower = request.path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".zip")) {
            File xml = find(request.path.substring(0, request.path.length() - 4) + ".xml", request.params);
            if (xml == null) return null;
            String name = request.path.substring(request.path.lastIndexOf('/') + 1);
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
                zip.putNextEntry(new ZipEntry(name.substring(0, name.length() - 4) + ".xml"));
                zip.write(fill(Files.readAllBytes(xml.toPath()), xml.getName(), request.params));
                zip.closeEntry();
            }
            return zipped.toByteArray();
        }
        if (lower.matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) return Placeholder.image(request.path);
        return null;
    }

    private File find(String path, Map<String, String> params) throws IOException {
        File file = new File(data, path.replaceFirst("^/+", ""));
        if (!file.getCanonicalFile().toPath().startsWith(data.getCanonicalFile().toPath())) return null;
        if (file.isFile()) return file;
        if (!file.isDirectory()) return null;
        File best = null;
        int bestScore = -1;
        for (File candidate : file.listFiles()) {
            String name = candidate.getName();
            String stem = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            int score;
            if (stem.equals("default")) {
                score = 0;
            } else {
                Map<String, String> wanted = new LinkedHashMap<>();
                parseQuery(stem, wanted);
                score = wanted.size();
                for (Map.Entry<String, String> e : wanted.entrySet()) {
                    String got = null;
                    for (Map.Entry<String, String> p : params.entrySet()) {
                        if (p.getKey().equalsIgnoreCase(e.getKey())) got = p.getValue();
                    }
                    if (!e.getValue().equals(got)) score = -1;
                }
            }
            if (score > bestScore) {
                bestScore = score;
                best = candidate;
            }
        }
        return best;
    }

    private static byte[] fill(byte[] content, String name, Map<String, String> params) {
        if (name.matches(".*\\.(png|jpe?g|gif|zip|pdf|mp3|mp4)$")) return content;
        String text = new String(content, StandardCharsets.UTF_8);
        for (Map.Entry<String, String> p : params.entrySet()) {
            text = text.replace("${" + p.getKey() + "}", p.getValue());
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String path, byte[] answer) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".zip")) return "application/zip";
        if (lower.endsWith(".pdf")) return "application/pdf";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (answer.length > 3 && (answer[0] & 0xff) == 0x89 && answer[1] == 'P') return "image/png";
        if (lower.matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) return "image/png";
        String start = new String(answer, 0, Math.min(answer.length, 64), StandardCharsets.UTF_8).trim();
        if (start.startsWith("<")) return start.startsWith("<?xml") ? "text/xml; charset=utf-8"
                : "text/html; charset=utf-8";
        if (start.startsWith("{") || start.startsWith("[")) return "application/json; charset=utf-8";
        return "text/plain; charset=utf-8";
    }

    static void parseQuery(String query, Map<String, String> into) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) return null;
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                    line.substring(colon + 1).trim());
        }
        return headers;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readHeaders(in);
        } else if (headers.containsKey("content-length")) {
            body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }

    // --- TLS: a local authority made at start, and a certificate for each host as it is asked for

    private static final String PASSWORD = "standin";
    private KeyPair authorityKeys;
    private X509Certificate authorityCert;

    /** Makes the authority and writes the trust store that holds only it; returns that file. */
    private File authority() throws IOException {
        try {
            authorityKeys = newKeys();
            authorityCert = certificate("CN=stand-in event server authority", authorityKeys.getPublic(), null);
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("authority", authorityCert);
            certs.mkdirs();
            File file = File.createTempFile("trust", ".p12", certs);
            file.deleteOnExit();
            try (OutputStream out = Files.newOutputStream(file.toPath())) {
                trust.store(out, PASSWORD.toCharArray());
            }
            return file;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private SSLContext contextFor(String host) throws Exception {
        synchronized (tls) {
            SSLContext known = tls.get(host);
            if (known != null) return known;
            KeyPair keys = newKeys();
            X509Certificate cert = certificate("CN=" + host, keys.getPublic(), host);
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setKeyEntry("host", keys.getPrivate(), PASSWORD.toCharArray(),
                    new Certificate[] {cert, authorityCert});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(kmf.getKeyManagers(), null, null);
            tls.put(host, context);
            return context;
        }
    }

    private static KeyPair newKeys() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    /** The authority's own certificate when host is null, else one for that host signed by the authority. */
    private X509Certificate certificate(String name, PublicKey key, String host) throws IOException,
            GeneralSecurityException {
        long now = System.currentTimeMillis();
        X500Name subject = new X500Name(name);
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                host == null ? subject : new X500Name(authorityCert.getSubjectX500Principal().getName()),
                BigInteger.valueOf(now), new Date(now - 86_400_000L), new Date(now + 3_650L * 86_400_000L),
                subject, key);
        if (host == null) {
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        } else {
            GeneralName san = host.matches("[0-9.]+") ? new GeneralName(GeneralName.iPAddress, host)
                    : new GeneralName(GeneralName.dNSName, host);
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(san));
            builder.addExtension(Extension.extendedKeyUsage, false,
                    new ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth));
        }
        try {
            ContentSigner signer = new JcaContentSignerBuilder("SHA256withECDSA").build(authorityKeys.getPrivate());
            return new JcaX509CertificateConverter().getCertificate(builder.build(signer));
        } catch (OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
