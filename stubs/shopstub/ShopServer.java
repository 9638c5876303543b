// Stand-in for the shop backend (which can't be had): a small HTTP server (JDK com.sun.net.httpserver + Gson)
// on a free loopback port. Each area registers its endpoints in its own class (CoreApi, HomeApi, GoodsApi,
// CartApi, MineApi: a constructor (ShopServer s) calling s.route(...)); answers are computed from the Store
// and the request and sent in the envelope {"code":"000000","content":...,"message":"成功"}.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ShopServer {

    public interface Handler {
        Object handle(Req r);
    }

    private static final String[] AREAS = {"shopstub.HomeApi", "shopstub.GoodsApi", "shopstub.CartApi", "shopstub.MineApi"};

    public final Store store;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Object[]> routes = new java.util.concurrent.CopyOnWriteArrayList<>(); // {method, path, prefix?, handler}
    private final Map<Class<?>, Object> apis = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger active = new AtomicInteger(), handled = new AtomicInteger();
    private HttpServer http;
    private ExecutorService executor;
    private String url;

    public ShopServer() {
        store = Store.load();
        apis.put(CoreApi.class, new CoreApi(this));
        for (String name : AREAS) {
            Class<?> c;
            try {
                c = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue; // that area's endpoints are not written yet
            }
            try {
                apis.put(c, c.getConstructor(ShopServer.class).newInstance(this));
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(name, e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    /** Starts a server on a free loopback port and sets the system property shop.server to its url. */
    public static ShopServer start() {
        ShopServer s = new ShopServer();
        try {
            InetAddress lo = InetAddress.getLoopbackAddress();
            s.http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
            String host = lo instanceof Inet6Address ? "[" + lo.getHostAddress() + "]" : lo.getHostAddress();
            s.url = "http://" + host + ":" + s.http.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // one handler thread: the state is only ever touched by one request at a time
        s.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "shopstub");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::serve);
        s.http.start();
        System.setProperty("shop.server", s.url);
        return s;
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (url.equals(System.getProperty("shop.server"))) System.clearProperty("shop.server");
    }

    @SuppressWarnings("unchecked")
    public <A> A api(Class<A> cls) {
        return (A) apis.get(cls);
    }

    /** method "GET"/"POST"/"PUT"/"DELETE"/"*"; path exact, or ending "/*" for a prefix (the rest in r.tail()). */
    public void route(String method, String path, Handler h) {
        boolean prefix = path.endsWith("/*");
        routes.add(new Object[]{method, norm(prefix ? path.substring(0, path.length() - 1) : path), prefix, h});
    }

    /** Keeps an uploaded file and returns the url it is served back at (GET /files/NAME). */
    public String putFile(String fileName, byte[] data) {
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = "f" + store.nextId() + ext;
        files.put(name, data);
        return url + "/files/" + name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** True when no request is being handled and none has come or gone since the count was taken. */
    public boolean quietSince(int count) {
        return active.get() == 0 && handled.get() == count;
    }

    public int handledCount() {
        return handled.get();
    }

    // "/api//x" and "/api/x" are one path
    private static String norm(String p) {
        return p.replaceAll("/{2,}", "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        active.incrementAndGet();
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = norm(ex.getRequestURI().getRawPath());
            byte[] data = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                byte[] f = files.get(path.substring(7));
                send(ex, f == null ? 404 : 200, f == null ? new byte[0] : f, "application/octet-stream");
                return;
            }
            if (path.startsWith("/img/")) { // the seed's pictures: a placeholder per kind (ad, brand, cate, goods)
                File f = new File("stubs/shopstub/img/" + path.substring(5).split("/")[0] + ".png");
                byte[] b = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
                send(ex, b.length == 0 ? 404 : 200, b, "image/png");
                return;
            }
            Object[] route = null;
            String tail = null;
            for (Object[] r : routes) { // an exact path wins, else the longest prefix
                String p = (String) r[1];
                boolean prefix = (Boolean) r[2];
                if (!r[0].equals("*") && !r[0].equals(method) || !(prefix ? path.startsWith(p) : path.equals(p))) continue;
                if (!prefix) {
                    route = r;
                    tail = null;
                    break;
                }
                if (route == null || p.length() > ((String) route[1]).length()) {
                    route = r;
                    tail = path.substring(p.length());
                }
            }
            JsonObject env = new JsonObject();
            int status = 200;
            if (route == null) {
                System.err.println("shopstub: no route for " + method + " " + ex.getRequestURI());
                status = 404;
                env.addProperty("code", "404");
                env.addProperty("message", "没有这个接口");
            } else {
                Req req = new Req(store, method, ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), data);
                req.tail = tail == null ? null : java.net.URLDecoder.decode(tail, "UTF-8");
                try {
                    Object content = ((Handler) route[3]).handle(req);
                    env.addProperty("code", "000000");
                    if (content != null) env.add("content", gson.toJsonTree(content));
                    env.addProperty("message", "成功");
                } catch (ApiError e) {
                    env.addProperty("code", e.code);
                    env.addProperty("message", e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    env.addProperty("code", "999999");
                    env.addProperty("message", "服务器错误: " + e);
                }
            }
            // the seed names its pictures at img.shop.example; pictures are loaded straight from the url, so
            // answers name this server
            String json = gson.toJson(env).replace("http://img.shop.example/", url + "/img/");
            send(ex, status, json.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } finally {
            handled.incrementAndGet();
            active.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
