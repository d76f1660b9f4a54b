// Stand-in for the show's web server, for local runs and tests: the HTTP and HTTPS listeners,
// a minimal HTTP/1.1 request reader (raw spaces and raw UTF-8 bytes in the target are allowed),
// the reply writer and the request log. Endpoints are in Api, data and state in Store.
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.*;
import javax.net.ssl.*;

public class StubServer {
    static Store store;
    static Api api;

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/data");
        Path keys = args.length > 1 ? Paths.get(args[1]) : null;
        String addr = env("STUB_ADDR", "127.0.0.1");
        int httpPort = Integer.parseInt(env("STUB_HTTP_PORT", "80"));
        int httpsPort = Integer.parseInt(env("STUB_HTTPS_PORT", "443"));
        store = new Store(data);
        api = new Api(store);
        InetAddress ia = InetAddress.getByName(addr);

        ServerSocket plain = new ServerSocket();
        plain.setReuseAddress(true);
        plain.bind(new InetSocketAddress(ia, httpPort), 64);
        ServerSocket secure = null;
        String tls = "off (no key store)";
        if (keys != null && Files.exists(keys)) {
            char[] pw = env("STUB_KEY_PASS", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) { ks.load(in, pw); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            secure = ctx.getServerSocketFactory().createServerSocket();
            secure.setReuseAddress(true);
            secure.bind(new InetSocketAddress(ia, httpsPort), 64);
            tls = "port " + httpsPort;
        }
        // both sockets are bound before either answers, so "answers on http" means https is up too
        accept(plain, false);
        if (secure != null) accept(secure, true);
        log("ready on " + addr + ": http port " + httpPort + ", https " + tls);
    }

    static String env(String k, String def) {
        String v = System.getenv(k);
        return v == null || v.isEmpty() ? def : v;
    }

    static void accept(ServerSocket ss, boolean tls) {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = ss.accept();
                    new Thread(() -> serve(s, tls)).start();
                } catch (IOException e) {
                    log("accept failed: " + e);
                }
            }
        }, tls ? "https" : "http");
        t.start();
    }

    static void serve(Socket s, boolean tls) {
        String shown = "-";
        try (s) {
            s.setSoTimeout(20000);
            if (tls) ((SSLSocket) s).startHandshake();
            InputStream in = new BufferedInputStream(s.getInputStream());
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            String host = "";
            for (String h; (h = readLine(in)) != null && !h.isEmpty(); )
                if (h.regionMatches(true, 0, "host:", 0, 5)) host = h.substring(5).trim();
            Req r = Req.parse(line, host, tls);
            Resp p;
            if (r == null) {
                p = Resp.text(400, "bad request line\n", "bad request line");
                shown = utf8(line);
            } else {
                shown = r.method + " " + utf8(r.rawTarget);
                synchronized (store) {
                    try {
                        p = api.route(r);
                    } catch (RuntimeException | IOException e) {
                        e.printStackTrace();
                        p = Resp.text(500, "server error: " + e + "\n", "error " + e);
                    }
                }
            }
            OutputStream out = s.getOutputStream();
            String head = "HTTP/1.1 " + p.code + " " + reason(p.code) + "\r\n"
                    + "Content-Type: " + p.type + "\r\n"
                    + "Content-Length: " + p.body.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if (r == null || !r.method.equals("HEAD")) out.write(p.body);
            out.flush();
            log((tls ? "https " : "http ") + (host.isEmpty() ? "-" : host) + " " + shown
                    + " -> " + p.code + " " + p.note);
        } catch (IOException e) {
            log((tls ? "https " : "http ") + shown + " -> connection failed: " + e.getMessage());
        }
    }

    /** One line of the request head, bytes kept as ISO-8859-1 chars; null at end of stream. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (b.size() > 65536) throw new IOException("line too long");
            b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        String s = b.toString(StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    static String utf8(String iso) {
        return new String(iso.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    static String reason(int code) {
        switch (code) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            default: return "Internal Server Error";
        }
    }

    static synchronized void log(String msg) {
        System.out.println(Store.F.format(LocalDateTime.now()) + " " + msg);
        System.out.flush();
    }
}
