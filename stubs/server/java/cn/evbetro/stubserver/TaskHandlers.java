// Stand-in for the app's backend: sampling tasks (lists, detail, the status cycle, cancelling),
// their customers, attachments and certificates, and the evidence (photos, sign-in/out records).
package cn.evbetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cn.evbetro.stubserver.Store.obj;
import static cn.evbetro.stubserver.Store.s;

final class TaskHandlers {
    /** The task cycle: waiting, started, signed in, signed off, finished. */
    static final List<Integer> CYCLE = Arrays.asList(3000, 3100, 3110, 3120, 3200);
    /** Status of a cancelled (撤单) task; such tasks leave every list. */
    static final int CANCELLED = 3300;
    static final String SIGN_IN = "4080", SIGN_OFF = "4099";
    private static final String[] KEYS = {"reportcode", "taskcode", "customername", "customeraddress", "customercontact"};

    private TaskHandlers() {
    }

    static void register(StubServer s, Store st) {
        // Tabs: "1" waiting (3000), "2" under way (3100-3120), "3" finished (3200).
        s.api("task/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : userTasks(st, r.user())) {
                if (inTab(r.get("status"), status(t)) && r.kw(t, KEYS)) {
                    rows.add(view(st, t));
                }
            }
            return r.page(rows);
        });
        // The sampler's open tasks and the vehicle of the sampler's current group.
        s.api("index/sampler", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : userTasks(st, u)) {
                if (status(t) < 3200 && r.kw(t, KEYS)) {
                    rows.add(view(st, t));
                }
            }
            JsonObject driver = null;
            for (JsonObject g : SamplerHandlers.groupsOf(st, s(u, "userid"))) {
                JsonObject car = st.get("vehicles", s(g, "vehicleid"));
                if (car != null) {
                    JsonObject d = st.user(s(car, "driverid"));
                    driver = obj("driver", s(d, "realname"), "drivertel", s(d, "phone"), "vehicleno", s(car, "plateno"));
                    break;
                }
            }
            return obj("driver", driver, "taskList", r.page(rows));
        });
        s.api("task/detail", r -> view(st, st.need("tasks", r.need("id"), "任务")));
        // Moves the task one step along CYCLE; signing in/off (3110/3120) also records the evidence.
        s.api("task/cycle", r -> {
            JsonObject t = st.need("tasks", r.need("testtaskid"), "任务");
            int next = Store.n(r.need("statusCode"), -1);
            if (!CYCLE.contains(next) || CYCLE.indexOf(next) != CYCLE.indexOf(status(t)) + 1) {
                throw new Refusal("任务当前状态不能进行此操作");
            }
            if (next == 3110 || next == 3120) {
                evidence(st, r, t, "", next == 3110 ? SIGN_IN : SIGN_OFF);
            }
            t.addProperty("status", next);
            if (next == 3100) {
                t.addProperty("samplestarttime", Store.now());
            } else if (next == 3200) {
                t.addProperty("sampleendtime", Store.now());
            }
            r.msg = next == 3100 ? "开始作业成功" : next == 3110 ? "签到成功" : next == 3120 ? "签出成功" : "作业已结束";
            return null;
        });
        s.api("task/cancel", r -> {
            JsonObject t = st.need("tasks", r.need("testtaskId"), "任务");
            if (status(t) >= 3200) {
                throw new Refusal("任务已完成或已撤单，不能撤单");
            }
            r.need("canceltype", "请选择操作类型");
            Store.copy(r, t, "canceltype", "cancelReason");
            t.addProperty("cancelContent", r.need("cancelContent", "请选择或者填写取消内容"));
            t.addProperty("status", CANCELLED);
            r.msg = "撤单成功";
            return null;
        });
        s.api("dataItem/list", r -> Store.arr(st.where("dataItems", "MainItemCode", r.get("MainItemCode"))));
        // Renames the task's customer; a name not yet in the customer list is added to it.
        s.api("task/rename", r -> {
            JsonObject t = st.need("tasks", r.need("id"), "任务");
            String name = r.need("CustomerName", "请输入企业名称");
            JsonObject c = st.find("customers", "name", name);
            if (c == null) {
                c = st.add("customers", obj("name", name, "address", r.get("CustomerAddress"), "contacts", r.get("CustomerContact"),
                        "phone", r.get("CustomerContactPhone"), "status", "1"));
            }
            t.addProperty("customerid", s(c, "id"));
            t.addProperty("customername", name);
            t.addProperty("customeraddress", r.get("CustomerAddress"));
            t.addProperty("customercontact", r.get("CustomerContact"));
            t.addProperty("customercontactphone", r.get("CustomerContactPhone"));
            r.msg = "企业信息修改成功";
            return null;
        });
        s.api("customer/list", r -> r.page(st.where("customers", c -> r.kw(c, "name", "address", "contacts", "phone"))));
        s.api("customer/updatelocation", r -> {
            JsonObject t = st.need("tasks", r.need("testtaskId"), "任务");
            double lat = r.num("latitude"), lng = r.num("longitude");
            JsonObject c = st.get("customers", s(t, "customerid"));
            for (JsonObject o : c == null ? Collections.singletonList(t) : Arrays.asList(t, c)) {
                o.addProperty("latitude", lat);
                o.addProperty("longitude", lng);
            }
            r.msg = "企业经纬度更新成功";
            return null;
        });
        s.api("file/taskfilelist", r -> Store.arr(st.where("attachments", a -> r.get("orderid").isEmpty()
                ? s(a, "customerid").equals(r.get("customerid")) : s(a, "orderid").equals(r.get("orderid")))));
        // Company profile of the task plus its certificates grouped by type.
        s.api("corp/query", r -> {
            String taskId = r.need("taskId");
            Map<String, JsonArray> byType = new LinkedHashMap<>();
            for (JsonObject c : st.where("certificates", "testtaskId", taskId)) {
                JsonObject type = st.find("certTypes", "itemvalue", s(c, "certtype"));
                byType.computeIfAbsent(type == null ? s(c, "certtype") : s(type, "itemname"), k -> new JsonArray()).add(c);
            }
            JsonArray groups = new JsonArray();
            byType.forEach((k, v) -> groups.add(obj("ctype", k, "data", v)));
            return obj("cropInfo", st.find("corpInfo", "testtaskId", taskId), "corpCertificate", groups);
        });
        s.api("corpcertificate/type", r -> st.table("certTypes"));
        s.api("corpcertificate/insert", r -> {
            JsonObject t = st.need("tasks", r.need("testtaskId"), "任务");
            String file = st.keep(r, "corpCertificate", null);
            if (file == null) {
                throw new Refusal("请上传证书图片");
            }
            st.add("certificates", obj("testtaskId", s(t, "id"), "customerid", s(t, "customerid"),
                    "certtype", r.need("certtype", "请选择操作类型"), "downloadurl", file, "customfilename", r.get("customfilename")));
            r.msg = "上传成功";
            return null;
        });
        s.api("corpcertificate/del", r -> {
            String id = r.need("id");
            if (st.remove("certificates", c -> s(c, "id").equals(id)) == 0) {
                throw new Refusal("证书不存在");
            }
            r.msg = "删除成功";
            return null;
        });

        s.api("task/evidenceType", r -> st.table("evidenceTypes"));
        s.api("evidence/list", r -> {
            List<JsonObject> rows = st.where("evidence", "monitorpointid", r.need("monitorPointId"));
            Collections.reverse(rows);
            return r.page(rows);
        });
        s.api("evidence/insert", r -> {
            JsonObject p = st.need("points", r.need("monitorpointid"), "点位");
            if (r.files.get("file") == null) {
                throw new Refusal("请上传取证文件");
            }
            evidence(st, r, st.need("tasks", s(p, "testtaskId"), "任务"), s(p, "id"), r.need("evidencetype", "请选择操作类型"));
            r.msg = "取证上传成功";
            return null;
        });
        s.api("evidence/setremark", r -> {
            st.need("evidence", r.need("id"), "记录").addProperty("remark", r.get("remark"));
            r.msg = "描述修改成功";
            return null;
        });
        s.api("evidence/signexit", r -> {
            String taskId = r.need("testTaskId");
            return obj("sign", Store.arr(signs(st, taskId, SIGN_IN)), "exit", Store.arr(signs(st, taskId, SIGN_OFF)));
        });
        s.api("evidence/getCheckCount", r ->
                obj("checkcount", signs(st, r.need("testTaskId"), r.get("checktype").isEmpty() ? SIGN_IN : r.get("checktype")).size()));
    }

    static int status(JsonObject t) {
        return Store.n(s(t, "status"), 0);
    }

    private static boolean inTab(String tab, int status) {
        switch (tab) {
            case "":
                return true;
            case "1":
                return status == 3000;
            case "2":
                return status > 3000 && status < 3200;
            case "3":
                return status == 3200;
            default:
                return tab.equals(String.valueOf(status));
        }
    }

    /** Tasks of the groups the user samples in (every task for a supervisor), cancelled ones left out. */
    static List<JsonObject> userTasks(Store st, JsonObject u) {
        List<String> groups = new ArrayList<>();
        for (JsonObject g : SamplerHandlers.groupsOf(st, s(u, "userid"))) {
            groups.add(s(g, "id"));
        }
        boolean all = s(u, "rolename").contains("r_cyzg");
        return st.where("tasks", t -> status(t) != CANCELLED && (all || groups.contains(s(t, "groupid"))));
    }

    /** The task as the app's TaskListResp/TaskDetailResp row: the record plus its group's number, people and vehicle. */
    static JsonObject view(Store st, JsonObject t) {
        JsonObject v = t.deepCopy();
        JsonObject g = st.get("groups", s(t, "groupid"));
        if (g != null) {
            List<String> names = new ArrayList<>();
            for (JsonObject p : SamplerHandlers.persons(g)) {
                names.add(s(p, "personname"));
            }
            v.addProperty("groupsn", s(g, "groupsn"));
            v.addProperty("Persons", String.join(",", names));
            JsonObject car = st.get("vehicles", s(g, "vehicleid"));
            if (car != null) {
                v.addProperty("vehicleno", s(car, "plateno"));
            }
        }
        return v;
    }

    private static List<JsonObject> signs(Store st, String taskId, String type) {
        return st.where("evidence", e -> s(e, "testtaskid").equals(taskId) && s(e, "evidencetype").equals(type));
    }

    /** Records evidence by the signed-in user, keeping the uploaded file (if any) under files/evidence/. */
    static void evidence(Store st, Req r, JsonObject task, String pointId, String type) {
        JsonObject u = r.user();
        String name = st.keep(r, "evidence", r.get("customfilename"));
        String ext = name == null ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String kind = ext.matches("mp4|3gp|mov|avi") ? "4102" : ext.matches("amr|mp3|aac|m4a|wav") ? "4103" : "4101";
        st.add("evidence", obj("testtaskid", s(task, "id"), "monitorpointid", pointId, "evidencetype", type, "evidenceclass", kind,
                "creator", s(u, "realname"), "creatorid", s(u, "userid"), "createtime", Store.now(), "downloadurl", name,
                "latitude", r.get("latitude").isEmpty() ? "0" : r.get("latitude"),
                "longitude", r.get("longitude").isEmpty() ? "0" : r.get("longitude"),
                "address", r.get("address"), "actiontime", r.get("actiontime"), "remark", r.get("remark"), "deviceno", r.get("deviceno")));
    }
}
