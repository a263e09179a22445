// Stand-in for Minecraft.
package net.minecraft.resources;

/** "namespace:path"; without a namespace, minecraft. */
public record Identifier(String namespace, String path) {
    public static Identifier parse(String text) {
        int colon = text.indexOf(':');
        // No character check, and ":x" gets an empty namespace; Minecraft throws on invalid
        // characters and reads ":x" as minecraft:x.
        return colon < 0 ? new Identifier("minecraft", text) : new Identifier(text.substring(0, colon), text.substring(colon + 1));
    }

    @Override public String toString() { return namespace + ":" + path; }
}
