// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
// Sends the request with the served OkHttp off the main thread and parses the answer with Gson.
package com.enjoy.xbase.qk.model;

import android.os.Handler;
import android.os.Looper;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.DataProcessor;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 通用请求：方法、地址、参数、请求头。
 * GET/DELETE 参数拼到地址上；POST/PUT 默认表单，ContentType.json 时为 JSON，参数里有 File 时为 multipart。
 * 表单和地址参数里，List 的简单值用逗号连接，其它对象转成 JSON 文本。
 */
public class CommonModel implements NetApi {

    public enum Method {GET, POST, PUT, DELETE}

    public enum ContentType {json}

    private static final Gson GSON = new Gson();
    private static final ScheduledExecutorService EXEC = Executors.newScheduledThreadPool(4, r -> {
        Thread t = new Thread(r, "xbase-http");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, TagSlot> TAGS = new HashMap<>();
    private static OkHttpClient client;
    private static DataProcessor dataProcessor;

    private Method method = Method.GET;
    private String url;
    private ContentType contentType;
    private String tag;
    private int tagMs;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** 注册全局处理器（应用启动时） */
    public static void setDataProcessor(DataProcessor processor) {
        dataProcessor = processor;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    /** 同一 tag 的请求 ms 内只发一次：先到的立即发，窗口内再来的只发最后一个 */
    public void setTag(String tag, int ms) {
        this.tag = tag;
        this.tagMs = ms;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, Object> getParameter_obj() {
        return params;
    }

    @Override
    public <T> void submit(RequestBack<T> back) {
        final DataProcessor dp = dataProcessor;
        final Handler main = new Handler(Looper.getMainLooper());
        back.onStart();
        if (dp != null) {
            dp.sendProcess(this);
        }
        final Request request;
        try {
            request = buildRequest();
        } catch (Exception e) {
            main.post(() -> fail(back, dp, new ERR(-1, "请求参数错误")));
            return;
        }
        Runnable run = () -> execute(request, back, dp, main);
        if (tag == null || tagMs <= 0) {
            EXEC.execute(run);
            return;
        }
        synchronized (TAGS) {
            TagSlot slot = TAGS.get(tag);
            if (slot == null) {
                slot = new TagSlot();
                TAGS.put(tag, slot);
            }
            long now = System.currentTimeMillis();
            if (slot.pending == null && now - slot.last >= tagMs) {
                slot.last = now;
                EXEC.execute(run);
                return;
            }
            // 窗口内的请求合并成最后一个，到窗口结束时发出；被替换的不再回调
            boolean scheduled = slot.pending != null;
            slot.pending = run;
            if (!scheduled) {
                final TagSlot s = slot;
                EXEC.schedule(() -> {
                    Runnable r;
                    synchronized (TAGS) {
                        r = s.pending;
                        s.pending = null;
                        s.last = System.currentTimeMillis();
                    }
                    r.run();
                }, Math.max(0, slot.last + tagMs - now), TimeUnit.MILLISECONDS);
            }
        }
    }

    private static class TagSlot {
        long last;
        Runnable pending;
    }

    @SuppressWarnings("unchecked")
    private <T> void execute(Request request, RequestBack<T> back, DataProcessor dp, Handler main) {
        ERR err;
        try (Response resp = client().newCall(request).execute()) {
            String body = resp.body() == null ? "" : resp.body().string();
            if (!resp.isSuccessful()) {
                err = new ERR(resp.code(), "网络请求失败(" + resp.code() + ")");
            } else {
                Object parsed = null;
                String code = null;
                try {
                    parsed = GSON.fromJson(body, typeOf(back));
                    JsonElement json = JsonParser.parseString(body);
                    if (json.isJsonObject() && json.getAsJsonObject().has("code")
                            && !json.getAsJsonObject().get("code").isJsonNull()) {
                        code = json.getAsJsonObject().get("code").getAsString();
                    }
                } catch (Exception e) {
                    parsed = null;
                }
                if (parsed != null) {
                    final Object data = parsed;
                    final String c = code;
                    main.post(() -> {
                        if (dp != null && dp.onReceive(c, data)) {
                            return;
                        }
                        back.onSuccess((T) data);
                    });
                    return;
                }
                err = new ERR(-2, "数据解析失败");
            }
        } catch (Exception e) {
            err = new ERR(-1, "网络连接失败，请检查网络");
        }
        final ERR e = err;
        main.post(() -> fail(back, dp, e));
    }

    private static void fail(RequestBack<?> back, DataProcessor dp, ERR err) {
        if (dp != null) {
            dp.onErr(err);
        }
        back.onFailed(err);
    }

    /** 匿名子类的泛型参数 */
    private static Type typeOf(RequestBack<?> back) {
        Class<?> c = back.getClass();
        while (c.getSuperclass() != null && c.getSuperclass() != RequestBack.class) {
            c = c.getSuperclass();
        }
        Type t = c.getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        return Object.class;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private Request buildRequest() throws Exception {
        String u = shopstub.ShopHost.rewrite(url);
        Request.Builder rb = new Request.Builder();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getKey() != null && h.getValue() != null) {
                rb.header(h.getKey(), h.getValue());
            }
        }
        if (method == Method.GET || method == Method.DELETE) {
            StringBuilder q = new StringBuilder();
            for (Map.Entry<String, Object> p : params.entrySet()) {
                if (p.getValue() == null) {
                    continue;
                }
                q.append(q.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(text(p.getValue()), "UTF-8"));
            }
            if (q.length() > 0) {
                while (u.endsWith("&")) {
                    u = u.substring(0, u.length() - 1);
                }
                u += (u.indexOf('?') < 0 ? "?" : u.endsWith("?") ? "" : "&") + q;
            }
            return rb.url(u).method(method.name(), null).build();
        }
        RequestBody body;
        if (hasFile()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> p : params.entrySet()) {
                Object v = p.getValue();
                List<Object> files = new ArrayList<>();
                if (v instanceof File) {
                    files.add(v);
                } else if (v instanceof Collection && !((Collection<?>) v).isEmpty()
                        && ((Collection<?>) v).iterator().next() instanceof File) {
                    files.addAll((Collection<?>) v);
                }
                if (!files.isEmpty()) {
                    for (Object f : files) {
                        File file = (File) f;
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        mb.addFormDataPart(p.getKey(), file.getName(), RequestBody.create(
                                MediaType.parse(type == null ? "application/octet-stream" : type), file));
                    }
                } else if (v != null) {
                    mb.addFormDataPart(p.getKey(), text(v));
                }
            }
            body = mb.build();
        } else if (contentType == ContentType.json) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GSON.toJson(params));
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, Object> p : params.entrySet()) {
                if (p.getValue() != null) {
                    fb.add(p.getKey(), text(p.getValue()));
                }
            }
            body = fb.build();
        }
        return rb.url(u).method(method.name(), body).build();
    }

    private boolean hasFile() {
        for (Object v : params.values()) {
            if (v instanceof File) {
                return true;
            }
            if (v instanceof Collection) {
                for (Object o : (Collection<?>) v) {
                    if (o instanceof File) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean simple(Object v) {
        return v instanceof CharSequence || v instanceof Number || v instanceof Boolean || v instanceof Character;
    }

    /** 参数值的文本形式 */
    private static String text(Object v) {
        if (simple(v)) {
            return String.valueOf(v);
        }
        if (v instanceof Collection) {
            List<String> parts = new ArrayList<>();
            for (Object o : (Collection<?>) v) {
                if (!simple(o)) {
                    return GSON.toJson(v);
                }
                parts.add(String.valueOf(o));
            }
            return String.join(",", parts);
        }
        return GSON.toJson(v);
    }
}
