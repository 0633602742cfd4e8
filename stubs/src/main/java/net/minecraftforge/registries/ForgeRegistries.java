// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.f_256913_) {
        @Override
        public Item getValue(ResourceLocation key) {
            Item item = super.getValue(key);
            return item == null ? Items.f_41852_ : item;
        }
    };
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>(Registries.f_256728_);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(Registries.f_256840_);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(Registries.f_256929_);
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Registries.f_256747_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>(Registries.f_256922_);
    /**
     * ModLoader posts a RegisterEvent only for these three registries, so deferred sounds, effects
     * or blocks are never added. Forge fires one for each registry.
     */
    public static final List<IForgeRegistry<?>> ALL = List.of(ITEMS, ATTRIBUTES, BLOCK_ENTITY_TYPES);
}
