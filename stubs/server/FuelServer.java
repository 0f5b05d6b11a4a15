// FuelServer: a small local stand-in for the Fuel Calculator MW backend (JDK only), for running and testing the app.
// Start: java stubs/server/FuelServer.java [port] [dataDir]   (defaults 8080 and stubs/server/data)
// The app finds it through -Dfuelcalculator.apiBaseUrls=http://127.0.0.1:8080/ (the default).
// It serves the data files, which can be edited while it runs, inside the app's envelope {"success":true,"data":...}:
//   GET  /api/fuel-prices/current   prices.json
//   GET  /api/app-config            config.json, with release-note.json as its "latest_release_note"
//   GET  /api/release-notes/latest  release-note.json
//   GET  /api/dashboard-banners     banners.json ("{base}" becomes this server's address)
//   GET  /images/<file>             a file of the data dir, e.g. banner.png
//   POST /api/installations, /api/usage-events   appends the posted JSON to installations.jsonl / usage-events.jsonl;
//   GET  on those two paths lists what was posted.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

public class FuelServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Path.of(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            int status = 200;
            byte[] body;
            try {
                if (path.startsWith("/images/")) {
                    body = Files.readAllBytes(dir.resolve(Path.of(path).getFileName().toString()));
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                } else {
                    String data = switch (path) {
                        case "/api/fuel-prices/current" -> read(dir, "prices.json");
                        case "/api/app-config" -> {
                            String config = read(dir, "config.json");
                            yield config.substring(0, config.lastIndexOf('}')) + ",\"latest_release_note\":" + read(dir, "release-note.json") + "}";
                        }
                        case "/api/release-notes/latest" -> read(dir, "release-note.json");
                        case "/api/dashboard-banners" -> read(dir, "banners.json").replace("{base}", "http://" + ex.getRequestHeaders().getFirst("Host"));
                        case "/api/installations", "/api/usage-events" -> {
                            Path log = dir.resolve(path.substring(5) + ".jsonl");
                            if (ex.getRequestMethod().equals("POST")) {
                                String posted = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).strip();
                                Files.writeString(log, posted + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                                System.out.println("POST " + path + " " + posted);
                                yield null;
                            }
                            yield "[" + (Files.exists(log) ? String.join(",", Files.readAllLines(log)) : "") + "]";
                        }
                        default -> throw new NoSuchFileException(path);
                    };
                    body = ("{\"success\":true" + (data == null ? "" : ",\"data\":" + data) + "}").getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "application/json");
                }
            } catch (Exception e) {
                status = e instanceof NoSuchFileException ? 404 : 500;
                body = ("{\"success\":false,\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json");
            }
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.out.println("FuelServer on http://127.0.0.1:" + port + "/ serving " + dir.toAbsolutePath());
    }

    private static String read(Path dir, String name) throws Exception {
        return Files.readString(dir.resolve(name), StandardCharsets.UTF_8).strip();
    }
}
