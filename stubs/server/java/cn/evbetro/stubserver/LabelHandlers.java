// Stand-in for the app's backend: sample labels (tags) of a point with their test items and
// values, and the sampler's item templates (sampleritems groups) that labels can be made from.
package cn.evbetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static cn.evbetro.stubserver.Store.obj;
import static cn.evbetro.stubserver.Store.s;

/**
 * Handles sample labels, kept as tags rows whose itemList holds one entry per point item, and the
 * sampler's item groups in itemGroups. Every new label goes through tag(). It starts from the
 * number of labels on the task and raises a three-digit serial after the report code until no
 * label uses that sample code; with two labels, the first code tried ends in -003. It builds fresh
 * items with empty test values via labelItem and sets the testitem text via name(). generate()
 * requires a classified point and a count from 1 to 100. copy() rebuilds references from an
 * existing label, optionally remapping item ids, as point copying does. pointItems() refuses an
 * empty list or any id not on the point. tag/edit reuses existing label items for chosen ids, so
 * their values survive. tag/insertTestVal looks for a label item first and only then writes to the
 * point item. Group names must be unique per sampler, and addRefs skips codes a group already has.
 */
final class LabelHandlers {
    private LabelHandlers() {
    }

    static void register(StubServer s, Store st) {
        // The point's labels grouped by sampling day, newest day first.
        s.api("tag/listgroup", r -> {
            JsonObject p = st.need("points", r.need("pointId"), "点位");
            int status = TaskHandlers.status(st.get("tasks", s(p, "testtaskId")));
            Map<String, JsonArray> byDay = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject t : st.where("tags", "monitorpoint_id", s(p, "id"))) {
                JsonObject v = t.deepCopy();
                v.addProperty("status", status);
                byDay.computeIfAbsent(s(t, "dayno"), k -> new JsonArray()).add(v);
            }
            List<JsonObject> groups = new ArrayList<>();
            byDay.forEach((day, l) -> groups.add(obj("SampleDate", day, "status", status, "listSampleEntity", l)));
            return r.page(groups);
        });
        s.api("tag/insert", r -> {
            JsonObject p = st.need("points", r.need("monitorpointid"), "点位");
            generate(st, r, p, pointItems(st, p, r.list("ids")), "4120", "");
            r.msg = "生成标签成功";
            return null;
        });
        // Labels related to a scanned sample code.
        s.api("tag/relation", r -> {
            JsonObject p = st.need("points", r.need("monitorpointid"), "点位");
            generate(st, r, p, pointItems(st, p, r.list("ids")), "4120", r.need("code", "请扫描样品编号"));
            r.msg = "关联标签成功";
            return null;
        });
        // Labels from one of the sampler's templates; template items the point lacks are added to it.
        s.api("tag/fastsample", r -> {
            JsonObject p = classified(st.need("points", r.need("monitorpointid"), "点位"));
            JsonObject g = group(st, r.need("itemsgroupid"));
            List<String> codes = new ArrayList<>();
            for (JsonObject ref : refs(g)) {
                codes.add(s(ref, "TestItemCode"));
            }
            List<String> ids = new ArrayList<>();
            for (JsonObject lib : PointHandlers.lib(st, codes)) {
                JsonObject item = null;
                for (JsonObject i : PointHandlers.items(st, s(p, "id"))) {
                    item = s(i, "testitemcode").equals(s(lib, "code")) ? i : item;
                }
                ids.add(s(item != null ? item : PointHandlers.addItem(st, p, lib), "id"));
            }
            PointHandlers.describe(st, p);
            generate(st, r, p, pointItems(st, p, ids), r.get("sampletype"), "");
            r.msg = "生成标签成功";
            return null;
        });
        // Gives the label exactly the chosen point items (kept ones keep their values) and new frequency/flag.
        s.api("tag/edit", r -> {
            JsonObject t = st.need("tags", r.need("id"), "标签");
            List<JsonObject> refs = pointItems(st, st.need("points", s(t, "monitorpoint_id"), "点位"), r.list("ids"));
            JsonArray list = new JsonArray();
            for (JsonObject ref : refs) {
                JsonObject kept = null;
                for (JsonObject li : items(t)) {
                    kept = s(li, "testitemid").equals(s(ref, "testitemid")) ? li : kept;
                }
                list.add(kept != null ? kept : labelItem(st, s(t, "samplecode"), ref));
            }
            t.add("itemList", list);
            Store.copy(r, t, "frequencyno", "pointflag");
            name(t);
            r.msg = "编辑标签成功";
            return null;
        });
        s.api("tag/copy", r -> {
            copy(st, r, st.need("tags", r.need("id"), "标签"));
            r.msg = "复制标签成功";
            return null;
        });
        s.api("tag/batchcopy", r -> {
            for (JsonObject t : tags(st, r.list("ids"))) {
                copy(st, r, t);
            }
            r.msg = "复制标签成功";
            return null;
        });
        s.api("tag/del", r -> delete(st, r, Collections.singletonList(r.need("id"))));
        s.api("tag/batchDel", r -> delete(st, r, r.list("ids")));
        s.api("tag/sampleprint", r -> {
            for (JsonObject t : tags(st, r.list("ids"))) {
                t.addProperty("printcount", Store.n(s(t, "printcount"), 0) + 1);
                t.addProperty("samplestatus", 1100);
                t.addProperty("samplestatustxt", "已打印");
            }
            r.msg = "打印成功";
            return null;
        });
        // The items of one sample (by its code) with their test values.
        s.api("tag/itemList", r -> {
            String code = r.need("samplecode");
            for (JsonObject t : st.where("tags", "samplecode", code)) {
                if (r.get("pointId").isEmpty() || r.get("pointId").equals(s(t, "monitorpoint_id"))) {
                    return t.get("itemList");
                }
            }
            throw new Refusal("样品不存在");
        });
        // A test value for a label item (edit sample) or for a point item (catalog).
        s.api("tag/insertTestVal", r -> {
            String id = r.need("id"), value = r.need("value", "请输入检测值");
            r.msg = "检测值保存成功";
            for (JsonObject t : st.all("tags")) {
                for (JsonObject li : items(t)) {
                    if (s(li, "id").equals(id)) {
                        li.addProperty("testvalue", value);
                        li.addProperty("ItemStatus", 1);
                        li.addProperty("ItemStatusTxt", "已录入");
                        return null;
                    }
                }
            }
            st.need("pointItems", id, "项目").addProperty("testresultval", value);
            return null;
        });

        s.api("sampleritems/grouplist", r -> {
            String owner = r.get("samplerid").isEmpty() ? s(r.user(), "userid") : r.get("samplerid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : st.where("itemGroups", "samplerid", owner)) {
                List<String> names = new ArrayList<>();
                for (JsonObject ref : refs(g)) {
                    names.add(s(ref, "TestItemName"));
                }
                JsonObject v = g.deepCopy();
                v.addProperty("ItemsTxt", String.join(",", names));
                v.addProperty("status", 0);
                rows.add(v);
            }
            return r.page(rows);
        });
        s.api("sampleritems/groupinsert", r -> {
            String owner = s(r.user(), "userid"), name = uniqueName(st, r, owner, "");
            JsonObject g = obj("ID", st.id(), "GroupName", name, "grouptype", r.get("grouptype"), "samplerid", owner, "refs", new JsonArray());
            addRefs(st, g, r.list("testitemcodes"));
            st.table("itemGroups").add(g);
            r.msg = "添加组合成功";
            return null;
        });
        s.api("sampleritems/groupupdate", r -> {
            JsonObject g = group(st, r.need("id"));
            g.addProperty("GroupName", uniqueName(st, r, s(g, "samplerid"), s(g, "ID")));
            r.msg = "修改组合名称成功";
            return null;
        });
        s.api("sampleritems/groupbatchdelete", r -> {
            List<String> ids = r.list("ids");
            if (st.remove("itemGroups", g -> ids.contains(s(g, "ID"))) == 0) {
                throw new Refusal("组合不存在");
            }
            r.msg = "删除组合成功";
            return null;
        });
        s.api("sampleritems/groupreflist", r -> r.page(refs(group(st, r.need("itemsgroupid")))));
        s.api("sampleritems/grouprefinsert", r -> {
            addRefs(st, group(st, r.need("itemsgroupid")), r.list("testitemcodes"));
            r.msg = "添加组合项目成功";
            return null;
        });
        s.api("sampleritems/grouprefdelete", r -> {
            List<String> ids = r.list("ids");
            JsonArray kept = new JsonArray();
            JsonObject g = group(st, r.need("itemsgroupid"));
            for (JsonObject ref : refs(g)) {
                if (!ids.contains(s(ref, "ID"))) {
                    kept.add(ref);
                }
            }
            g.add("refs", kept);
            r.msg = "删除组合项目成功";
            return null;
        });
    }

    static List<JsonObject> items(JsonObject tag) {
        return Store.objs(tag, "itemList");
    }

    private static List<JsonObject> refs(JsonObject group) {
        return Store.objs(group, "refs");
    }

    private static JsonObject group(Store st, String id) {
        JsonObject g = st.find("itemGroups", "ID", id);
        if (g == null) {
            throw new Refusal("组合不存在");
        }
        return g;
    }

    private static String uniqueName(Store st, Req r, String owner, String self) {
        String name = r.need("groupname", "请输入组合名称");
        for (JsonObject g : st.where("itemGroups", "samplerid", owner)) {
            if (s(g, "GroupName").equals(name) && !s(g, "ID").equals(self)) {
                throw new Refusal("组合名称已存在");
            }
        }
        return name;
    }

    private static void addRefs(Store st, JsonObject g, List<String> codes) {
        List<String> have = new ArrayList<>();
        for (JsonObject ref : refs(g)) {
            have.add(s(ref, "TestItemCode"));
        }
        for (JsonObject lib : PointHandlers.lib(st, codes)) {
            if (!have.contains(s(lib, "code"))) {
                have.add(s(lib, "code"));
                g.getAsJsonArray("refs").add(obj("ID", st.id(), "TestItemCode", s(lib, "code"), "TestItemName", s(lib, "name")));
            }
        }
    }

    private static List<JsonObject> tags(Store st, List<String> ids) {
        List<JsonObject> l = st.where("tags", t -> ids.contains(s(t, "id")));
        if (l.isEmpty()) {
            throw new Refusal("请选择标签");
        }
        return l;
    }

    private static JsonElement delete(Store st, Req r, List<String> ids) {
        tags(st, ids);
        st.remove("tags", t -> ids.contains(s(t, "id")));
        r.msg = "删除标签成功";
        return null;
    }

    /** The point's items with these ids, as label item references. */
    private static List<JsonObject> pointItems(Store st, JsonObject p, List<String> ids) {
        List<JsonObject> refs = new ArrayList<>();
        for (String id : ids) {
            JsonObject i = st.get("pointItems", id);
            if (i == null || !s(i, "monitorpointId").equals(s(p, "id"))) {
                throw new Refusal("项目不存在");
            }
            refs.add(obj("testitemid", id, "testitemcode", s(i, "testitemcode"), "testitemname", s(i, "testitemname")));
        }
        if (refs.isEmpty()) {
            throw new Refusal("请选择项目");
        }
        return refs;
    }

    /** Makes "count" labels on the point with the request's day, frequency and flag. */
    private static void generate(Store st, Req r, JsonObject p, List<JsonObject> refs, String type, String relation) {
        classified(p);
        String frequency = r.need("frequencyno", "请输入采样频次");
        int count = Store.n(r.need("count", "请输入数量"), 0);
        if (count < 1 || count > 100) {
            throw new Refusal("数量应在1到100之间");
        }
        for (int k = 0; k < count; k++) {
            tag(st, r.user(), p, refs, r.get("dayno").isEmpty() ? Store.today() : r.get("dayno"), frequency,
                    r.get("pointflag"), type, relation);
        }
    }

    /** Labels need the point's sample class; the app offers to edit the point on this message. */
    private static JsonObject classified(JsonObject p) {
        if (s(p, "classcode").isEmpty()) {
            throw new Refusal("请查看是否是点位分类没有设置！");
        }
        return p;
    }

    /** Copies the label with the request's day/frequency/flag/type/relation (falling back to the label's own). */
    private static void copy(Store st, Req r, JsonObject t) {
        copy(st, r, t, st.need("points", s(t, "monitorpoint_id"), "点位"), Collections.emptyMap(),
                or(r.get("dayno"), s(t, "dayno")), or(r.get("frequencyno"), s(t, "frequencyno")),
                or(r.get("pointflag"), s(t, "pointflag")), or(r.get("sampletype"), s(t, "sampletype")), r.get("relationsamplecode"));
    }

    /** A new label on the point with the label's items (item ids mapped through itemIds, e.g. for a copied point). */
    static void copy(Store st, Req r, JsonObject t, JsonObject p, Map<String, String> itemIds, String day, String frequency,
                     String flag, String type, String relation) {
        List<JsonObject> refs = new ArrayList<>();
        for (JsonObject li : items(t)) {
            String id = itemIds.get(s(li, "testitemid"));
            refs.add(obj("testitemid", id != null ? id : s(li, "testitemid"), "testitemcode", s(li, "testitemcode"),
                    "testitemname", s(li, "testitemname")));
        }
        tag(st, r.user(), p, refs, day, frequency, flag, type, relation);
    }

    private static String or(String a, String b) {
        return a.isEmpty() ? b : a;
    }

    /** A new label with the next free sample code of its task (report code + serial). */
    private static void tag(Store st, JsonObject u, JsonObject p, List<JsonObject> refs, String day, String frequency,
                            String flag, String type, String relation) {
        JsonObject task = st.need("tasks", s(p, "testtaskId"), "任务");
        String code;
        int serial = st.where("tags", "testtask_id", s(task, "id")).size();
        do {
            code = s(task, "reportcode") + "-" + String.format("%03d", ++serial);
        } while (st.find("tags", "samplecode", code) != null);
        JsonArray list = new JsonArray();
        for (JsonObject ref : refs) {
            list.add(labelItem(st, code, ref));
        }
        JsonObject t = obj("samplecode", code, "testtask_id", s(task, "id"), "monitorpoint_id", s(p, "id"), "dayno", day,
                "frequencyno", frequency, "pointflag", flag, "sampletype", type.isEmpty() ? "4120" : type,
                "relationsamplecode", relation, "printcount", 0, "samplestatus", 1000, "samplestatustxt", "未打印",
                "classcode", s(p, "classcode"), "classname", s(p, "classname"), "createdate", Store.now(),
                "createuserid", s(u, "userid"), "createusername", s(u, "realname"), "itemList", list);
        name(t);
        st.add("tags", t);
    }

    private static JsonObject labelItem(Store st, String code, JsonObject ref) {
        return obj("id", st.id(), "samplecode", code, "testitemid", s(ref, "testitemid"), "testitemcode", s(ref, "testitemcode"),
                "testitemname", s(ref, "testitemname"), "testvalue", "", "ItemStatus", 0, "ItemStatusTxt", "未录入");
    }

    /** The label's "testitem" text: its item names. */
    private static void name(JsonObject t) {
        List<String> names = new ArrayList<>();
        for (JsonObject li : items(t)) {
            names.add(s(li, "testitemname"));
        }
        t.addProperty("testitem", String.join(",", names));
    }
}
