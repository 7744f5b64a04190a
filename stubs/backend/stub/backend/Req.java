package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One call to the stand-in: its path, its verified JSON body, its language and the address that
 * image URLs are built on.
 */
class Req {
    final Data data;
    final String path;
    final JsonObject body;
    final boolean km;
    final String base;

    Req(Data data, String path, JsonObject body, boolean km, String base) {
        this.data = data;
        this.path = path;
        this.body = body;
        this.km = km;
        this.base = base;
    }

    /**
     * The text of a scalar member, or "" when it is missing, null or not a scalar.
     */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
    }

    String s(String key) {
        return s(body, key);
    }

    JsonObject o(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    String t(String en, String km) {
        return this.km ? km : en;
    }

    String loc(JsonElement e) {
        return Data.loc(e, km);
    }

    /**
     * The member of the call's credential; a missing, unknown or revoked token answers "0".
     */
    Data.Member member() {
        JsonObject cred = o("credential");
        Data.Session session = data.sessions.get(s(cred, "member_access_token"));
        if (session == null || session.member.deleted || !session.device.equals(s(cred, "device_uuid")))
            throw new Fail("0");
        return session.member;
    }
}
