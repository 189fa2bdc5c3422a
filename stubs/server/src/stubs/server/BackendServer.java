// Stand-in for the app's backend (stubs/): the HTTP server on 127.0.0.1:18080 (JDK HttpServer, H2 in memory).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Roots: /api/ (link_aplikasi), /tr/ (link_gambar_TR), /read/ (link_gambar_READ) and the fallback image
 * hosts /cadanganN/. Routes come from every class of this package whose name ends in "Api", through its
 * {@code static void register(Routes r)}. Data: schema.sql, seed.sql and seed-*.sql beside this code.
 */
public final class BackendServer {

    public static final int PORT = Integer.getInteger("stub.port", 18080);
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    /** Robolectric loads this class once per sandbox: the first loader to start the server owns it. */
    private static final String SHARED_RESET = "stubs.server.BackendServer.reset";
    private static final List<String> CADANGAN = Arrays.asList("1", "2", "3", "4", "10", "20", "30", "40", "50");
    private static final Pattern CADANGAN_PATH = Pattern.compile("^/cadangan(\\d+)/(.*)$");

    private static HttpServer server;
    private static Routes routes;
    private static Path dir;

    private BackendServer() {}

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in listening on " + BASE + " (api/, tr/, read/, cadanganN/)");
        Thread.currentThread().join();
    }

    /** Starts the server with fresh data; does nothing when it already runs in this JVM. */
    public static synchronized void start() {
        if (server != null || System.getProperties().get(SHARED_RESET) != null) {
            return;
        }
        try {
            dir = findDir();
            Db.open();
            Routes r = new Routes();
            for (Class<?> area : areaClasses()) {
                Method register = area.getDeclaredMethod("register", Routes.class);
                register.setAccessible(true);
                register.invoke(null, r);
            }
            routes = r;
            resetHere();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 50);
            s.createContext("/", BackendServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            System.getProperties().put(SHARED_RESET, (Runnable) BackendServer::resetHere);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start: " + e, e);
        }
    }

    /** Drops and re-creates schema and seed data, which also clears the stored files. Starts the server if needed. */
    public static void reset() {
        start();
        ((Runnable) System.getProperties().get(SHARED_RESET)).run();
    }

    private static synchronized void resetHere() {
        synchronized (Db.lock()) {
            Db.execute("DROP ALL OBJECTS");
            Db.runScript(dir.resolve("schema.sql"));
            Db.runScript(dir.resolve("seed.sql"));
            for (Path extra : extraSeeds()) {
                Db.runScript(extra);
            }
            FileStore.init();
        }
    }

    private static List<Path> extraSeeds() {
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(p -> p.getFileName().toString().matches("seed-.*\\.sql")).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.message(500, "Kesalahan server: " + e);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
            if (!head && reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static Reply route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/api/")) {
            return call(routes.api, ex, path.substring(5));
        }
        if (path.startsWith("/tr/")) {
            return call(routes.tr, ex, path.substring(4));
        }
        if (path.startsWith("/read/")) {
            byte[] data = FileStore.get(path.substring(6));
            return data == null ? Reply.notFound("File tidak ditemukan: " + path.substring(6)) : Reply.file(data, path);
        }
        Matcher m = CADANGAN_PATH.matcher(path);
        if (m.matches() && CADANGAN.contains(m.group(1))) {
            String p = m.group(2).replaceFirst("^/*(astrid\\.jpl|astrid)/", "");
            byte[] data = FileStore.get(p);
            if (data == null) {
                data = FileStore.byName(FileStore.name(p));
            }
            return data == null ? Reply.notFound("File tidak ditemukan: " + m.group(2)) : Reply.file(data, path);
        }
        return Reply.notFound("Path tidak dikenal: " + path);
    }

    private static Reply call(java.util.Map<String, Routes.Handler> map, HttpExchange ex, String name) throws Exception {
        Routes.Handler h = map.get(name);
        if (h == null) {
            return Reply.notFound("Layanan tidak dikenal: " + name);
        }
        return h.handle(new Call(ex, name));
    }

    private static List<Class<?>> areaClasses() throws URISyntaxException, ClassNotFoundException {
        URL self = BackendServer.class.getResource("BackendServer.class");
        if (self == null || !"file".equals(self.getProtocol())) {
            throw new IllegalStateException("stubs.server classes must be in a directory, found " + self);
        }
        String[] files = new File(self.toURI()).getParentFile().list();
        List<String> names = new ArrayList<>();
        for (String f : files == null ? new String[0] : files) {
            if (f.endsWith("Api.class") && !f.contains("$")) {
                names.add(f.substring(0, f.length() - ".class".length()));
            }
        }
        Collections.sort(names);
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            out.add(Class.forName("stubs.server." + n, true, BackendServer.class.getClassLoader()));
        }
        return out;
    }

    /** stubs/server (schema.sql) under the working directory or one of its parents, else above the classes. */
    private static Path findDir() throws URISyntaxException {
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get(System.getProperty("user.dir")).toAbsolutePath());
        URL self = BackendServer.class.getResource("BackendServer.class");
        if (self != null && "file".equals(self.getProtocol())) {
            starts.add(Paths.get(self.toURI()).getParent());
        }
        for (Path start : starts) {
            for (Path p = start; p != null; p = p.getParent()) {
                Path d = p.resolve("stubs").resolve("server");
                if (Files.isRegularFile(d.resolve("schema.sql"))) {
                    return d;
                }
            }
        }
        throw new IllegalStateException("stubs/server/schema.sql not found from " + starts);
    }
}
