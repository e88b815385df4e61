// Stand-in for the app's backend: sampling groups and the people assigned to them (supervisor),
// free samplers for a period, and the daily sign-in/out statistics.
package cn.evbetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static cn.evbetro.stubserver.Store.obj;
import static cn.evbetro.stubserver.Store.s;

/**
 * Registers the handlers that keep sampling groups in the shared Store. Each group's persons array
 * holds a user id, a period and a chargeperson flag. busy() stops a user from joining two groups
 * whose periods overlap. assign() rebuilds the whole persons array and reuses the person ids of
 * users already in it.
 */
final class SamplerHandlers {
    private SamplerHandlers() {
    }

    static void register(StubServer s, Store st) {
        // assign=Y: groups that have people; otherwise groups still waiting for them.
        s.api("index/supervisor", r -> {
            boolean assigned = "Y".equals(r.get("assign"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : groups(st)) {
                if (persons(g).isEmpty() != assigned) {
                    List<String> codes = new ArrayList<>();
                    for (JsonObject t : st.where("tasks", "groupid", s(g, "id"))) {
                        codes.add(s(t, "reportcode"));
                    }
                    rows.add(obj("group", obj("id", s(g, "id"), "groupsn", s(g, "groupsn"), "groupleaderId", s(g, "groupleaderId"),
                                    "starttime", s(g, "starttime")), "person", g.get("persons"), "taskCode", Store.strs(codes),
                            "vehicleNo", s(st.get("vehicles", s(g, "vehicleid")), "plateno")));
                }
            }
            return r.page(rows);
        });
        // Samplers not assigned to any group on a day of the period.
        s.api("sampler/list", r -> {
            String from = r.need("startTime", "请选择开始时间"), to = r.get("endTime");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : st.where("users", SamplerHandlers::sampler)) {
                if (busy(st, s(u, "userid"), from, to, "") == null && r.kw(u, "realname", "phone")) {
                    rows.add(obj("userid", s(u, "userid"), "realname", s(u, "realname"), "phone", s(u, "phone")));
                }
            }
            return r.page(rows);
        });
        s.api("sampler/assignment", r -> assign(st, r));
        s.api("sampler/edit", r -> assign(st, r));
        s.api("sampler/del", r -> {
            String id = r.need("id");
            for (JsonObject g : st.all("groups")) {
                JsonArray kept = new JsonArray();
                for (JsonObject p : persons(g)) {
                    if (!s(p, "id").equals(id)) {
                        kept.add(p);
                    } else if ("Y".equals(s(p, "chargeperson"))) {
                        g.addProperty("groupleaderId", "");
                    }
                }
                if (kept.size() < persons(g).size()) {
                    g.add("persons", kept);
                    r.msg = "删除人员成功";
                    return null;
                }
            }
            throw new Refusal("人员不存在");
        });
        // Per task: who signed in on the day, when, and when they signed off.
        s.api("index/sampleraction", r -> {
            String date = r.get("samplingdate").isEmpty() ? Store.today() : r.get("samplingdate");
            JsonArray rows = new JsonArray();
            for (JsonObject t : st.all("tasks")) {
                JsonObject in = sign(st, t, TaskHandlers.SIGN_IN, date), off = sign(st, t, TaskHandlers.SIGN_OFF, date);
                if (in != null) {
                    rows.add(obj("reportcode", s(t, "reportcode"), "customername", s(t, "customername"), "customeraddress",
                            s(t, "customeraddress"), "creator", s(in, "creator"), "checkincreatetime", s(in, "createtime"),
                            "checkoutcreatetime", s(off, "createtime")));
                }
            }
            return rows;
        });
    }

    /** Sets the group's people (samplerids: user ids or the group's person ids), leader and period. */
    private static JsonElement assign(Store st, Req r) {
        JsonObject g = st.need("groups", r.need("groupid"), "分组");
        List<String> ids = r.list("samplerids");
        if (ids.isEmpty()) {
            throw new Refusal("请选择采样员");
        }
        String from = r.get("starttime").isEmpty() ? s(g, "starttime") : r.get("starttime");
        String to = r.need("endtime", "请选择结束时间");
        if (Store.day(to).compareTo(Store.day(from)) < 0) {
            throw new Refusal("结束时间不能小于开始时间");
        }
        Set<String> users = new LinkedHashSet<>();
        for (String id : ids) {
            users.add(userid(st, g, id));
        }
        // Without leaderid, the current leader stays only if samplerids still include that user;
        // otherwise groupleaderId becomes empty.
        String leader = r.get("leaderid").isEmpty() ? s(g, "groupleaderId") : userid(st, g, r.get("leaderid"));
        if (!r.get("leaderid").isEmpty()) {
            users.add(leader);
        }
        JsonArray people = new JsonArray();
        for (String uid : users) {
            JsonObject u = st.user(uid), other = busy(st, uid, from, to, s(g, "id"));
            if (u == null || !sampler(u)) {
                throw new Refusal("采样员不存在");
            }
            if (other != null) {
                throw new Refusal(s(u, "realname") + "在此时间段已分派到" + s(other, "groupsn"));
            }
            JsonObject p = null;
            for (JsonObject o : persons(g)) {
                // The loop keeps the last matching person, so a user who is already in the group
                // keeps their person id.
                p = s(o, "userid").equals(uid) ? o : p;
            }
            people.add(obj("id", p == null ? st.id() : s(p, "id"), "userid", uid, "personname", s(u, "realname"),
                    "chargeperson", uid.equals(leader) ? "Y" : "N", "starttime", from, "endtime", to));
        }
        g.add("persons", people);
        g.addProperty("groupleaderId", users.contains(leader) ? leader : "");
        r.msg = "分派成功";
        return null;
    }

    /** A user id, or the user id of one of the group's person records. */
    private static String userid(Store st, JsonObject g, String id) {
        for (JsonObject p : persons(g)) {
            if (s(p, "id").equals(id)) {
                return s(p, "userid");
            }
        }
        if (st.user(id) == null) {
            throw new Refusal("采样员不存在");
        }
        return id;
    }

    private static boolean sampler(JsonObject u) {
        // Matches a rolename that contains r_cyy or r_cyzz as a whole word, e.g. "r_admin,r_cyy".
        return s(u, "rolename").matches(".*\\b(r_cyy|r_cyzz)\\b.*");
    }

    /** Another group the user is assigned to on a day of the period, or null. */
    private static JsonObject busy(Store st, String userid, String from, String to, String exceptGroup) {
        for (JsonObject g : st.all("groups")) {
            for (JsonObject p : persons(g)) {
                if (!s(g, "id").equals(exceptGroup) && s(p, "userid").equals(userid)
                        && Store.overlap(from, to, s(p, "starttime"), s(p, "endtime"))) {
                    return g;
                }
            }
        }
        return null;
    }

    private static JsonObject sign(Store st, JsonObject t, String type, String date) {
        for (JsonObject e : st.where("evidence", "testtaskid", s(t, "id"))) {
            if (s(e, "evidencetype").equals(type) && Store.day(s(e, "createtime")).equals(date)) {
                return e;
            }
        }
        return null;
    }

    static List<JsonObject> persons(JsonObject g) {
        return Store.objs(g, "persons");
    }

    /** All groups, latest start first. */
    static List<JsonObject> groups(Store st) {
        List<JsonObject> l = st.all("groups");
        l.sort((a, b) -> s(b, "starttime").compareTo(s(a, "starttime")));
        return l;
    }

    /** The groups the user is one of the people of, latest start first. */
    static List<JsonObject> groupsOf(Store st, String userid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : groups(st)) {
            for (JsonObject p : persons(g)) {
                if (s(p, "userid").equals(userid)) {
                    l.add(g);
                    break;
                }
            }
        }
        return l;
    }
}
