package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the app's content server: answers the ad-settings post (<base>/ad_settings) and the
 * status and video list posts (<base>/get_text_list/<offset>, <base>/get_video_list/<offset>) with
 * JSON, and serves the listed files under /images/, /videos/ and /thumbs/. It listens on 127.0.0.1
 * at the port of KEYS_MAIN_URL; settings come from stubs/contentserver/content-server.properties
 * and files from stubs/contentserver/content/.
 */
public class ContentServer {

    private static final File DIR = new File("stubs/contentserver");
    private static final File CONTENT = new File(DIR, "content");
    private static final List<String> FOLDERS = Arrays.asList("images", "videos", "thumbs");
    private static final String[] AD_KEYS = {"banner", "interstrial", "fb_banner", "fb_interstrial", "g_app_id", "ads_status", "native"};

    /** Ad ids, ads_status and page_size; read on every request, so a test may change them. */
    public final Properties settings = new Properties();
    private final String base;
    private final HttpServer server;

    private ContentServer(String base) throws IOException {
        this.base = base;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(base).getPort()), 0);
        server.createContext("/", this::handle);
    }

    /** Loads the settings and starts serving at the port of KEYS_MAIN_URL. */
    public static ContentServer start() throws IOException {
        ContentServer contentServer = new ContentServer(System.getenv("KEYS_MAIN_URL"));
        try (Reader reader = new FileReader(new File(DIR, "content-server.properties"))) {
            contentServer.settings.load(reader);
        }
        contentServer.server.start();
        return contentServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // "/get_text_list/2" splits into "", "get_text_list", "2".
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String json = null;
        File file = null;
        if (parts.length == 2 && parts[1].equals("ad_settings")) {
            json = adSettings();
        } else if (parts.length == 3 && parts[1].equals("get_text_list") && parts[2].matches("\\d+")) {
            json = list("images", Integer.parseInt(parts[2]));
        } else if (parts.length == 3 && parts[1].equals("get_video_list") && parts[2].matches("\\d+")) {
            json = list("videos", Integer.parseInt(parts[2]));
        } else if (parts.length == 3 && FOLDERS.contains(parts[1])) {
            file = new File(new File(CONTENT, parts[1]), parts[2]);
        }
        if (json != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, json.getBytes(StandardCharsets.UTF_8));
        } else if (file != null && file.isFile()) {
            exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(file.getName()));
            send(exchange, Files.readAllBytes(file.toPath()));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** {"status":"1","ads":{...}} with the seven ad keys from the settings. */
    private String adSettings() {
        StringBuilder ads = new StringBuilder();
        for (String key : AD_KEYS) {
            ads.append(ads.length() == 0 ? "" : ",").append(field(key, settings.getProperty(key, "")));
        }
        return "{\"status\":\"1\",\"ads\":{" + ads + "}}";
    }

    /**
     * One page of the files in the images or videos folder, sorted by name, from offset; "offset"
     * holds the next offset. Past the end, status "0" with the same offset.
     */
    private String list(String folder, int offset) {
        boolean videos = folder.equals("videos");
        String urls = videos
                ? field("video_url", base + "/videos/") + "," + field("thumb_url", base + "/thumbs/")
                : field("image_url", base + "/images/");
        String[] names = new File(CONTENT, folder).list();
        Arrays.sort(names);
        if (offset >= names.length) {
            return "{" + field("status", "0") + "," + field("offset", "" + offset) + "," + urls + "}";
        }
        int end = Math.min(names.length, offset + Integer.parseInt(settings.getProperty("page_size", "2")));
        StringBuilder data = new StringBuilder();
        for (int i = offset; i < end; i++) {
            data.append(i == offset ? "{" : ",{");
            if (videos) {
                String name = baseName(names[i]);
                data.append(field("video", names[i])).append(",").append(field("name", name))
                        .append(",").append(field("thumb", thumbFor(name)));
            } else {
                data.append(field("image", names[i]));
            }
            data.append("}");
        }
        return "{" + field("status", "1") + "," + field("offset", "" + end) + "," + urls + ",\"data\":[" + data + "]}";
    }

    /** The thumbs file whose name without extension is name, or "" when there is none. */
    private static String thumbFor(String name) {
        for (String thumb : new File(CONTENT, "thumbs").list()) {
            if (baseName(thumb).equals(name)) {
                return thumb;
            }
        }
        return "";
    }

    private static String baseName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    private static String field(String key, String value) {
        return "\"" + key + "\":\"" + value + "\"";
    }
}
