// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.client;

public class KeyMapping {
    private final String name;

    /**
     * The key and category are dropped and only the name is kept, unlike Minecraft, which stores
     * all three.
     */
    public KeyMapping(String name, int key, String category) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
