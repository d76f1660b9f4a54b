// Stand-in for the show's web server, for local runs and tests: one parsed HTTP request.
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A parsed request: method = first token, version = last token, target = everything between. */
final class Req {
    String method, rawTarget, version, path, host;
    boolean tls;
    final Map<String, String> q = new HashMap<>();

    static Req parse(String line, String host, boolean tls) {
        int a = line.indexOf(' '), b = line.lastIndexOf(' ');
        if (a <= 0 || b == a) return null;
        Req r = new Req();
        r.method = line.substring(0, a);
        r.version = line.substring(b + 1);
        r.rawTarget = line.substring(a + 1, b);
        r.host = host;
        r.tls = tls;
        String t = r.rawTarget;
        if (t.startsWith("http://") || t.startsWith("https://")) {
            int slash = t.indexOf('/', t.indexOf("//") + 2);
            t = slash < 0 ? "/" : t.substring(slash);
        }
        int qm = t.indexOf('?');
        r.path = decode(qm < 0 ? t : t.substring(0, qm), false);
        if (qm >= 0) {
            for (String part : t.substring(qm + 1).split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                String k = decode(eq < 0 ? part : part.substring(0, eq), true);
                r.q.put(k, eq < 0 ? "" : decode(part.substring(eq + 1), true)); // last one wins
            }
        }
        return r;
    }

    /** %-decoding over the raw bytes, then UTF-8; '+' is a space in query parts. */
    static String decode(String iso, boolean plus) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < iso.length(); i++) {
            char c = iso.charAt(i);
            if (c == '%' && i + 2 < iso.length()
                    && Character.digit(iso.charAt(i + 1), 16) >= 0 && Character.digit(iso.charAt(i + 2), 16) >= 0) {
                b.write(Integer.parseInt(iso.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+' && plus) {
                b.write(' ');
            } else {
                b.write(c & 0xff);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    /** A query value, trimmed; "" when absent. */
    String q(String k) {
        String v = q.get(k);
        return v == null ? "" : v.trim();
    }
}
