// Stand-in for the app's backend: sampling devices. "status" is the stock state (1000 in stock,
// -1000 out), "devicestatus" the condition (1000 normal, 2000 calibrating, -1000 broken,
// -2000 under repair, -3000 lent); receiving and returning write usage records for the signed-in user.
package cn.evbetro.stubserver;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import static cn.evbetro.stubserver.Store.obj;
import static cn.evbetro.stubserver.Store.s;

/**
 * Exposes the device endpoints, each reading a Req and reading or changing device rows held in the
 * shared Store. To receive a device, the device found by its scanned code must be in stock and in
 * normal condition; it is then marked out with holderid set to the caller, and a usage record is
 * added. To return it, the caller must be its holder; holderid is cleared and every record still
 * lacking a returntime is stamped. deviceSet accepts only the five condition codes that text()
 * names.
 */
final class DeviceHandlers {
    static final int IN_STOCK = 1000, OUT = -1000, NORMAL = 1000;

    private DeviceHandlers() {
    }

    static void register(StubServer s, Store st) {
        // useStatus: 1000 in stock / -1000 out; deviceStatus: 1000 normal / -1000 anything else; 0 or absent: all.
        s.api("device/list", r -> {
            int use = Store.n(r.get("useStatus"), 0), condition = Store.n(r.get("deviceStatus"), 0);
            return r.page(st.where("devices", d -> (use == 0 || stock(d) == use)
                    && (condition == 0 || (condition == NORMAL) == (condition(d) == NORMAL))
                    && r.kw(d, "devicename", "devicecode", "specification")));
        });
        s.api("device/use", r -> {
            JsonObject u = r.user(), d = byCode(st, r);
            if (stock(d) != IN_STOCK) {
                throw new Refusal("设备已被领用");
            }
            if (condition(d) != NORMAL) {
                throw new Refusal("设备状态为" + s(d, "devicestatustxt") + "，不能领用");
            }
            d.addProperty("status", OUT);
            d.addProperty("holderid", s(u, "userid"));
            st.add("deviceRecords", obj("deviceid", s(d, "id"), "receiverid", s(u, "userid"), "receiver", s(u, "realname"),
                    "receivetime", Store.now(), "remark", r.get("remark")));
            r.msg = "领用成功";
            return null;
        });
        s.api("device/return", r -> {
            JsonObject u = r.user(), d = byCode(st, r);
            if (stock(d) != OUT || !s(d, "holderid").equals(s(u, "userid"))) {
                throw new Refusal("该设备不在您名下，不能归还");
            }
            d.addProperty("status", IN_STOCK);
            d.remove("holderid");
            List<JsonObject> records = records(st, s(d, "id"));
            for (JsonObject rec : records) {
                if (s(rec, "returntime").isEmpty()) {
                    rec.addProperty("returnperson", s(u, "realname"));
                    rec.addProperty("returntime", Store.now());
                    rec.addProperty("returnremark", r.get("remark"));
                }
            }
            r.msg = "归还成功";
            return null;
        });
        // The devices the signed-in user holds.
        s.api("device/returnList", r -> r.page(st.where("devices", "holderid", s(r.user(), "userid"))));
        s.api("device/record", r -> r.page(records(st, s(st.need("devices", r.need("deviceId"), "设备"), "id"))));
        s.api("device/deviceSet", r -> {
            JsonObject d = st.need("devices", r.need("deviceId"), "设备");
            String text = text(Store.n(r.need("status"), 0)), remark = r.need("remark", "请输入设备描述");
            if (text.isEmpty()) {
                throw new Refusal("设备状态不正确");
            }
            d.addProperty("devicestatus", Store.n(r.get("status"), 0));
            d.addProperty("devicestatustxt", text);
            d.addProperty("remark", remark);
            r.msg = "设置成功";
            return null;
        });
    }

    private static int stock(JsonObject d) {
        return Store.n(s(d, "status"), 0);
    }

    private static int condition(JsonObject d) {
        return Store.n(s(d, "devicestatus"), 0);
    }

    private static JsonObject byCode(Store st, Req r) {
        JsonObject d = st.find("devices", "devicecode", r.need("deviceCode", "请扫描设备编号"));
        if (d == null) {
            throw new Refusal("设备不存在");
        }
        return d;
    }

    /** The device's usage records, newest first. */
    private static List<JsonObject> records(Store st, String deviceId) {
        List<JsonObject> l = st.where("deviceRecords", "deviceid", deviceId);
        Collections.reverse(l);
        return l;
    }

    private static String text(int condition) {
        switch (condition) {
            case 1000: return "正常";
            case 2000: return "检定校准";
            case -1000: return "损坏";
            case -2000: return "维修维护";
            case -3000: return "借出";
            default: return "";
        }
    }
}
