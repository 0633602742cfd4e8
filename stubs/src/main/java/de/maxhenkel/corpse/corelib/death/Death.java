// Stand-in for Corpse: only what jalrilor uses.
package de.maxhenkel.corpse.corelib.death;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class Death {
    private final UUID id;
    private final UUID playerUUID;

    private Death(UUID id, UUID playerUUID) {
        this.id = id;
        this.playerUUID = playerUUID;
    }

    /**
     * Only the two ids are kept, whereas the real record also captures the player's items and
     * position.
     */
    public static Death fromPlayer(Player player) {
        return new Death(UUID.randomUUID(), player.m_20148_());
    }

    public UUID getId() {
        return id;
    }

    public CompoundTag toNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("Id", id);
        tag.m_128362_("PlayerUuid", playerUUID);
        return tag;
    }

    public static Death fromNBT(CompoundTag tag) {
        return new Death(tag.m_128342_("Id"), tag.m_128342_("PlayerUuid"));
    }
}
