/*
 * Stand-in for the app's backend (the more-apps API and the video-status API that Api/APIClient and
 * OnlineVideoActivity call). A small HTTP server on loopback, started by the tests and the start:
 *   POST token                      issues a token                       -> {"token": ...}
 *   POST catlist                    (Authorization: Bearer <token>)      -> Model/CategoryData
 *   POST videostatus                (+ headers currentpage, indexnumber) -> Model/StatusData of Model/VideosData
 *   GET  files/<category>/<file>    the video (and thumbnail) files themselves
 *   POST console/api/api.php        (form field account_name)           -> Model/MoreAppList
 *   GET  icons/<file>               the app icons the more-apps data file names
 * Categories are the sub-folders of the folder it is given, videos the video files in each; the
 * more-apps list comes from a data file (stubs/backend/more_apps.json: account name -> apps).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a loopback HTTP server whose one root handler routes by path and method: GET or HEAD under
 * files/ streams a category's video or thumbnail, honouring one byte range; GET under icons/ sends
 * a file beside the more-apps data file; POST token, catlist, videostatus and console/api/api.php
 * answer JSON that Gson writes from ordered maps. Tokens from token live in a concurrent set that
 * catlist and videostatus check as a Bearer header. Categories are the sorted sub-folders numbered
 * from 1, so indexnumber matches catlist only while the folders stay unchanged. Call start before
 * getPort or getUrl.
 */
public class BackendServer {

    public static final File DEFAULT_MORE_APPS = new File("stubs/backend/more_apps.json");
    private static final List<String> VIDEO_TYPES = Arrays.asList(".mp4", ".3gp", ".webm", ".mkv");
    private static final List<String> THUMB_TYPES = Arrays.asList(".jpg", ".jpeg", ".png", ".webp");

    private final File videoFolder;
    private final int perPage;
    private final File moreAppsFile;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer(File videoFolder, int perPage) {
        this(videoFolder, perPage, DEFAULT_MORE_APPS);
    }

    public BackendServer(File videoFolder, int perPage, File moreAppsFile) {
        this.videoFolder = videoFolder;
        this.perPage = perPage;
        this.moreAppsFile = moreAppsFile;
    }

    /** Starts on loopback at the given port (0: any free one). */
    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's setting (SplashAc.apiUrl) takes, ending in "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/files/") && ("GET".equals(method) || "HEAD".equals(method))) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/icons/") && "GET".equals(method)) {
                File icon = new File(new File(moreAppsFile.getAbsoluteFile().getParentFile(), "icons"),
                        URLDecoder.decode(path.substring("/icons/".length()), "UTF-8"));
                if (icon.isFile() && !path.substring(7).contains("/")) {
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    ex.sendResponseHeaders(200, icon.length());
                    try (OutputStream out = ex.getResponseBody()) {
                        Files.copy(icon.toPath(), out);
                    }
                } else {
                    json(ex, 404, message("Not found"));
                }
            } else if (!"POST".equals(method)) {
                json(ex, 405, message("Method not allowed"));
            } else if (path.equals("/token")) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("token", token);
                json(ex, 200, body);
            } else if (path.equals("/catlist") || path.equals("/videostatus")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
                    json(ex, 401, message("Unauthorized"));
                } else if (path.equals("/catlist")) {
                    json(ex, 200, categories());
                } else {
                    videos(ex);
                }
            } else if (path.equals("/console/api/api.php")) {
                moreApps(ex);
            } else {
                json(ex, 404, message("Not found"));
            }
        } catch (RuntimeException e) {
            json(ex, 500, message(String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private List<File> categoryFolders() {
        File[] dirs = videoFolder.listFiles(File::isDirectory);
        List<File> list = dirs == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(dirs));
        Collections.sort(list);
        return list;
    }

    private static List<File> filesOf(File dir, List<String> types) {
        File[] files = dir.listFiles(f -> f.isFile() && types.contains(extension(f.getName())));
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(list);
        return list;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).toLowerCase();
    }

    private static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private Map<String, Object> categories() {
        List<Map<String, Object>> data = new ArrayList<>();
        List<File> dirs = categoryFolders();
        for (int i = 0; i < dirs.size(); i++) {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("Category", dirs.get(i).getName());
            category.put("Index Number", i + 1);
            data.add(category);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Total Category", data.size());
        body.put("Message", "Success");
        body.put("Data", data);
        return body;
    }

    private void videos(HttpExchange ex) throws IOException {
        int page, index;
        try {
            page = Integer.parseInt(ex.getRequestHeaders().getFirst("currentpage").trim());
            index = Integer.parseInt(ex.getRequestHeaders().getFirst("indexnumber").trim());
        } catch (RuntimeException e) {
            json(ex, 400, message("currentpage and indexnumber are required"));
            return;
        }
        List<File> dirs = categoryFolders();
        if (index < 1 || index > dirs.size()) {
            json(ex, 404, message("No such category"));
            return;
        }
        File dir = dirs.get(index - 1);
        List<File> files = filesOf(dir, VIDEO_TYPES);
        List<File> thumbs = filesOf(dir, THUMB_TYPES);
        int totalPages = (files.size() + perPage - 1) / perPage;
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * perPage); page >= 1 && i < Math.min(files.size(), page * perPage); i++) {
            File file = files.get(i);
            String thumb = fileUrl(ex, dir, file);
            for (File t : thumbs) {
                if (baseName(t.getName()).equals(baseName(file.getName()))) thumb = fileUrl(ex, dir, t);
            }
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("Category", dir.getName());
            video.put("ID", index * 100000 + i + 1);
            video.put("Index Number", index);
            video.put("Like", 0);
            video.put("Thumb", thumb);
            video.put("Title", baseName(file.getName()));
            video.put("Video", fileUrl(ex, dir, file));
            video.put("Views", 0);
            video.put("size", String.valueOf(file.length()));
            video.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(file.lastModified())));
            data.add(video);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Current Page", page);
        body.put("Message", data.isEmpty() ? "No records" : "Success");
        body.put("Records/Page", perPage);
        body.put("Total Pages", totalPages);
        body.put("Total Records", files.size());
        body.put("Data", data);
        json(ex, 200, body);
    }

    private static String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return "http://" + host + "/";
    }

    private static String fileUrl(HttpExchange ex, File dir, File file) {
        return baseUrl(ex) + "files/" + encode(dir.getName()) + "/" + encode(file.getName());
    }

    private static String encode(String part) {
        try {
            return URLEncoder.encode(part, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveFile(HttpExchange ex, String rest) throws IOException {
        String[] parts = rest.split("/");
        if (parts.length != 2) {
            json(ex, 404, message("Not found"));
            return;
        }
        File dir = new File(videoFolder, URLDecoder.decode(parts[0], "UTF-8"));
        File file = new File(dir, URLDecoder.decode(parts[1], "UTF-8"));
        if (!categoryFolders().contains(dir) || !file.isFile() || !dir.equals(file.getParentFile())) {
            json(ex, 404, message("Not found"));
            return;
        }
        long length = file.length();
        long from = 0, to = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] bounds = range.substring(6).split("-", -1);
            try {
                if (bounds[0].isEmpty()) {
                    from = Math.max(0, length - Long.parseLong(bounds[1]));
                } else {
                    from = Long.parseLong(bounds[0]);
                    if (!bounds[1].isEmpty()) to = Math.min(to, Long.parseLong(bounds[1]));
                }
            } catch (NumberFormatException e) {
                from = length;
            }
            if (from >= length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        String type = Files.probeContentType(file.toPath());
        ex.getResponseHeaders().set("Content-Type", type != null ? type
                : VIDEO_TYPES.contains(extension(file.getName())) ? "video/mp4" : "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long count = to - from + 1;
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buffer = new byte[8192];
            while (count > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
                if (n < 0) break;
                out.write(buffer, 0, n);
                count -= n;
            }
        }
    }

    private void moreApps(HttpExchange ex) throws IOException {
        String account = null;
        String form;
        try (InputStream in = ex.getRequestBody()) {
            form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("account_name")) {
                account = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        if (account == null) {
            json(ex, 400, moreAppsBody("account_name is required", new JsonArray()));
            return;
        }
        JsonObject accounts = JsonParser.parseString(
                new String(Files.readAllBytes(moreAppsFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!accounts.has(account)) {
            json(ex, 200, moreAppsBody("No apps for this account", new JsonArray()));
            return;
        }
        JsonArray apps = accounts.getAsJsonArray(account).deepCopy();
        for (JsonElement app : apps) {
            for (String key : new String[]{"Icon", "IconNativ"}) {
                JsonObject entry = app.getAsJsonObject();
                // icons named by file are served from the data file's icons/ folder
                if (entry.has(key) && !entry.get(key).getAsString().startsWith("http")) {
                    entry.addProperty(key, baseUrl(ex) + "icons/" + encode(entry.get(key).getAsString()));
                }
            }
        }
        json(ex, 200, moreAppsBody("Success", apps));
    }

    private static Map<String, Object> moreAppsBody(String message, JsonArray apps) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("MESSAGE", message);
        body.put("DATA", apps);
        return body;
    }

    private static Map<String, Object> message(String text) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Message", text);
        return body;
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
