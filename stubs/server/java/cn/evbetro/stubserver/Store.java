// Stand-in for the app's backend: the in-memory records (tables of JSON objects keyed by the
// app's bean field names), loaded from seed.json, plus uploaded and seeded files and issued tokens.
package cn.evbetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Store {
    JsonObject db;
    final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq;

    Store() {
        load();
    }

    /** (Re)loads the seed: the classpath resource "/seed.json", else stubs/server/seed.json. */
    void load() {
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            text = new String(StubServer.readAll(in != null ? in : new FileInputStream(new File("stubs/server/seed.json"))),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // "$TODAY" in the seed stands for the current date, so today's work is always on show.
        db = JsonParser.parseString(text.replace("$TODAY", today())).getAsJsonObject();
        tokens.clear();
        files.clear();
        seq = 10000;
        for (Map.Entry<String, JsonElement> f : db.remove("files").getAsJsonObject().entrySet()) {
            JsonObject o = f.getValue().getAsJsonObject();
            files.put(f.getKey(), o.has("base64") ? Base64.getDecoder().decode(s(o, "base64"))
                    : s(o, "text").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A stored file by its path under the server root; a "name_1.ext" thumbnail falls back to "name.ext". */
    byte[] file(String path) {
        byte[] b = files.get(path);
        return b != null ? b : files.get(path.replaceFirst("_1(\\.[^./]+)$", "$1"));
    }

    /**
     * Keeps the request's "file" part under files/&lt;folder&gt;/ and returns the stored name (the name
     * given, or a new one with the upload's extension), or null when nothing was uploaded.
     */
    String keep(Req r, String folder, String name) {
        Req.Part part = r.files.get("file");
        if (part == null) {
            return null;
        }
        if (name == null || name.isEmpty()) {
            int dot = part.filename.lastIndexOf('.');
            name = id() + (dot < 0 ? ".jpg" : part.filename.substring(dot));
        }
        files.put("files/" + folder + "/" + name, part.data);
        return name;
    }

    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String table) {
        return where(table, o -> true);
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (p.test(e.getAsJsonObject())) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    List<JsonObject> where(String table, String key, String value) {
        return where(table, o -> s(o, key).equals(value));
    }

    JsonObject find(String table, String key, String value) {
        List<JsonObject> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject get(String table, String id) {
        return find(table, "id", id);
    }

    /** The record with the id; refuses with "&lt;what&gt;不存在" when there is none. */
    JsonObject need(String table, String id, String what) {
        JsonObject o = get(table, id);
        if (o == null) {
            throw new Refusal(what + "不存在");
        }
        return o;
    }

    /** Adds the record, giving it a new "id" when it has none. */
    JsonObject add(String table, JsonObject o) {
        if (!o.has("id")) {
            o.addProperty("id", id());
        }
        table(table).add(o);
        return o;
    }

    int remove(String table, Predicate<JsonObject> p) {
        int n = 0;
        for (Iterator<JsonElement> it = table(table).iterator(); it.hasNext(); ) {
            if (p.test(it.next().getAsJsonObject())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    String id() {
        return String.valueOf(++seq);
    }

    JsonObject user(String userid) {
        return find("users", "userid", userid);
    }

    // ---- small helpers shared by the handlers ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int n(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Builds an object from key/value pairs (values: String, Number, Boolean or JsonElement). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    /** Copies the request fields whose values are non-empty into the record. */
    static void copy(Req r, JsonObject o, String... keys) {
        for (String k : keys) {
            if (!r.get(k).isEmpty()) {
                o.addProperty(k, r.get(k));
            }
        }
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) {
            a.add(e);
        }
        return a;
    }

    /** The objects of the record's array field (none when absent). */
    static List<JsonObject> objs(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o != null && o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    static JsonArray strs(List<String> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** The date part (yyyy-MM-dd) of a date or date-time text. */
    static String day(String t) {
        return t.length() > 10 ? t.substring(0, 10) : t;
    }

    /** Whether the day ranges [a1,a2] and [b1,b2] share a day; an empty end means the start day. */
    static boolean overlap(String a1, String a2, String b1, String b2) {
        a1 = day(a1);
        b1 = day(b1);
        a2 = a2.isEmpty() ? a1 : day(a2);
        b2 = b2.isEmpty() ? b1 : day(b2);
        return a1.compareTo(b2) <= 0 && b1.compareTo(a2) <= 0;
    }
}
