package com.zalnolor.horizontp;

import com.google.gson.JsonObject;

/**
 * One saved home. The name is the key it is stored under, so the JSON object holds only the
 * dimension identifier, the position and the rotation.
 */
record Home(String name, String dimension, double x, double y, double z, float yaw, float pitch) {
    static Home from(String name, JsonObject o) {
        return new Home(name, o.get("dimension").getAsString(), o.get("x").getAsDouble(), o.get("y").getAsDouble(),
                o.get("z").getAsDouble(), o.get("yaw").getAsFloat(), o.get("pitch").getAsFloat());
    }

    JsonObject toJson() {
        var o = new JsonObject();
        o.addProperty("dimension", dimension);
        o.addProperty("x", x);
        o.addProperty("y", y);
        o.addProperty("z", z);
        o.addProperty("yaw", yaw);
        o.addProperty("pitch", pitch);
        return o;
    }
}
