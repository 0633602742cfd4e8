// Stand-in for Apocalypse Now: only what jalrilor uses.
package net.mcreator.apocalypsenow.init;

import net.minecraft.client.KeyMapping;

public class ApocalypsenowModKeyMappings {
    public static final KeyMapping NIGTHVISIONKEYBIND = new KeyMapping("key.apocalypsenow.nigthvisionkeybind", 78, "key.categories.apocalypsenow");
}
