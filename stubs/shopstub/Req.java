// Stand-in for the shop backend (which can't be had): one request to the stand-in server, with its
// query, urlencoded form, JSON body or multipart parts (files kept in memory), headers and token user.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses one incoming HTTP request entirely in the constructor and then serves lookups from the
 * parsed maps. The query string always goes into query. The body goes one of three ways: multipart
 * bodies are split on their boundary into text fields (form) and file parts (files); bodies whose
 * type mentions json or whose text starts with "{" or "[" go to JSON, falling back to urlencoded
 * parsing if that fails; anything else is parsed as urlencoded. param and list look in query
 * first, then form, then the top-level JSON fields. The numeric getters accept a decimal by
 * truncating it and otherwise return the default. The package-private tail field is filled in by
 * the server after construction.
 */
public class Req {
    public String method, path;
    private final Store store;
    private final Headers headers;
    private final Map<String, List<String>> query = new LinkedHashMap<>();
    private final Map<String, List<String>> form = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> fileNames = new LinkedHashMap<>();
    private JsonObject json = new JsonObject();
    private JsonElement body;
    String tail;

    Req(Store store, String method, String path, String rawQuery, Headers headers, byte[] data) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.headers = headers;
        parseForm(rawQuery, query);
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(data, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            parseMultipart(headers.getFirst("Content-Type"), data);
        } else if (type.contains("json") || text.trim().startsWith("{") || text.trim().startsWith("[")) {
            try {
                body = JsonParser.parseString(text);
                if (body.isJsonObject()) json = body.getAsJsonObject();
            } catch (RuntimeException e) {
                parseForm(text, form);
            }
        } else {
            parseForm(text, form);
        }
    }

    /** Query string, form field, multipart text field or top-level JSON field (as text); null if absent. */
    public String param(String name) {
        List<String> v = query.get(name);
        if (v == null) v = form.get(name);
        if (v != null && !v.isEmpty()) return v.get(0);
        JsonElement e = json.get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A list parameter however it was sent: repeated, name[], name[i], a JSON array (in the body or as text) or "a,b,c". */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        for (Map<String, List<String>> m : java.util.Arrays.asList(query, form))
            for (Map.Entry<String, List<String>> e : m.entrySet()) {
                String k = e.getKey();
                if (k.equals(name) || k.equals(name + "[]") || k.matches(java.util.regex.Pattern.quote(name) + "\\[\\d+\\]"))
                    for (String s : e.getValue()) split(s, out);
            }
        JsonElement e = json.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        } else if (e != null && e.isJsonPrimitive()) {
            split(e.getAsString(), out);
        }
        return out;
    }

    private static void split(String s, List<String> out) {
        String t = s.trim();
        if (t.startsWith("[")) {
            try {
                JsonArray a = JsonParser.parseString(t).getAsJsonArray();
                for (JsonElement x : a) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                return;
            } catch (RuntimeException ignored) {
            }
        }
        if (t.isEmpty()) return;
        for (String p : t.split(",")) out.add(p.trim());
    }

    public int intParam(String name, int def) {
        return (int) longParam(name, def);
    }

    public long longParam(String name, long def) {
        String v = param(name);
        if (v == null) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    /** JSON body (an empty object if none or not an object). */
    public JsonObject json() {
        return json;
    }

    /** The whole JSON body, also when it is an array; null if the body was not JSON. */
    public JsonElement body() {
        return body;
    }

    /** The part of the path after a "/*" route prefix. */
    public String tail() {
        return tail;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The user of the "token" header; ApiError 200003 when none or not live. */
    public Store.User user() {
        Store.User u = userOrNull();
        if (u == null) throw new ApiError("200003", "登录已过期");
        return u;
    }

    public Store.User userOrNull() {
        return store.userOfToken(header("token"));
    }

    /** Multipart file parts by field name (several with one name: name, name#1, ...). */
    public Map<String, byte[]> files() {
        return files;
    }

    /** The file name the client gave a part of files(). */
    public String fileName(String key) {
        return fileNames.get(key);
    }

    private static void parseForm(String s, Map<String, List<String>> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            add(into, k, v);
        }
    }

    private static void add(Map<String, List<String>> m, String k, String v) {
        List<String> l = m.get(k);
        if (l == null) m.put(k, l = new ArrayList<>());
        l.add(v);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String contentType, byte[] data) {
        String b = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) b = p.substring(9).replace("\"", "");
        }
        if (b == null) return;
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(data, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(data, headEnd + 4, Math.max(headEnd + 4, end));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null) {
                if (file != null) {
                    String key = name;
                    for (int i = 1; files.containsKey(key); i++) key = name + "#" + i;
                    files.put(key, content);
                    fileNames.put(key, file);
                } else {
                    add(form, name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
