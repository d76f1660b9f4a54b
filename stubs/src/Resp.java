// Stand-in for the show's web server, for local runs and tests: one reply and a note for the log.
import java.nio.charset.StandardCharsets;

/** A reply: status, content type, body and a short note for the log. */
final class Resp {
    final int code;
    final String type, note;
    final byte[] body;

    Resp(int code, String type, byte[] body, String note) {
        this.code = code; this.type = type; this.body = body; this.note = note;
    }

    static Resp xml(Xml x, String note) {
        return new Resp(200, "text/xml; charset=UTF-8", x.toString().getBytes(StandardCharsets.UTF_8), note);
    }

    static Resp text(int code, String s, String note) {
        return new Resp(code, "text/plain; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8), note);
    }

    static Resp html(String s, String note) {
        return new Resp(200, "text/html; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8), note);
    }
}
