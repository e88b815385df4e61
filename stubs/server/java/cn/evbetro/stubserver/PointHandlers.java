// Stand-in for the app's backend: a task's monitoring points and their test items, plus the
// catalogues the point screens pick from (test item library, test fields, sample classes).
package cn.evbetro.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static cn.evbetro.stubserver.Store.obj;
import static cn.evbetro.stubserver.Store.s;

/**
 * Manages points and their items in the Store's points and pointItems tables, and lends items,
 * lib, addItem and describe to LabelHandlers. lib() resolves codes to library rows, so adding or
 * editing a point refuses an empty or unknown code before changing anything. setItems drops the
 * point's items whose codes were not chosen and adds missing ones through addItem, which copies
 * the ITEM_KEYS fields from the library row. It then stores the given description, or rebuilds one
 * from item names joined by semicolons. New and copied points take one more than the task's
 * highest pointnumber. pointCopy clears test results on copied items and maps old item ids to new
 * ones so that copied labels refer to the new items. Deleting a point also removes its items,
 * labels and evidence, and an item used by any label cannot be deleted.
 */
final class PointHandlers {
    private static final String[] ITEM_KEYS = {"methoddetectedlimit", "testmethodabb", "rang", "analysispost"};

    private PointHandlers() {
    }

    static void register(StubServer s, Store st) {
        s.api("task/pointList", r -> {
            JsonObject t = st.need("tasks", r.get("testtaskId").isEmpty() ? r.need("taskId") : r.get("testtaskId"), "任务");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.where("points", "testtaskId", s(t, "id"))) {
                rows.add(view(st, p));
            }
            return r.page(rows);
        });
        s.api("task/pointDetail", r -> {
            JsonObject p = st.need("points", r.need("id"), "点位");
            return obj("testTaskMonitorPoint", view(st, p), "testTaskItemList", Store.arr(items(st, s(p, "id"))));
        });
        s.api("task/pointAdd", r -> {
            JsonObject t = st.need("tasks", r.need("testtaskId"), "任务");
            String name = r.need("pointname", "请输入点位名称");
            List<JsonObject> lib = lib(st, r.list("codes"));
            int number = 0;
            for (JsonObject p : st.where("points", "testtaskId", s(t, "id"))) {
                number = Math.max(number, Store.n(s(p, "pointnumber"), 0));
            }
            JsonObject p = st.add("points", obj("testtaskId", s(t, "id"), "pointname", name, "pointnumber", number + 1));
            Store.copy(r, p, "classcode", "classname", "remark", "latitude", "longitude");
            setItems(st, p, lib, r.get("monitorfactordescription"));
            r.msg = "添加点位成功";
            return null;
        });
        s.api("task/pointEdit", r -> {
            JsonObject p = st.need("points", r.need("id"), "点位");
            List<JsonObject> lib = lib(st, r.list("codes"));
            p.addProperty("pointname", r.need("pointname", "请输入点位名称"));
            Store.copy(r, p, "classcode", "classname", "remark", "latitude", "longitude");
            setItems(st, p, lib, r.get("monitorfactordescription"));
            r.msg = "修改点位成功";
            return null;
        });
        // Copies the point (and its items) pointtotal times; ifcopysample=1 copies its labels too.
        s.api("task/pointCopy", r -> {
            JsonObject p = st.need("points", r.need("id"), "点位");
            int total = Store.n(r.need("pointtotal", "请输入复制数量"), 0);
            if (total < 1 || total > 50) {
                throw new Refusal("复制数量应在1到50之间");
            }
            int number = 0;
            for (JsonObject o : st.where("points", "testtaskId", s(p, "testtaskId"))) {
                number = Math.max(number, Store.n(s(o, "pointnumber"), 0));
            }
            for (int k = 0; k < total; k++) {
                JsonObject c = p.deepCopy();
                c.remove("id");
                c.addProperty("pointnumber", ++number);
                st.add("points", c);
                Map<String, String> itemIds = new HashMap<>();
                for (JsonObject i : items(st, s(p, "id"))) {
                    JsonObject ci = i.deepCopy();
                    ci.remove("id");
                    ci.remove("testresultval");
                    ci.addProperty("monitorpointId", s(c, "id"));
                    itemIds.put(s(i, "id"), s(st.add("pointItems", ci), "id"));
                }
                if ("1".equals(r.get("ifcopysample"))) {
                    for (JsonObject tag : st.where("tags", "monitorpoint_id", s(p, "id"))) {
                        LabelHandlers.copy(st, r, tag, c, itemIds, s(tag, "dayno"), s(tag, "frequencyno"), s(tag, "pointflag"),
                                s(tag, "sampletype"), s(tag, "relationsamplecode"));
                    }
                }
            }
            r.msg = "复制点位成功";
            return null;
        });
        s.api("task/pointDel", r -> {
            String id = s(st.need("points", r.need("id"), "点位"), "id");
            st.remove("points", o -> s(o, "id").equals(id));
            st.remove("pointItems", o -> s(o, "monitorpointId").equals(id));
            st.remove("tags", o -> s(o, "monitorpoint_id").equals(id));
            st.remove("evidence", o -> s(o, "monitorpointid").equals(id));
            r.msg = "删除点位成功";
            return null;
        });
        s.api("task/pointLocation", r -> {
            JsonObject p = st.need("points", r.need("id"), "点位");
            p.addProperty("latitude", String.valueOf(r.num("latitude")));
            p.addProperty("longitude", String.valueOf(r.num("longitude")));
            r.msg = "点位经纬度标记成功";
            return null;
        });
        s.api("taskpoint/itemList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : items(st, r.need("pointId"))) {
                JsonObject v = i.deepCopy();
                v.addProperty("UsedCount", used(st, i));
                rows.add(v);
            }
            return r.page(rows);
        });
        s.api("taskpoint/insertItem", r -> {
            JsonObject p = st.need("points", r.need("monitorpointid"), "点位");
            Set<String> have = codes(st, s(p, "id"));
            for (JsonObject it : lib(st, r.list("itemcodes"))) {
                if (have.add(s(it, "code"))) {
                    addItem(st, p, it);
                }
            }
            describe(st, p);
            r.msg = "添加项目成功";
            return null;
        });
        s.api("taskpoint/delItem", r -> {
            JsonObject p = st.need("points", r.need("pointId"), "点位");
            List<String> ids = r.list("ids");
            for (JsonObject i : items(st, s(p, "id"))) {
                if (ids.contains(s(i, "id")) && used(st, i) > 0) {
                    throw new Refusal(s(i, "testitemname") + "已生成标签，不能删除");
                }
            }
            st.remove("pointItems", i -> s(i, "monitorpointId").equals(s(p, "id")) && ids.contains(s(i, "id")));
            describe(st, p);
            r.msg = "删除项目成功";
            return null;
        });
        s.api("taskpoint/SampleClassList", r -> st.table("sampleClasses"));
        s.api("testField/list", r -> st.table("testFields"));
        // The library filtered by field and keywords, leaving out items the point already has.
        s.api("testItemLib/list", r -> {
            Set<String> have = codes(st, r.get("pointId"));
            return r.page(st.where("testItems", i -> (r.get("fieldCode").isEmpty() || s(i, "fieldcode").equals(r.get("fieldCode")))
                    && !have.contains(s(i, "code")) && r.kw(i, "name", "alias", "code", "testmethodabb")));
        });
    }

    static List<JsonObject> items(Store st, String pointId) {
        return st.where("pointItems", "monitorpointId", pointId);
    }

    private static Set<String> codes(Store st, String pointId) {
        Set<String> codes = new HashSet<>();
        for (JsonObject i : items(st, pointId)) {
            codes.add(s(i, "testitemcode"));
        }
        return codes;
    }

    /** How many labels hold the point item. */
    private static int used(Store st, JsonObject item) {
        return st.where("tags", t -> {
            for (JsonObject li : LabelHandlers.items(t)) {
                if (s(li, "testitemid").equals(s(item, "id"))) {
                    return true;
                }
            }
            return false;
        }).size();
    }

    /** Library items for the codes; refuses an empty list or an unknown code. */
    static List<JsonObject> lib(Store st, List<String> codes) {
        if (codes.isEmpty()) {
            throw new Refusal("请选择检测因子");
        }
        List<JsonObject> l = new ArrayList<>();
        for (String c : codes) {
            JsonObject it = st.find("testItems", "code", c);
            if (it == null) {
                throw new Refusal("检测项目不存在：" + c);
            }
            l.add(it);
        }
        return l;
    }

    /** Gives the point exactly these library items (kept ones keep their ids) and its description. */
    private static void setItems(Store st, JsonObject p, List<JsonObject> lib, String description) {
        Set<String> wanted = new HashSet<>();
        for (JsonObject it : lib) {
            wanted.add(s(it, "code"));
        }
        st.remove("pointItems", i -> s(i, "monitorpointId").equals(s(p, "id")) && !wanted.contains(s(i, "testitemcode")));
        Set<String> have = codes(st, s(p, "id"));
        for (JsonObject it : lib) {
            if (have.add(s(it, "code"))) {
                addItem(st, p, it);
            }
        }
        if (description.isEmpty()) {
            describe(st, p);
        } else {
            p.addProperty("monitorfactordescription", description);
        }
    }

    static JsonObject addItem(Store st, JsonObject p, JsonObject lib) {
        JsonObject i = obj("monitorpointId", s(p, "id"), "testtaskId", s(p, "testtaskId"),
                "testitemcode", s(lib, "code"), "testitemname", s(lib, "name"), "remark", "");
        for (String k : ITEM_KEYS) {
            i.addProperty(k, s(lib, k));
        }
        return st.add("pointItems", i);
    }

    static void describe(Store st, JsonObject p) {
        List<String> names = new ArrayList<>();
        for (JsonObject i : items(st, s(p, "id"))) {
            names.add(s(i, "testitemname"));
        }
        p.addProperty("monitorfactordescription", String.join(";", names));
    }

    /** The point as the app shows it: days and daily frequency come from its labels, status from its task. */
    static JsonObject view(Store st, JsonObject p) {
        Set<String> days = new HashSet<>();
        int frequency = 0;
        for (JsonObject t : st.where("tags", "monitorpoint_id", s(p, "id"))) {
            days.add(s(t, "dayno"));
            frequency = Math.max(frequency, Store.n(s(t, "frequencyno"), 0));
        }
        JsonObject v = p.deepCopy();
        v.addProperty("monitortotaldays", days.size());
        v.addProperty("dailyfrequency", frequency);
        v.addProperty("status", TaskHandlers.status(st.get("tasks", s(p, "testtaskId"))));
        return v;
    }
}
