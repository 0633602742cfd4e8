/*
 * A loot function that turns an Items.f_42676_ stack into a map marking a nearby Immersive
 * Engineering mineral vein. It looks up veins around the loot origin, picks one and builds a map
 * centred on it with a red X decoration. It then names the map and adds the mineral's name as
 * lore. Any other item, a missing origin or an empty vein search leaves the stack unchanged.
 */
package com.bawnorton.jalrilor.compat.immersive_engineering;

import blusunrize.immersiveengineering.api.excavator.ExcavatorHandler;
import blusunrize.immersiveengineering.api.excavator.MineralVein;
import blusunrize.immersiveengineering.common.util.ItemNBTHelper;

import com.bawnorton.jalrilor.JalriLor;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ColumnPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.Vec3;

public class OreVeinMapFunction extends LootItemConditionalFunction {
    protected OreVeinMapFunction(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ItemStack m_7372_(ItemStack stack, LootContext context) {
        if(!stack.m_150930_(Items.f_42676_)) return stack;
        Level world = context.m_78952_();
        Vec3 pos = context.m_78953_(LootContextParams.f_81460_);
        if(pos == null) return stack;
        BlockPos blockPos = BlockPos.m_274446_(pos);
        List<MineralVein> veins = ExcavatorHandler.findVeinsForVillager(world, blockPos, 256, List.of());
        if(veins.isEmpty()) return stack;

        RandomSource random = world.m_213780_();
        // Only the first ten veins can be picked: with 3 veins the index is 0–2, and with 25 veins
        // it is 0–9.
        int select = random.m_188503_(Math.min(10, veins.size()));
        MineralVein vein = veins.get(select);
        ColumnPos veinPos = vein.getPos();
        // ColumnPos holds only x and z, so a fixed y of 64 fills in the height.
        BlockPos veinBlockPos = new BlockPos(veinPos.f_140723_(), 64, veinPos.f_140724_());
        ItemStack mapStack = MapItem.m_42886_(world, veinBlockPos.m_123341_(), veinBlockPos.m_123343_(), (byte)1, true, true);
        // Casting to ServerLevel throws ClassCastException if the loot context's level is not a
        // ServerLevel.
        MapItem.m_42897_((ServerLevel)world, mapStack);
        MapItemSavedData.m_77925_(mapStack, veinBlockPos, "ie:coresample_treasure", MapDecoration.Type.RED_X);
        mapStack.m_41714_(Component.m_237115_("item.immersiveengineering.map_orevein"));
        ItemNBTHelper.setLore(mapStack, Component.m_237115_(vein.getMineral(world).getTranslationKey()));
        return mapStack;
    }

    @Override
    public LootItemFunctionType m_7162_() {
        // The function type comes from the Immersive Engineering compat, and orElseThrow throws
        // NoSuchElementException when that compat is absent.
        return JalriLor.getCompat().getImmersiveEngineeringCompat().orElseThrow().getOreVeinMapType();
    }

    public static class Serializer extends LootItemConditionalFunction.Serializer<OreVeinMapFunction> {
        @Override
        public OreVeinMapFunction m_6821_(JsonObject object, JsonDeserializationContext deserializationContext, LootItemCondition[] conditions) {
            return new OreVeinMapFunction(conditions);
        }
    }
}
