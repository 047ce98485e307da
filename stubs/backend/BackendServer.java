/*
 * Stand-in for the magazine back end (the PHP server behind RetrofitServices), which can't be had.
 * A small working HTTP server: it keeps the issues, their page images, the panel, the app's version,
 * the rates and what the app sends, seeded at start, and answers each endpoint the app calls from
 * that state. It listens on 127.0.0.1 at the port it is given.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {
    public static final int TITLES = 15;
    /** Seeded issues: more than one page of 26 posters once the unpublished one is left out. */
    public static final int SEEDED_ISSUES = 30;
    public static final int UNPUBLISHED_ISSUE = 5;

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final LocalDateTime EPOCH = LocalDateTime.of(2026, 1, 1, 0, 0);

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String base;
    private long clock;

    private final Map<Integer, Issue> issues = new LinkedHashMap<>();
    private final Map<String, Rate> rates = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<String[]> mobiles = new ArrayList<>();
    private String[] panel;
    private volatile boolean imagesLost;
    private Upgrade upgrade = new Upgrade(1, 0, "https://magazine.example/porseman/app.apk", "");

    static class Issue {
        int id;
        int publish_status;
        String update_time;
        String[] titles = new String[TITLES];
        String[] images = new String[TITLES + 1];
    }

    static class Rate {
        int mag_id;
        int title_id;
        int total_points;
        int scorer;
        String last_update;
    }

    static class Upgrade {
        int version;
        int forceUpgrade;
        String url;
        String message;

        Upgrade(int version, int forceUpgrade, String url, String message) {
            this.version = version;
            this.forceUpgrade = forceUpgrade;
            this.url = url;
            this.message = message;
        }
    }

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        seed();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Stand-in back end at " + server.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL the app's server setting points at, ending in a slash. */
    public String baseUrl() {
        return base;
    }

    private String stamp() {
        return EPOCH.plusSeconds(++clock).format(STAMP);
    }

    private synchronized void seed() {
        for (int id = 1; id <= SEEDED_ISSUES; id++)
            addIssue(id, id == UNPUBLISHED_ISSUE ? 0 : 1);
        // Others' rates for the titles of the newest issues: scorers, each giving 1 to 5 points.
        for (int id = SEEDED_ISSUES; id > SEEDED_ISSUES - 4; id--)
            for (int title = 1; title <= TITLES; title++)
                if (issues.get(id).titles[title - 1] != null) {
                    int scorers = 1 + (id + title) % 3;
                    addRate(id, title, scorers * (1 + (id + title) % 5), scorers);
                }
        panel = new String[]{base + "images/panel.png", stamp()};
    }

    /** Every issue has a poster and a third of the titles, each with its page image. */
    private Issue addIssue(int id, int publishStatus) {
        Issue issue = new Issue();
        issue.id = id;
        issue.publish_status = publishStatus;
        for (int title = 1; title <= TITLES; title++) {
            if ((id + title) % 3 != 0)
                continue;
            issue.titles[title - 1] = "<p>متن شماره " + id + "، بخش " + title + ": issue" + id + "title" + title + "</p>"
                    + "<p>پرسمان، ماهنامه‌ای برای پرسش‌ها و پاسخ‌ها.</p>";
            issue.images[title - 1] = base + "images/" + id + "/" + title + ".png";
        }
        issue.images[TITLES] = base + "images/" + id + "/poster.png";
        issue.update_time = stamp();
        issues.put(id, issue);
        return issue;
    }

    private void addRate(int magId, int titleId, int points, int scorers) {
        Rate rate = rates.computeIfAbsent(magId + ":" + titleId, key -> new Rate());
        rate.mag_id = magId;
        rate.title_id = titleId;
        rate.total_points += points;
        rate.scorer += scorers;
        rate.last_update = stamp();
    }

    // ---- the server's own state, changed by a test's own call ----

    /** Publishes a new issue after the newest one and returns its id. */
    public synchronized int publishIssue() {
        return addIssue(issues.size() + 1, 1).id;
    }

    /** Changes the text of one title of an issue and stamps the issue as changed. */
    public synchronized void changeTitle(int id, int title, String text) {
        Issue issue = issues.get(id);
        issue.titles[title - 1] = text;
        issue.update_time = stamp();
    }

    public synchronized void setUpgrade(int version, int forceUpgrade, String url, String message) {
        upgrade = new Upgrade(version, forceUpgrade, url, message);
    }

    /** From now on every image answers 404, as when the image host has lost them. */
    public void loseImages() {
        imagesLost = true;
    }

    public synchronized List<JsonObject> messages() {
        return new ArrayList<>(messages);
    }

    /** The user names and phone numbers sent, each as {user_name, phone_number}. */
    public synchronized List<String[]> mobiles() {
        return new ArrayList<>(mobiles);
    }

    /** The totals of one title of one issue as {total_points, scorer}, or null when none. */
    public synchronized int[] rate(int magId, int titleId) {
        Rate rate = rates.get(magId + ":" + titleId);
        return rate == null ? null : new int[]{rate.total_points, rate.scorer};
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/images/") && !imagesLost) {
                send(exchange, "image/png", png(path.hashCode()));
            } else {
                Object reply = answer(path.substring(1), new String(body, StandardCharsets.UTF_8));
                if (reply == NOT_FOUND)
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else
                    send(exchange, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static final Object NOT_FOUND = new Object();

    private synchronized Object answer(String endpoint, String body) {
        switch (endpoint) {
            case "check_new.php": {
                int lastId = Integer.parseInt(form(body).get("last_id"));
                return issues.values().stream().filter(i -> i.id > lastId && i.publish_status == 1).count();
            }
            case "fetch.php": {
                int id = Integer.parseInt(form(body).get("id"));
                List<Issue> newer = new ArrayList<>();
                for (Issue issue : issues.values())
                    if (issue.id > id)
                        newer.add(issue);
                // Nothing newer answers null, as panel.php does for no new panel.
                return newer.isEmpty() ? null : newer;
            }
            case "get_update.php": {
                Map<String, String> form = form(body);
                int lastId = Integer.parseInt(form.get("last_id"));
                String lastUpdate = form.get("last_update");
                List<Issue> changed = new ArrayList<>();
                for (Issue issue : issues.values())
                    if (issue.id <= lastId && (lastUpdate == null || issue.update_time.compareTo(lastUpdate) > 0))
                        changed.add(issue);
                return changed;
            }
            case "panel.php":
                return panel[1].compareTo(form(body).get("update_time")) > 0 ? panel : null;
            case "version.php":
                return upgrade;
            case "fetch_rates.php": {
                String lastUpdate = form(body).get("last_update");
                List<Rate> changed = new ArrayList<>();
                for (Rate rate : rates.values())
                    if (rate.last_update.compareTo(lastUpdate) > 0)
                        changed.add(rate);
                return changed;
            }
            case "rate.php": {
                Rate sent = gson.fromJson(body, Rate.class);
                addRate(sent.mag_id, sent.title_id, sent.total_points, sent.scorer);
                return 1;
            }
            case "send_message.php":
                messages.add(gson.fromJson(body, JsonObject.class));
                return 1;
            case "send_mobile.php": {
                Map<String, String> form = form(body);
                mobiles.add(new String[]{form.get("user_name"), form.get("phone_number")});
                return 1;
            }
            default:
                return NOT_FOUND;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        send(exchange, 200, type, body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 60 x 80 PNG of one solid colour, taken from the seed, so that images look apart. */
    static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                image.setRGB(x, y, seed | 0x400000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
