package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's image server, which can't be had here. It serves the same paths from the
 * items in stubs/server/items.csv (id, image name, category, age in days, likes, shares): pages of
 * images, likes and shares that change the counts, and a plain solid-colour image for each image
 * and category name. The app reaches it through the JVM's proxy setting (http.proxyHost and
 * http.proxyPort), so the hosts in its URLs stay as they are.
 * Start: java stubs/server/QuotesServer.java PORT
 */
public class QuotesServer implements HttpHandler {

    static final int PAGE_SIZE = 10;

    static class Item {
        int id;
        String image;
        int category;
        int age;
        int likes;
        int shares;
    }

    private final List<Item> items = new ArrayList<>();
    private final HttpServer server;

    public QuotesServer(int port, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            String[] f = line.split(",");
            Item item = new Item();
            item.id = Integer.parseInt(f[0]);
            item.image = f[1];
            item.category = Integer.parseInt(f[2]);
            item.age = Integer.parseInt(f[3]);
            item.likes = Integer.parseInt(f[4]);
            item.shares = Integer.parseInt(f[5]);
            items.add(item);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        QuotesServer s = new QuotesServer(Integer.parseInt(args[0]), "stubs/server/items.csv");
        System.out.println("Stand-in server on 127.0.0.1:" + s.getPort());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        synchronized (items) {
            if (path.equals("/and-apis-tv")) {
                send(exchange, 200, "application/json", quotes(page(query)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/and-like") || path.equals("/and-share")) {
                Item item = find(query.get("item_id"));
                if (item == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                if (path.equals("/and-like")) {
                    item.likes++;
                } else {
                    item.shares++;
                }
                send(exchange, 200, "application/json", quotes(Collections.singletonList(item)).getBytes(StandardCharsets.UTF_8));
            } else if (isKnownImage(path)) {
                send(exchange, 200, "image/jpeg", image(path.substring(path.lastIndexOf('/') + 1)));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        }
    }

    /**
     * category_img=C: that category, newest first. Otherwise page_cat_img=1, 2 or 3 orders newest
     * first, most liked first or most shared first, over cur_date=1 (all time), 2 (the last week)
     * or 3 (the last month). page=N gives the Nth ten.
     */
    private List<Item> page(Map<String, String> query) {
        List<Item> list = new ArrayList<>();
        Comparator<Item> order = Comparator.comparingInt(i -> i.age);
        if (query.containsKey("category_img")) {
            int category = number(query, "category_img", 0);
            for (Item item : items) {
                if (item.category == category) {
                    list.add(item);
                }
            }
        } else {
            int date = number(query, "cur_date", 1);
            int maxAge = date == 2 ? 7 : date == 3 ? 30 : Integer.MAX_VALUE;
            for (Item item : items) {
                if (item.age <= maxAge) {
                    list.add(item);
                }
            }
            int sort = number(query, "page_cat_img", 1);
            if (sort == 2) {
                order = Comparator.comparingInt(i -> -i.likes);
            } else if (sort == 3) {
                order = Comparator.comparingInt(i -> -i.shares);
            }
        }
        list.sort(order.thenComparingInt(i -> -i.id));
        int from = (number(query, "page", 1) - 1) * PAGE_SIZE;
        if (from < 0 || from >= list.size()) {
            return Collections.emptyList();
        }
        return list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    private static String quotes(List<Item> list) {
        StringBuilder json = new StringBuilder("{\"Quotes\":[");
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            json.append(i == 0 ? "" : ",")
                    .append("{\"nid\":\"").append(item.id)
                    .append("\",\"news_image\":\"").append(item.image)
                    .append("\",\"sms_shares\":\"").append(item.shares)
                    .append("\",\"sms_likes\":\"").append(item.likes)
                    .append("\",\"cat_id\":\"").append(item.category).append("\"}");
        }
        return json.append("]}").toString();
    }

    private Item find(String id) {
        for (Item item : items) {
            if (String.valueOf(item.id).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private boolean isKnownImage(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        for (Item item : items) {
            boolean upload = path.equals("/upload/" + name) || path.equals("/upload/thumbs/" + name);
            if (upload && item.image.equals(name)
                    || path.equals("/images/categories/" + name) && name.equals("cat" + item.category + ".jpg")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A small JPEG of one colour, taken from the name, so each image looks different.
     */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.9f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } else {
                    query.put(pair, "");
                }
            }
        }
        return query;
    }

    private static int number(Map<String, String> query, String key, int def) {
        try {
            return Integer.parseInt(query.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
