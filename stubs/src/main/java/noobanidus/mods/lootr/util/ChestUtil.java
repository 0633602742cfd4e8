// Stand-in for Lootr: only what jalrilor uses.
package noobanidus.mods.lootr.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import noobanidus.mods.lootr.api.blockentity.ILootBlockEntity;
import noobanidus.mods.lootr.data.SpecialChestInventory;

public class ChestUtil {
    /**
     * Contents are kept only in memory, by chest id and then player id, so they are lost on
     * restart; Lootr keeps them in the world's saved data.
     */
    private static final Map<UUID, Map<UUID, SpecialChestInventory>> INVENTORIES = new HashMap<>();

    public static void handleLootSneak(Block block, Level level, BlockPos pos, Player player) {
        if (level.f_46443_ || !(level.m_7702_(pos) instanceof ILootBlockEntity tile)) return;
        tile.getOpeners().remove(player.m_20148_());
        tile.updatePacketViaState();
    }

    public static void handleLootChest(Block block, Level level, BlockPos pos, Player player) {
        if (level.f_46443_ || !(level.m_7702_(pos) instanceof ILootBlockEntity tile) || !(tile instanceof RandomizableContainerBlockEntity base)) return;
        SpecialChestInventory inventory = INVENTORIES.computeIfAbsent(tile.getTileId(), id -> new HashMap<>()).get(player.m_20148_());
        if (inventory == null) {
            inventory = new SpecialChestInventory(tile.getTileId(), pos, base.m_5446_(), base.m_6643_());
            tile.unpackLootTable(player, inventory, null, Long.MIN_VALUE);
            INVENTORIES.get(tile.getTileId()).put(player.m_20148_(), inventory);
        }
        if (tile.getOpeners().add(player.m_20148_())) tile.updatePacketViaState();
        player.m_5893_(inventory);
    }

    public static Component getInvalidTable(ResourceLocation lootTable) {
        return Component.m_237110_("lootr.message.invalid_table", lootTable.m_135827_(), lootTable.toString()).m_130940_(ChatFormatting.DARK_RED);
    }
}
