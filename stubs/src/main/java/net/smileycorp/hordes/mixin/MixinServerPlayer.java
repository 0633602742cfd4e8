// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.smileycorp.hordes.hordeevent.Playtime;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ServerPlayer.class)
public abstract class MixinServerPlayer implements Playtime {
    @Unique
    private long hordes$playtime;

    @Override
    public long getPlaytime() {
        return hordes$playtime;
    }

    @Override
    public void setPlaytime(long playtime) {
        hordes$playtime = playtime;
    }
}
