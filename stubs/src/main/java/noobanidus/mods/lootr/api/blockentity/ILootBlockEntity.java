// Stand-in for Lootr: only what jalrilor uses.
package noobanidus.mods.lootr.api.blockentity;

import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;

public interface ILootBlockEntity {
    void unpackLootTable(Player player, Container inventory, ResourceLocation overrideTable, long seed);

    ResourceLocation getTable();

    BlockPos getPosition();

    long getSeed();

    Set<UUID> getOpeners();

    UUID getTileId();

    void updatePacketViaState();
}
