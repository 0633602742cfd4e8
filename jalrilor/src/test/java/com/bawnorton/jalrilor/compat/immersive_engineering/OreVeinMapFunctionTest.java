/*
 * Checks the loot function registered as ore_vein_map. The static block places one mineral vein at
 * column (100, -40), and both tests run against it. registeredFunction gets the function from the
 * registry and its serializer, and at builds a loot context with an optional origin. A matching
 * stack near the vein becomes an Items.f_42573_ stack whose tag holds a decoration at the vein and
 * display lore. A different item, a missing origin or a distant origin must come back as the same
 * stack object.
 */
package com.bawnorton.jalrilor.compat.immersive_engineering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blusunrize.immersiveengineering.api.excavator.ExcavatorHandler;
import blusunrize.immersiveengineering.api.excavator.MineralMix;
import blusunrize.immersiveengineering.api.excavator.MineralVein;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.TestServer;
import com.google.gson.JsonObject;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ColumnPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class OreVeinMapFunctionTest {
    /**
     * A parameter set with no entries, used to build every context these tests need.
     */
    private static final LootContextParamSet ANY = new LootContextParamSet(Set.of());

    static {
        // The vein is put under the Level.f_46428_ key at class load, before either test asks for
        // a context.
        ExcavatorHandler.MINERAL_VEIN_LIST.put(Level.f_46428_, new MineralVein(new ColumnPos(100, -40), new MineralMix(ResourceLocation.parse("immersiveengineering:mineral/iron"))));
    }

    /**
     * Reads the type from the loot-function registry and builds the function from an empty JSON
     * object with a null context. The final check shows that the serializer produces a function
     * reporting that same registered type.
     */
    private static LootItemFunction registeredFunction() {
        LootItemFunctionType type = BuiltInRegistries.f_256753_.m_7745_(JalriLor.rl("ore_vein_map"));
        LootItemFunction function = (LootItemFunction) type.m_79331_().m_7561_(new JsonObject(), null);
        assertSame(type, function.m_7162_());
        return function;
    }

    /**
     * With a null origin, the f_81460_ parameter is left out of the context, which the second test
     * needs for its no-origin case.
     */
    private static LootContext at(ServerLevel level, Vec3 origin) {
        LootParams.Builder params = new LootParams.Builder(level);
        if (origin != null) params.m_287286_(LootContextParams.f_81460_, origin);
        return new LootContext(params.m_287235_(ANY));
    }

    @Test
    void emptyMapBecomesAMapMarkingTheNearbyVein() {
        ServerLevel level = TestServer.get().m_129783_();

        // The origin (20, 70, 30) is 80 blocks in x and 70 in z from the vein column, about 106
        // blocks away in the horizontal plane, and this counts as near.
        ItemStack map = registeredFunction().apply(new ItemStack(Items.f_42676_), at(level, new Vec3(20, 70, 30)));

        assertTrue(map.m_150930_(Items.f_42573_));
        // The first entry of the list tag "Decorations" (element type 10) is the mark, and its x
        // and z must equal the vein column.
        CompoundTag mark = (CompoundTag) map.m_41783_().m_128437_("Decorations", 10).get(0);
        assertEquals(100, mark.m_128459_("x"));
        assertEquals(-40, mark.m_128459_("z"));
        assertTrue(map.m_41783_().m_128469_("display").m_128441_("Lore"));
    }

    @Test
    void otherItemsMapsWithoutOriginAndMapsFarFromVeinsAreLeftAsTheyAre() {
        ServerLevel level = TestServer.get().m_129783_();
        LootItemFunction function = registeredFunction();
        ItemStack coal = new ItemStack(Items.f_42413_);
        ItemStack map = new ItemStack(Items.f_42676_);
        ItemStack farMap = new ItemStack(Items.f_42676_);

        // assertSame requires the function to return the very stack it was given, not an equal
        // copy.
        assertSame(coal, function.apply(coal, at(level, new Vec3(20, 70, 30))));
        assertSame(map, function.apply(map, at(level, null)));
        // An origin at (5000, 70, 5000) is thousands of blocks from the vein, so no mark is made
        // and the input stack is returned.
        assertSame(farMap, function.apply(farMap, at(level, new Vec3(5000, 70, 5000))));
    }
}
