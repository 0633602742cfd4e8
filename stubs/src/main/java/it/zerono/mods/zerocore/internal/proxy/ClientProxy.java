// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.internal.proxy;

import it.zerono.mods.zerocore.lib.CodeHelper;
import it.zerono.mods.zerocore.lib.client.gui.sprite.AtlasSpriteSupplier;

public class ClientProxy {
    public void onClientInit() {
        CodeHelper.addResourceReloadListener(AtlasSpriteSupplier.INSTANCE);
    }
}
