// Stand-in for the love-status video API behind R.string.api2, which can't be had here: serves the videos
// of one folder on localhost, the list at /videos and each file's bytes at /<file name>.
// Start it by hand with: java stubs/videoapi/VideoApiServer.java <folder> [port, 8765 by default]
package videoapi;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class VideoApiServer {

    static final String[] VIDEOS = {".mp4", ".3gp", ".webm", ".mkv"};
    static final String[] IMAGES = {".jpg", ".jpeg", ".png", ".webp"};

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8765);
    }

    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        String base = "http://localhost:" + port + "/";
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            File file = new File(folder, name);
            byte[] body = null;
            if (name.equals("videos")) {
                body = list(folder, base).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            } else if (name.indexOf('/') < 0 && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    // {"error":false,"result":[{"id","title","url","thumnail"}]} of the video files found in folder
    static String list(File folder, String base) {
        String[] names = folder.list();
        if (names == null) {
            return "{\"error\":true,\"result\":[]}";
        }
        Arrays.sort(names);
        StringBuilder result = new StringBuilder();
        int id = 0;
        for (String name : names) {
            String title = baseName(name, VIDEOS);
            if (title == null) {
                continue;
            }
            String thumnail = "";
            for (String image : names) {
                if (title.equals(baseName(image, IMAGES))) {
                    thumnail = base + encode(image);
                }
            }
            result.append(result.length() == 0 ? "" : ",").append("{\"id\":\"").append(++id)
                    .append("\",\"title\":").append(quote(title))
                    .append(",\"url\":").append(quote(base + encode(name)))
                    .append(",\"thumnail\":").append(quote(thumnail)).append('}');
        }
        return "{\"error\":false,\"result\":[" + result + "]}";
    }

    // the name without its extension when it ends with one of extensions, else null
    static String baseName(String name, String[] extensions) {
        for (String extension : extensions) {
            if (name.toLowerCase().endsWith(extension)) {
                return name.substring(0, name.length() - extension.length());
            }
        }
        return null;
    }

    static String encode(String name) {
        return URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
