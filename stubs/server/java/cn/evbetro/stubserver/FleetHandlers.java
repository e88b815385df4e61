// Stand-in for the app's backend: vehicles and their assignment to sampling groups (driver leader),
// and the driver's trips with start/end mileage and photos.
package cn.evbetro.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static cn.evbetro.stubserver.Store.obj;
import static cn.evbetro.stubserver.Store.s;

/**
 * Wires the vehicle, driver-leader and trip endpoints, which share the Store's groups, vehicles
 * and trips tables. busy() decides whether a vehicle is taken. It scans the groups holding the
 * vehicle, using each group's own vehicle window or, failing that, its start and end time. It
 * reports the first group that overlaps the requested period, skipping the group being assigned;
 * both vehicle/list and vehicle/assignment rely on it. A group cannot change vehicle once it has
 * any trip. A driver has at most one open trip, found by open() as one with an empty enddate.
 * trip/start refuses while one exists. trip/end requires the caller's own unended trip and an end
 * mileage not below the start mileage. mileage() rejects negative readings but returns the
 * request's raw text.
 */
final class FleetHandlers {
    private FleetHandlers() {
    }

    static void register(StubServer s, Store st) {
        // Vehicles free for the whole period.
        s.api("vehicle/list", r -> {
            String from = r.need("startTime", "请选择开始时间"), to = r.get("endTime");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : st.all("vehicles")) {
                if (busy(st, s(v, "id"), from, to, "") == null) {
                    JsonObject d = st.user(s(v, "driverid"));
                    JsonObject row = v.deepCopy();
                    row.addProperty("driver", s(d, "realname"));
                    row.addProperty("dirverphone", s(d, "phone"));
                    rows.add(row);
                }
            }
            return r.page(rows);
        });
        s.api("vehicle/assignment", r -> {
            JsonObject g = st.need("groups", r.need("groupid"), "分组");
            JsonObject v = st.need("vehicles", r.need("vehicleid", "请选择车辆"), "车辆");
            String from = r.need("starttime", "请选择开始时间"), to = r.need("endtime", "请选择结束时间");
            if (Store.day(to).compareTo(Store.day(from)) < 0) {
                throw new Refusal("结束时间不能小于开始时间");
            }
            if (!st.where("trips", "groupid", s(g, "id")).isEmpty()) {
                throw new Refusal("该分组已开始行程，不能更换车辆");
            }
            JsonObject other = busy(st, s(v, "id"), from, to, s(g, "id"));
            if (other != null) {
                throw new Refusal("该车辆在此时间段已分派给" + s(other, "groupsn"));
            }
            g.addProperty("vehicleid", s(v, "id"));
            g.addProperty("vehiclestart", from);
            g.addProperty("vehicleend", to);
            r.msg = "分派车辆成功";
            return null;
        });
        // type=his: groups that have a vehicle; otherwise groups still waiting for one.
        s.api("index/driverLeader", r -> {
            boolean his = "his".equals(r.get("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : SamplerHandlers.groups(st)) {
                JsonObject car = st.get("vehicles", s(g, "vehicleid"));
                if (his == (car != null)) {
                    List<String> addresses = new ArrayList<>();
                    for (JsonObject t : st.where("tasks", "groupid", s(g, "id"))) {
                        addresses.add(s(t, "customeraddress"));
                    }
                    JsonObject row = obj("groupid", s(g, "id"), "groupsn", s(g, "groupsn"), "address", Store.strs(addresses),
                            "starttime", s(g, "starttime"), "vehicleno", s(car, "plateno"), "driver", s(st.user(s(car, "driverid")), "realname"),
                            "change", st.where("trips", "groupid", s(g, "id")).isEmpty() ? "Y" : "N");
                    if (r.kw(row, "groupsn", "vehicleno", "driver")) {
                        rows.add(row);
                    }
                }
            }
            r.top.addProperty("date", Store.today());
            return r.page(rows);
        });
        // The driver's current group (latest one on the driver's vehicles) and trip history by group.
        s.api("index/driver", r -> {
            JsonObject u = r.user();
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : SamplerHandlers.groups(st)) {
                if (s(st.get("vehicles", s(g, "vehicleid")), "driverid").equals(s(u, "userid"))) {
                    groups.add(g);
                }
            }
            JsonObject now = null;
            if (!groups.isEmpty()) {
                JsonObject g = groups.get(0);
                now = obj("driver", s(u, "realname"), "drivertel", s(u, "phone"), "groupid", s(g, "id"),
                        "vehicleno", s(st.get("vehicles", s(g, "vehicleid")), "plateno"));
            }
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject g : SamplerHandlers.groups(st)) {
                List<JsonObject> trips = st.where("trips", t -> s(t, "groupid").equals(s(g, "id")) && s(t, "driverid").equals(s(u, "userid")));
                Collections.reverse(trips);
                if (!trips.isEmpty()) {
                    history.add(obj("groupsn", s(g, "groupsn"), "lstVehicleMileage", Store.arr(trips)));
                }
            }
            return obj("nowtrip", now, "start", now != null && open(st, u) == null ? "Y" : "N", "hismileage", r.page(history));
        });
        s.api("trip/start", r -> {
            JsonObject u = r.user(), g = st.need("groups", r.need("groupid"), "分组");
            String mileage = mileage(r, "startmileage");
            if (open(st, u) != null) {
                throw new Refusal("当前有未结束的行程");
            }
            JsonObject car = st.get("vehicles", s(g, "vehicleid"));
            JsonObject trip = obj("groupid", s(g, "id"), "vehicleid", s(car, "id"),
                    "vehicleno", r.get("vehicleno").isEmpty() ? s(car, "plateno") : r.get("vehicleno"), "driverid", s(u, "userid"),
                    "createdate", Store.now(), "startmileage", mileage, "startattachpath", st.keep(r, "tripAttachment", null));
            Store.copy(r, trip, "startlongitude", "startlatitude", "startaddress");
            st.add("trips", trip);
            r.msg = "行程已开始";
            return null;
        });
        s.api("trip/end", r -> {
            JsonObject u = r.user(), trip = st.need("trips", r.need("id"), "行程");
            String mileage = mileage(r, "endmileage");
            if (!s(trip, "driverid").equals(s(u, "userid"))) {
                throw new Refusal("不是您的行程");
            }
            if (!s(trip, "enddate").isEmpty()) {
                throw new Refusal("此行程已经结束了");
            }
            if (Double.parseDouble(mileage) < Double.parseDouble(s(trip, "startmileage"))) {
                throw new Refusal("结束里程不能小于开始里程");
            }
            trip.addProperty("endmileage", mileage);
            trip.addProperty("enddate", r.get("enddate").isEmpty() ? Store.now() : r.get("enddate"));
            trip.addProperty("endattachpath", st.keep(r, "tripAttachment", null));
            Store.copy(r, trip, "endlongitude", "endlatitude", "endaddress");
            r.msg = "行程已结束";
            return null;
        });
    }

    private static String mileage(Req r, String key) {
        r.need(key, "请输入里程数");
        double m = r.num(key);
        if (m < 0) {
            throw new Refusal("里程数不正确");
        }
        return r.get(key);
    }

    /** The driver's trip that has no end yet, or null. */
    private static JsonObject open(Store st, JsonObject u) {
        for (JsonObject t : st.where("trips", "driverid", s(u, "userid"))) {
            if (s(t, "enddate").isEmpty()) {
                return t;
            }
        }
        return null;
    }

    /** Another group holding the vehicle on a day of the period, or null. */
    private static JsonObject busy(Store st, String vehicleId, String from, String to, String exceptGroup) {
        for (JsonObject g : st.where("groups", "vehicleid", vehicleId)) {
            String start = s(g, "vehiclestart").isEmpty() ? s(g, "starttime") : s(g, "vehiclestart");
            String end = s(g, "vehicleend").isEmpty() ? s(g, "endtime") : s(g, "vehicleend");
            if (!s(g, "id").equals(exceptGroup) && Store.overlap(from, to, start, end)) {
                return g;
            }
        }
        return null;
    }
}
