// Stand-in for the show's web server, for local runs and tests: a tiny XML writer for the answers.

/** Tiny XML writer: elements are opened, filled and closed in order; text and attributes escaped. */
final class Xml {
    private final StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");

    Xml open(String tag, String... attrs) {
        b.append('<').append(tag);
        for (int i = 0; i + 1 < attrs.length; i += 2)
            b.append(' ').append(attrs[i]).append("=\"").append(esc(attrs[i + 1])).append('"');
        b.append('>');
        return this;
    }

    Xml close(String tag) {
        b.append("</").append(tag).append('>');
        return this;
    }

    Xml el(String tag, String text) {
        return open(tag).text(text).close(tag);
    }

    Xml text(String s) {
        b.append(esc(s == null ? "" : s));
        return this;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public String toString() {
        return b.toString();
    }
}
