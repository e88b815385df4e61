// Stand-in for the app's backend: one parsed request (query, form or multipart fields, uploaded
// files, the caller's token) with the helpers handlers use to read, check and page.
package cn.evbetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A parsed request: query, form or multipart fields, file parts, and the caller's token. */
class Req {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    final Map<String, String> p = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    private final Store st;
    private final String token;
    /** Fields a reply carries next to data (e.g. IndexLeaderResp's date). */
    final JsonObject top = new JsonObject();
    /** The reply's msg on success; handlers set a more telling one. */
    String msg = "操作成功";

    Req(Store st, String token) {
        this.st = st;
        this.token = token;
    }

    void parse(String query, String type, byte[] body) {
        form(query);
        Matcher m = type == null ? null : BOUNDARY.matcher(type);
        if (type != null && type.startsWith("multipart/") && m.find()) {
            multipart(body, m.group(1));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if (filename != null) {
                files.put(name, new Part(filename, value));
            } else if (name != null) {
                p.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The field's value, "" when absent. */
    String get(String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** The field's value; refuses the request when it is empty. */
    String need(String key) {
        return need(key, "缺少参数：" + key);
    }

    String need(String key, String refusal) {
        String v = get(key);
        if (v.isEmpty()) {
            throw new Refusal(refusal);
        }
        return v;
    }

    /** The field as a number; refuses the request when it is missing or not a number. */
    double num(String key) {
        try {
            return Double.parseDouble(need(key));
        } catch (NumberFormatException e) {
            throw new Refusal("参数格式不正确：" + key);
        }
    }

    /** Comma-separated ids or codes, empty entries dropped. */
    List<String> list(String key) {
        List<String> l = new ArrayList<>();
        for (String s : get(key).split(",")) {
            if (!s.trim().isEmpty()) {
                l.add(s.trim());
            }
        }
        return l;
    }

    /** The signed-in user the token names; refuses with "请重新登录" when there is none. */
    JsonObject user() {
        JsonObject u = token == null ? null : st.tokens.get(token);
        if (u == null) {
            throw new Refusal("请重新登录");
        }
        return u;
    }

    /** True when the "keywords" field is empty or one of the keys' values contains it. */
    boolean kw(JsonObject o, String... keys) {
        String k = get("keywords");
        if (k.isEmpty()) {
            return true;
        }
        for (String key : keys) {
            if (Store.s(o, key).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** One page (pageIndex from 1, pageSize) of the rows; all rows when no pageSize was sent. */
    JsonArray page(List<? extends JsonElement> rows) {
        int size = Store.n(get("pageSize"), 0);
        int from = size > 0 ? (Math.max(1, Store.n(get("pageIndex"), 1)) - 1) * size : 0;
        int to = size > 0 ? Math.min(rows.size(), from + size) : rows.size();
        JsonArray a = new JsonArray();
        for (int i = from; i < to; i++) {
            a.add(rows.get(i));
        }
        return a;
    }

    /** An uploaded file part. */
    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }
}
