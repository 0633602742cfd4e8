// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.YetAnotherConfigLib;
import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen {
    public final YetAnotherConfigLib config;
    public final Screen parent;

    public YACLScreen(YetAnotherConfigLib config, Screen parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    /**
     * Only runs saveFunction; the library also applies changes first.
     */
    public void finishOrSave() {
        config.saveFunction().run();
    }
}
