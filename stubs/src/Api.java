// Stand-in for the show's web server, for local runs and tests: every endpoint the app calls.
// Each answer is computed from the request and the Store; routing is by the last path segment,
// so the host name and the folder in front of it do not matter.
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Api {
    // The four manual status strings the app's ExhibitorManualAdapter knows (trailing space included).
    static final Map<String, String> STATUS = Map.of(
            "pending", "Application Pending to Apply / Pending from Admin ",
            "pdf", "PDF ",
            "approved", "Application Approved ",
            "disapproved", "Application Disapproved ");
    static final String PACKETS = "http://" + Store.PORTAL + "/signature2015/packets/";
    static final String[] EXHIBITOR = {"id", "name", "contact_person", "booth_nos", "hall", "url", "group",
            "section", "address", "mobile", "email"};

    final Store st;

    Api(Store st) { this.st = st; }

    Resp route(Req r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (r.path.startsWith("/_stub/")) return control(r, name);
        switch (name) {
            case "gjepc_mobile_user_auth": return login(r);
            case "mobile_change_password": return changePassword(r);
            case "mobile_quick_registration": return register(r);
            case "mobile_forgot_password": return forgot(r);
            case "gjepc_mobile_helpdesk_new_tick": return newTicket(r);
            case "gjepc_mobile_helpdesk_view_tick": return viewTicket(r);
            case "gjepc_mobile_helpdesk_tick_msg": return replyTicket(r);
            case "gjec_mobile_badge_status": return badges(r);
            case "badge_view": return badgeView(r);
            case "gjepc_mobile_exhibitor_manual": return manual(r);
            case "mobile_hotel_registration_room_info": return hotels();
            case "mobile_hotel_registration": return booking(r);
            case "mobile_currency_converter": return currency(r);
            case "mobile_html_page": return page(r);
            case "mobile_ad_images":
                String type = r.q("ad_type").toLowerCase(Locale.ROOT);
                return feed(r, "ads", "adversitement", "element",
                        new String[] {"id", "image_path", "url", "priority", "date_time"}, null,
                        e -> e.f.getOrDefault("ad_type", "").equalsIgnoreCase(type), "");
            case "exhibitors_directory":
                return feed(r, "exhibitors", "exhibitors_directory", "booth", EXHIBITOR, null, e -> true, "");
            case "mobile_xml_gen":
                switch (r.q("type").toLowerCase(Locale.ROOT)) {
                    case "events":
                        return feed(r, "events", "events", "element",
                                new String[] {"id", "title", "description", "section", "date_time"}, null, e -> true, "");
                    case "show update":
                        return feed(r, "updates", "show_update", "element",
                                new String[] {"id", "title", "description", "date_time"}, null, e -> true, "");
                    case "photo_gallery":
                        return feed(r, "gallery", "photo_gallery", "element",
                                new String[] {"id", "title", "image_url", "date_time"}, "show_name", e -> true,
                                Store.PORTAL + "/signature2015/packets/PictureGallery.zip");
                    case "zone_manager":
                        return feed(r, "zones", "zone_manager", "element", new String[] {"id", "hall_no",
                                "zone_no", "contact_person", "mobile_no", "email_id", "date_time"}, null, e -> true, "");
                    default:
                        return Resp.text(404, "unknown type\n", "unknown mobile_xml_gen type '" + r.q("type") + "'");
                }
            default:
        }
        if (name.endsWith(".zip")) return zipFile(name.substring(0, name.length() - 4));
        if (name.endsWith(".png")) {
            byte[] img = st.image(name);
            return img == null ? Resp.text(404, "no such image\n", "no image " + name)
                    : new Resp(200, "image/png", img, "image " + name);
        }
        return Resp.text(404, "not found\n", "no such endpoint");
    }

    // ---------------------------------------------------------------- synced feeds

    /** yyyy-MM-dd[ HH:mm[:ss]] padded to full length; null when absent or unreadable. */
    static String since(String d) {
        if (!d.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}(:\\d{2})?)?")) return null;
        return d.length() == 10 ? d + " 00:00:00" : d.length() == 16 ? d + ":00" : d;
    }

    /**
     * A sync feed: root with datetime=now, then <new> (always, first), <update> and <delete> with
     * the records added, changed and removed after the request's date (no date: all as new).
     */
    Resp feed(Req r, String feed, String root, String tag, String[] fields, String attr,
              Predicate<Store.Rec> keep, String downloadlink) {
        String d = since(r.q("date"));
        List<Store.Rec> nw = new ArrayList<>(), up = new ArrayList<>(), del = new ArrayList<>();
        for (Store.Rec e : st.feeds.get(feed)) {
            if (!keep.test(e)) continue;
            if (e.deleted != null) {
                if (d != null && e.deleted.compareTo(d) > 0 && e.created.compareTo(d) <= 0) del.add(e);
            } else if (d == null || e.created.compareTo(d) > 0) nw.add(e);
            else if (e.modified.compareTo(d) > 0) up.add(e);
        }
        Xml x = new Xml().open(root, "datetime", st.served());
        x.open("new");
        for (Store.Rec e : nw) record(x, tag, e, fields, attr);
        x.close("new");
        if (!up.isEmpty()) {
            x.open("update");
            for (Store.Rec e : up) record(x, tag, e, fields, attr);
            x.close("update");
        }
        if (!del.isEmpty()) {
            x.open("delete");
            for (Store.Rec e : del) {
                if (attr == null) x.open(tag); else x.open(tag, attr, e.f.getOrDefault(attr, ""));
                x.el("id", e.id()).close(tag);
            }
            x.close("delete");
        }
        if (!downloadlink.isEmpty()) x.open("downloadlink", "status", "TRUE").text(downloadlink).close("downloadlink");
        x.close(root);
        return Resp.xml(x, feed + (d == null ? " (all)" : " since " + d) + ": new " + nw.size()
                + ", update " + up.size() + ", delete " + del.size());
    }

    static void record(Xml x, String tag, Store.Rec e, String[] fields, String attr) {
        if (attr == null) x.open(tag); else x.open(tag, attr, e.f.getOrDefault(attr, ""));
        for (String k : fields) {
            if (!k.equals("booth_nos")) { x.el(k, e.f.getOrDefault(k, "")); continue; }
            x.open("booth_nos");
            for (String b : e.f.getOrDefault("booths", "").split(",")) if (!b.isBlank()) x.el("booth_no", b.trim());
            x.close("booth_nos");
        }
        x.close(tag);
    }

    // ---------------------------------------------------------------- info pages and zips

    Resp page(Req r) {
        String name = r.q("page_name"), d = r.q("date");
        Store.Page pg = st.pages.get(name);
        Xml x = new Xml().open("htmlpage", "datetime", st.served());
        String mode = null;
        if (pg != null) {
            String have = d.startsWith("0000-00-00") ? null : since(d);  // 00:00:00 / 00:00:22 = no copy
            mode = have == null ? "new" : pg.time.compareTo(have) > 0 ? "update" : null;
        }
        x.open(mode == null ? "new" : mode);
        if (mode != null) {
            // FloorPlan's downloader saves the ShowLayout zip under its own name only when the link
            // contains "showlayout" in lower case (WebPacketDownloader:467), hence the extra folder.
            String url = PACKETS + (name.equals("ShowLayout") ? "showlayout/" : "") + name + ".zip";
            x.open("element").el("name", name).el("url", url).close("element");
        }
        x.close(mode == null ? "new" : mode).close("htmlpage");
        return Resp.xml(x, "page " + name + (pg == null ? " unknown" : " (time " + pg.time + ")")
                + ": " + (mode == null ? "no change" : mode));
    }

    Resp zipFile(String name) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (name.equals("PictureGallery")) {
            for (Store.Rec e : st.feeds.get("gallery")) {
                byte[] img = e.deleted == null ? st.image(e.f.getOrDefault("image", "")) : null;
                if (img != null) files.put(e.f.get("image"), img);
            }
        } else if (name.equals("weather")) {
            files.put("weather.html", weatherHtml().getBytes(StandardCharsets.UTF_8));
        } else {
            String key = st.pages.containsKey(name) ? name : null;
            if (key == null) return Resp.text(404, "no such packet\n", "no packet " + name);
            files.put(key + ".html", pageHtml(key).getBytes(StandardCharsets.UTF_8));
        }
        // the head's page.js and page.css, and the plan's floorplan.js: the app's bundled ones
        // (src/main/assets/Signature), beside the page
        if (!name.equals("PictureGallery"))
            for (String f : new String[] {"page.js", "page.css", "floorplan.js"})
                files.put(f, Files.readAllBytes(st.dir.resolve("../../src/main/assets/Signature").resolve(f)));
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                z.putNextEntry(new ZipEntry(f.getKey()));
                z.write(f.getValue());
                z.closeEntry();
            }
        }
        return new Resp(200, "application/zip", b.toByteArray(), "zip " + name + " " + files.keySet());
    }

    static String head(String title) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n"
                + "<title>" + Xml.esc(title) + "</title>\n<style>body{font-family:sans-serif;margin:10px;color:#222}"
                + "h1{font-size:1.3em;color:#2858a4}a{color:#2858a4}.hall{display:flex;flex-wrap:wrap;gap:4px}"
                + ".stall{border:1px solid #888;padding:6px;min-width:70px;text-align:center;text-decoration:none}"
                + ".stall.on{background:#ffd54f}</style>\n"
                + "<link rel=\"stylesheet\" href=\"page.css\">\n<script src=\"page.js\"></script>\n</head>\n<body>\n";
    }

    String pageHtml(String name) {
        Store.Page pg = st.pages.get(name);
        StringBuilder b = new StringBuilder(head(name));
        b.append(pg.body.replace("{{stalls}}", stalls()).replace("{{hotels}}", hotelLinks())).append('\n');
        for (String n : pg.notes) b.append("<p class=\"updated\">").append(Xml.esc(n)).append("</p>\n");
        return b.append("</body></html>\n").toString();
    }

    /** Stall boxes per hall, labelled by exhibitor id, from the live exhibitor records. */
    String stalls() {
        StringBuilder b = new StringBuilder();
        for (String hall : new String[] {"1", "2", "5", "6"}) {
            b.append("<h2>Hall ").append(hall).append("</h2>\n<div class=\"hall\">\n");
            for (Store.Rec e : st.feeds.get("exhibitors"))
                if (e.deleted == null && hall.equals(e.f.get("hall")))
                    b.append("<a class=\"stall\" id=\"").append(e.id()).append("\" data-hall=\"").append(hall).append("\" data-section=\"")
                            .append(Xml.esc(e.f.getOrDefault("section", ""))).append("\" href=\"#\" onclick=\"return pick('")
                            .append(e.id()).append("')\">").append(e.id()).append("<br><small>")
                            .append(Xml.esc(e.f.getOrDefault("booths", ""))).append("</small></a>\n");
            b.append("</div>\n");
        }
        return b.toString();
    }

    /** Hotel links as HotelBooking.java wants them: "hotelname:" + name with %20 for spaces. */
    String hotelLinks() {
        StringBuilder b = new StringBuilder("<ul>\n");
        for (Map<String, String> h : st.hotels) {
            String n = h.get("name");
            b.append("<li><a href=\"hotelname:").append(Xml.esc(n.replace(" ", "%20"))).append("\">")
                    .append(Xml.esc(n)).append("</a>: ");
            for (String[] t : Store.rows(h, "type")) b.append(Xml.esc(t[0])).append(" Rs. ").append(t[1]).append("; ");
            b.append("valid ").append(h.get("valid_from")).append(" to ").append(h.get("valid_to")).append("</li>\n");
        }
        return b.append("</ul>").toString();
    }

    String weatherHtml() {
        StringBuilder b = new StringBuilder(head("Weather"));
        String city = st.weather.getOrDefault("city", "");
        b.append("<h1>Weather in ").append(Xml.esc(city)).append("</h1>\n<table>\n");
        DateTimeFormatter f = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.ENGLISH);
        LocalDate day = LocalDate.now();
        for (String[] w : Store.rows(st.weather, "day")) {
            b.append("<tr><td>").append(day.equals(LocalDate.now()) ? "Today, " : "").append(f.format(day))
                    .append("</td><td>").append(Xml.esc(w[0])).append("</td><td>").append(w[1]).append(" / ")
                    .append(w[2]).append(" &deg;C</td></tr>\n");
            day = day.plusDays(1);
        }
        return b.append("</table>\n<p>").append(Xml.esc(st.weather.getOrDefault("note", "")))
                .append("</p>\n</body></html>\n").toString();
    }

    // ---------------------------------------------------------------- accounts

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Resp login(Req r) {
        Map<String, String> u = st.user(r.q("mail"));
        String pass = r.q("pass").toLowerCase(Locale.ROOT), pw = u == null ? null : u.get("password");
        if (u == null || pass.isEmpty() || !pass.equals(md5(pw))) {
            Xml x = new Xml().open("error").el("error_msg", "Invalid email or password.")
                    .el("error_code", "E0401").close("error");
            return Resp.xml(x, "login failed for '" + r.q("mail") + "'");
        }
        Xml x = new Xml().open("user_auth", "datetime", st.served()).el("uid", u.get("uid"))
                .el("name", u.get("name"))
                .el("company_name", u.getOrDefault("company_name", "")).el("user_type", u.get("user_type"))
                .close("user_auth");
        return Resp.xml(x, "login ok uid " + u.get("uid") + " " + u.get("user_type"));
    }

    Resp changePassword(Req r) {
        Map<String, String> u = st.user(r.q("mail"));
        String old = r.q("old_pass"), nw = r.q("new_pass");
        String err = u == null ? "This email address is not registered."
                : !u.get("password").equals(old) ? "Old password is incorrect."
                : nw.isEmpty() ? "Please enter a new password." : null;
        Xml x = new Xml().open("change_password");
        if (err != null) return Resp.xml(x.el("error_msg", err).close("change_password"), "change password refused: " + err);
        u.put("password", nw);
        return Resp.xml(x.el("message", "Your password has been changed successfully.").close("change_password"),
                "password changed for uid " + u.get("uid") + (r.tls ? " (https)" : " (plain http)"));
    }

    Resp register(Req r) {
        String email = r.q("email"), first = r.q("first_name"), last = r.q("last_name"), code = null, err = null;
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { code = "E0422"; err = "Please enter a valid email address."; }
        else if (st.user(email) != null) { code = "E0421"; err = "This email address is already registered. Please use Forgot Password."; }
        else if (!r.q("confirm_email").isEmpty() && !r.q("confirm_email").equalsIgnoreCase(email)) { code = "E0423"; err = "Email and confirm email do not match."; }
        else if (!r.q("terms").equals("1")) { code = "E0424"; err = "Please accept the terms and conditions."; }
        else if (first.isEmpty()) { code = "E0425"; err = "Please enter your first name."; }
        Xml x = new Xml().open("quick_registration");
        if (err != null) {
            x.open("error").el("error_msg", err).el("error_code", code).close("error").close("quick_registration");
            return Resp.xml(x, "registration refused " + code);
        }
        Map<String, String> u = new LinkedHashMap<>();
        u.put("uid", String.valueOf(Store.next(st.users, "uid", 1001)));
        u.put("email", email);
        u.put("password", st.site.getOrDefault("new_user_password", "welcome2015"));
        u.put("name", (first + " " + last).trim());
        u.put("company_name", r.q("company_name"));
        u.put("user_type", st.site.getOrDefault("new_user_role", "Visitor"));
        st.users.add(u);
        return Resp.xml(x.el("message", "User created successfully.").close("quick_registration"),
                "user created uid " + u.get("uid") + " " + email + " (" + st.users.size() + " users)");
    }

    Resp forgot(Req r) {
        String email = r.q("email");
        Map<String, String> u = st.user(email);
        Xml x = new Xml().open("forgot_password");
        if (u == null) return Resp.xml(x.el("error_msg", "This email address is not registered.")
                .close("forgot_password"), "forgot password: unknown '" + email + "'");
        return Resp.xml(x.el("message", "Your password has been sent to " + u.get("email") + ".")
                .close("forgot_password"), "forgot password: mail for uid " + u.get("uid"));
    }

    // ---------------------------------------------------------------- help desk

    Resp newTicket(Req r) {
        String email = r.q("email");
        String err = r.q("name").isEmpty() ? "Please enter your name."
                : !email.contains("@") ? "Please enter a valid email address."
                : r.q("subject").isEmpty() ? "Please enter a subject."
                : r.q("message").isEmpty() ? "Please enter a message." : null;
        Xml x = new Xml().open("new_ticket");
        if (err != null) return Resp.xml(x.open("error").el("error_msg", err).el("error_code", "E0400")
                .close("error").close("new_ticket"), "new ticket refused: " + err);
        Map<String, String> t = new LinkedHashMap<>();
        t.put("id", String.valueOf(Store.next(st.tickets, "id", 100001)));
        t.put("status", "Open");
        t.put("name", r.q("name"));
        t.put("email", email);
        t.put("phone", r.q("phone") + (r.q("phone_ext").isEmpty() ? "" : " / " + r.q("phone_ext")));
        String topic = r.q("helptopic");
        t.put("department", topic.isEmpty() ? "General" : topic);
        t.put("subject", r.q("subject"));
        t.put("text", r.q("message"));
        t.put("created", Store.nowText());
        st.tickets.add(t);
        return Resp.xml(x.open("message").el("text", "Your ticket number is " + t.get("id"))
                .close("message").close("new_ticket"), "ticket " + t.get("id") + " created");
    }

    Map<String, String> ticketFor(Req r) {
        Map<String, String> t = st.ticket(r.q("ticketID"));
        return t != null && t.get("email").equalsIgnoreCase(r.q("email")) ? t : null;
    }

    static Resp noTicket(Req r, String root) {
        Xml x = new Xml();
        if (root != null) x.open(root);
        x.open("error").el("error_msg", "No ticket matches this email and ticket number.")
                .el("error_code", "E0404").close("error");
        if (root != null) x.close(root);
        return Resp.xml(x, "no ticket '" + r.q("ticketID") + "' for '" + r.q("email") + "'");
    }

    /** Field order matters to HelpDeskParser: ticket fields, created_date, subject, then replies. */
    Resp viewTicket(Req r) {
        Map<String, String> t = ticketFor(r);
        if (t == null) return noTicket(r, "view_ticket");
        Xml x = new Xml().open("view_ticket").el("ticket_status", t.get("status")).el("name", t.get("name"))
                .el("department", t.get("department")).el("email", t.get("email")).el("phone", t.get("phone"))
                .el("text", t.get("text")).el("created_date", t.get("created")).el("subject", t.get("subject"));
        List<String[]> replies = Store.rows(t, "reply");
        for (String[] rp : replies)
            x.open("reply", "response_by", rp[0]).el("message", rp[2]).el("created_date", rp[1]).close("reply");
        return Resp.xml(x.close("view_ticket"), "ticket " + t.get("id") + " with " + replies.size() + " replies");
    }

    Resp replyTicket(Req r) {
        Map<String, String> t = ticketFor(r);
        if (t == null) return noTicket(r, "reply_ticket");
        String msg = r.q("message").replaceAll("[\\s|]+", " ").trim(); // stored as one "by | date | text" line
        Xml x = new Xml().open("reply_ticket");
        if (msg.isEmpty()) return Resp.xml(x.open("error").el("error_msg", "Please enter a message.")
                .el("error_code", "E0400").close("error").close("reply_ticket"), "empty reply refused");
        t.merge("reply", t.get("name").replace('|', '/') + " | " + Store.nowText() + " | " + msg, (o, n) -> o + "\n" + n);
        return Resp.xml(x.el("message", "Your reply has been added to ticket " + t.get("id") + ".")
                .close("reply_ticket"), "reply added to ticket " + t.get("id"));
    }

    // ---------------------------------------------------------------- badges, manual, hotels

    Resp badges(Req r) {
        String name = r.q("person_name").toLowerCase(Locale.ROOT), comp = r.q("comp_name").toLowerCase(Locale.ROOT);
        String reg = r.q("reg_no");
        List<Map<String, String>> hits = new ArrayList<>();
        for (Map<String, String> b : st.badges)
            if (!name.isEmpty() && b.get("name").toLowerCase(Locale.ROOT).contains(name)
                    && b.get("company_name").toLowerCase(Locale.ROOT).contains(comp)
                    && (reg.isEmpty() || b.get("reg_no").equalsIgnoreCase(reg))) hits.add(b);
        Xml x = new Xml().open("badge_status");
        if (hits.isEmpty()) x.el("error_msg", "No Record match your search.");
        for (Map<String, String> b : hits)
            x.open("element").el("name", b.get("name")).el("company_name", b.get("company_name"))
                    .el("reg_no", b.get("reg_no")).el("process_status", b.get("process_status"))
                    .el("courier_despatch_dt", b.get("courier_despatch_dt"))
                    .el("view_url", "http://m.fairsite.example/signature2015/badge_view?reg_no=" + b.get("reg_no"))
                    .close("element");
        return Resp.xml(x.close("badge_status"), "badges: " + hits.size() + " match");
    }

    Resp badgeView(Req r) {
        for (Map<String, String> b : st.badges)
            if (b.get("reg_no").equalsIgnoreCase(r.q("reg_no")))
                return Resp.html(head("Badge") + "<h1>Badge " + Xml.esc(b.get("reg_no")) + "</h1>\n<p>"
                        + Xml.esc(b.get("name")) + ", " + Xml.esc(b.get("company_name")) + "</p>\n<p>Status: "
                        + Xml.esc(b.get("process_status")) + "</p>\n</body></html>\n", "badge " + b.get("reg_no"));
        return Resp.text(404, "no such badge\n", "no badge '" + r.q("reg_no") + "'");
    }

    Resp manual(Req r) {
        Xml x = new Xml().open("exhibitor_manual", "datetime", st.served());
        int n = 0, forms = 0;
        for (Map<String, String> s : st.stalls) {
            if (!s.get("uid").equals(r.q("user_id"))) continue;
            n++;
            x.open("stall", "booths", s.get("booths"), "exhibitor_code", s.get("exhibitor_code"),
                    "hall", s.get("hall"), "section", s.get("section"), "zone", s.get("zone"));
            for (String[] f : Store.rows(s, "form")) {
                forms++;
                x.open("form").el("form_no", f[0]).el("form_name", f[1]).el("deadline", f[2])
                        .el("status", STATUS.getOrDefault(f[3], f[3])).close("form");
            }
            x.close("stall");
        }
        return Resp.xml(x.close("exhibitor_manual"), "manual for user_id '" + r.q("user_id") + "': "
                + n + " stalls, " + forms + " forms");
    }

    Resp hotels() {
        Xml x = new Xml().open("hotels");
        for (Map<String, String> h : st.hotels) {
            x.open("hotel").el("name", h.get("name"));
            for (String[] t : Store.rows(h, "type")) x.open("type", "amt", t[1]).text(t[0]).close("type");
            x.el("valid_from", h.get("valid_from")).el("valid_to", h.get("valid_to")).close("hotel");
        }
        return Resp.xml(x.close("hotels"), st.hotels.size() + " hotels");
    }

    /** Stores a booking. */
    Resp booking(Req r) {
        List<String> missing = new ArrayList<>();
        for (String k : new String[] {"hotel_name", "room_type", "no_of_rooms", "chkin_dt", "chkout_dt"})
            if (r.q(k).isEmpty()) missing.add(k);
        Map<String, String> hotel = null;
        for (Map<String, String> h : st.hotels) if (h.get("name").equalsIgnoreCase(r.q("hotel_name"))) hotel = h;
        String err = !missing.isEmpty() ? "Please fill in " + String.join(", ", missing) + "."
                : hotel == null ? "Unknown hotel: " + r.q("hotel_name") + "."
                : !r.q("no_of_rooms").matches("[1-9]\\d{0,2}") ? "Please enter a valid number of rooms." : null;
        Xml x = new Xml().open("hotel_booking");
        if (err != null) return Resp.xml(x.el("error_msg", err).close("hotel_booking"), "booking refused: " + err);
        Map<String, String> b = new TreeMap<>(r.q);
        b.remove("show_name");
        st.bookings.add(b);
        String ref = "HB" + (1000 + st.bookings.size());
        String msg = "Booking confirmed at " + hotel.get("name") + ": " + r.q("no_of_rooms") + " x " + r.q("room_type")
                + ", " + r.q("chkin_dt") + " to " + r.q("chkout_dt") + ". Reference " + ref + ".";
        return Resp.xml(x.el("message", msg).close("hotel_booking"), "booking " + ref + " (" + st.bookings.size()
                + " stored)");
    }

    // ---------------------------------------------------------------- business tools

    Resp currency(Req r) {
        Map<String, String> code = new HashMap<>();
        Map<String, BigDecimal> rate = new HashMap<>();
        for (String[] row : Store.rows(st.currency, "rate")) {   // "EUR 0.92 | France, Germany, ..."
            String[] cr = row[0].split("\\s+");
            rate.put(cr[0], new BigDecimal(cr[1]));
            code.put(cr[0].toLowerCase(Locale.ROOT), cr[0]);
            if (row.length > 1) for (String c : row[1].split(",")) code.put(c.trim().toLowerCase(Locale.ROOT), cr[0]);
        }
        String from = code.get(r.q("from").toLowerCase(Locale.ROOT)), to = code.get(r.q("to").toLowerCase(Locale.ROOT));
        BigDecimal amount = null;
        try { amount = new BigDecimal(r.q("amount")); } catch (NumberFormatException e) { /* reported below */ }
        String err = from == null ? "Unknown country: " + r.q("from") : to == null ? "Unknown country: " + r.q("to")
                : amount == null || amount.signum() < 0 ? "Please enter a valid amount." : null;
        Xml x = new Xml().open("business_tools");
        if (err != null) return Resp.xml(x.el("error_msg", err).close("business_tools"), "currency refused: " + err);
        String v = amount.multiply(rate.get(to)).divide(rate.get(from), 2, RoundingMode.HALF_UP).toPlainString() + " " + to;
        return Resp.xml(x.el("value", v).close("business_tools"), "currency " + amount + " " + from + " = " + v);
    }

    // ---------------------------------------------------------------- test control

    Resp control(Req r, String op) {
        if (op.equals("ping")) return Resp.text(200, "ok\n", "ping");
        if (op.equals("touch") && !r.q("page").isEmpty()) {
            Store.Page pg = st.pages.get(r.q("page"));
            if (pg == null) return Resp.text(404, "no such page\n", "touch: no page " + r.q("page"));
            pg.time = st.stamp();
            pg.notes.add("Updated " + pg.time);
            return Resp.text(200, "page " + r.q("page") + " time " + pg.time + "\n", "touched page " + r.q("page") + " at " + pg.time);
        }
        List<Store.Rec> list = st.feeds.get(r.q("feed"));
        if (list == null) return Resp.text(400, "feed must be one of " + st.feeds.keySet() + "\n", "control: bad feed");
        if (op.equals("touch")) {
            for (Store.Rec e : list)
                if (e.id().equals(r.q("id")) && e.deleted == null) {
                    e.modified = st.stamp();
                    return Resp.text(200, r.q("feed") + " " + e.id() + " modified " + e.modified + "\n",
                            "touched " + r.q("feed") + " " + e.id() + " at " + e.modified);
                }
            return Resp.text(404, "no such record\n", "touch: no " + r.q("feed") + " record " + r.q("id"));
        }
        if (op.equals("add") && r.q("feed").equals("updates") && !r.q("title").isEmpty()) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("id", String.valueOf(Store.next(list.stream().map(e -> e.f).toList(), "id", 1)));
            f.put("title", r.q("title"));
            f.put("description", r.q("description"));
            String now = st.stamp();
            f.put("date_time", now);
            f.put("created", now);
            list.add(new Store.Rec(f, now));
            return Resp.text(200, "update " + f.get("id") + " added " + now + "\n", "added update " + f.get("id") + " at " + now);
        }
        return Resp.text(400, "use /_stub/touch?page=P, /_stub/touch?feed=F&id=I or /_stub/add?feed=updates&title=T&description=D\n",
                "control: bad request");
    }
}
