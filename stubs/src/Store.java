// Stand-in for the show's web server, for local runs and tests: the seed data read from
// stubs/data, the in-memory state built on it (users, tickets, bookings, touched records)
// and the clock that dates every change. State lives only as long as the process.
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Stream;

final class Store {
    static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String PORTAL = "m.showportal.example", ADS = "m.tradeshow.example";

    /** One record of a synced feed, with the times the sync logic compares. */
    static final class Rec {
        final Map<String, String> f;
        String created, modified, deleted;

        Rec(Map<String, String> f, String seed) {
            this.f = f;
            created = take(f, "created", seed);
            modified = take(f, "modified", created);
            deleted = f.remove("deleted");
        }

        String id() { return f.getOrDefault("id", ""); }
    }

    /** An info page: its body (from stubs/data/pages/P.html), its time and the lines added by touches. */
    static final class Page {
        String time, body;
        final List<String> notes = new ArrayList<>();
    }

    final Path dir;
    final Map<String, String> site;
    final Map<String, List<Rec>> feeds = new LinkedHashMap<>();
    final List<Map<String, String>> users, tickets, badges, stalls, hotels;
    final List<Map<String, String>> bookings = new ArrayList<>();
    final Map<String, Page> pages = new TreeMap<>();
    final Map<String, String> currency, weather;
    private LocalDateTime lastServed = LocalDateTime.MIN;

    Store(Path dir) throws IOException {
        this.dir = dir;
        site = read("site.txt").get(0);
        String seed = site.getOrDefault("seed_time", "2015-07-01 10:00:00");
        for (String feed : new String[] {"exhibitors", "events", "updates", "gallery", "zones", "ads"}) {
            List<Rec> list = new ArrayList<>();
            for (Map<String, String> m : read(feed + ".txt")) {
                if (m.containsKey("image"))   // images are served by this server under an absolute URL
                    m.put(feed.equals("ads") ? "image_path" : "image_url", feed.equals("ads")
                            ? "http://" + ADS + "/show2015/ads/" + m.get("image")
                            : "http://" + PORTAL + "/signature2015/gallery/" + m.get("image"));
                list.add(new Rec(m, seed));
            }
            feeds.put(feed, list);
        }
        users = read("users.txt");
        tickets = read("tickets.txt");
        badges = read("badges.txt");
        stalls = read("manual.txt");
        hotels = read("hotels.txt");
        currency = read("currency.txt").get(0);
        weather = read("weather.txt").get(0);
        try (Stream<Path> files = Files.list(dir.resolve("pages"))) {
            for (Path p : (Iterable<Path>) files.sorted()::iterator) {
                String name = p.getFileName().toString();
                if (!name.endsWith(".html")) continue;
                Page pg = new Page();
                pg.body = Files.readString(p, StandardCharsets.UTF_8);
                // first line: <!-- ... seed: yyyy-MM-dd HH:mm:ss --> gives the page's time
                int s = pg.body.indexOf("seed:"), e = pg.body.indexOf("-->");
                pg.time = s >= 0 && e > s ? pg.body.substring(s + 5, e).trim() : seed;
                if (pg.body.startsWith("<!--") && e > 0) pg.body = pg.body.substring(e + 3).trim();
                pages.put(name.substring(0, name.length() - 5), pg);
            }
        }
    }

    static String take(Map<String, String> m, String k, String def) {
        String v = m.remove(k);
        return v == null || v.isEmpty() ? def : v;
    }

    /**
     * Reads a data file: records separated by blank lines, one "key: value" per line, '#' starts
     * a comment line. A key given several times keeps all its values, joined by newlines.
     */
    List<Map<String, String>> read(String file) throws IOException {
        List<Map<String, String>> out = new ArrayList<>();
        Map<String, String> cur = null;
        for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
            String t = line.strip();
            if (t.startsWith("#")) continue;
            int c = t.indexOf(':');
            if (t.isEmpty() || c < 0) { cur = null; continue; }
            if (cur == null) out.add(cur = new LinkedHashMap<>());
            cur.merge(t.substring(0, c).strip(), t.substring(c + 1).strip(), (o, n) -> o + "\n" + n);
        }
        return out;
    }

    /** The values of a repeated key, each split on '|' into trimmed parts. */
    static List<String[]> rows(Map<String, String> m, String key) {
        List<String[]> out = new ArrayList<>();
        String v = m.get(key);
        if (v == null || v.isEmpty()) return out;
        for (String line : v.split("\n")) {
            String[] parts = line.split("\\|", -1);
            for (int i = 0; i < parts.length; i++) parts[i] = parts[i].trim();
            out.add(parts);
        }
        return out;
    }

    static LocalDateTime wall() { return LocalDateTime.now().withNano(0); }

    /** The time an answer carries as "datetime": now (remembered, see stamp). */
    String served() {
        LocalDateTime t = wall();
        if (t.isAfter(lastServed)) lastServed = t;
        return F.format(t);
    }

    /**
     * The time of a change: now, but later than any datetime already served, so that a client
     * which synced in this same second still sees the change once (feeds compare "later than").
     * When needed this waits for the next second (only test-control calls change feed data).
     */
    String stamp() {
        LocalDateTime t = wall();
        while (!t.isAfter(lastServed)) {
            try { Thread.sleep(50); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            t = wall();
        }
        return F.format(t);
    }

    static String nowText() { return F.format(wall()); }

    Map<String, String> user(String email) {
        for (Map<String, String> u : users)
            if (u.getOrDefault("email", "").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    Map<String, String> ticket(String id) {
        for (Map<String, String> t : tickets)
            if (t.getOrDefault("id", "").equals(id.trim())) return t;
        return null;
    }

    /** The next number after the largest numeric value of key in list (or first if none). */
    static int next(Collection<Map<String, String>> list, String key, int first) {
        int max = first - 1;
        for (Map<String, String> m : list) {
            try { max = Math.max(max, Integer.parseInt(m.getOrDefault(key, "").replaceAll("\\D", ""))); }
            catch (NumberFormatException e) { /* not numeric */ }
        }
        return max + 1;
    }

    byte[] image(String name) throws IOException {
        Path p = dir.resolve("img").resolve(name);
        return name.contains("/") || name.startsWith(".") || !Files.isRegularFile(p) ? null : Files.readAllBytes(p);
    }
}
