/*
 * Checks how armour wear is reduced. The ARMOUR_HARDNESS attribute scales how many durability
 * points a hit costs, and one hit is capped at a configured share of maximum durability unless the
 * item is on a blacklist. A low random sample never turns into negative wear. The wearer helper
 * builds a player with a given hardness and, optionally, a fixed RandomSource. The wear helper
 * puts a stack already damaged by 10 into armour slot 0, hurts it, and returns the extra damage.
 */
package com.bawnorton.jalrilor.mixins.minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.attributes.JalriLorAttributes;
import com.bawnorton.jalrilor.config.JalriLorConfig;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class InventoryMixinTest {
    /**
     * Both boots have a maximum durability of 400; only LISTED_BOOTS is registered, which gives it
     * the id that the blacklist refers to.
     */
    private static final Item BOOTS = new ArmorItem(new Item.Properties().m_41503_(400));
    private static final Item LISTED_BOOTS = new ArmorItem(new Item.Properties().m_41503_(400));

    static {
        ForgeRegistries.ITEMS.register(ResourceLocation.parse("jalrilor_test:listed_boots"), LISTED_BOOTS);
    }

    private static Player wearer(double hardness, RandomSource random) {
        ServerLevel level = TestServer.get().m_129783_();
        // With a null random the player keeps its own source; otherwise an anonymous subclass
        // returns the given source from the overridden method.
        Player player = random == null ? new Player(level) : new Player(level) {
            @Override
            public RandomSource m_217043_() {
                return random;
            }
        };
        player.addAttribute(JalriLorAttributes.ARMOUR_HARDNESS.get()).m_22100_(hardness);
        return player;
    }

    /** Durability points a hit of the given damage (points = damage / 4) takes from armour already worn by 10. */
    private static int wear(Player player, Item item, float damage) {
        ItemStack armour = new ItemStack(item);
        armour.m_41721_(10);
        player.m_150109_().f_35975_.set(0, armour);
        // The array {0} names armour slot 0, where the stack was just placed.
        player.m_150109_().hurtArmor(new DamageSource(null), damage, new int[]{0});
        return armour.m_41773_() - 10;
    }

    @Test
    void fullHardnessPreventsWearAndNoHardnessTakesEveryPoint() {
        // Damage 40 makes 10 points. Hardness 1 stops all of them, and hardness 0 lets all 10
        // through.
        assertEquals(0, wear(wearer(1, null), BOOTS, 40));
        assertEquals(10, wear(wearer(0, null), BOOTS, 40));
    }

    @Test
    void oneHitCostsAtMostTheConfiguredShareUnlessBlacklisted() {
        JalriLorConfig.Gameplay gameplay = JalriLorConfig.get().gameplay;
        float share = gameplay.armourDura.maxArmourDurabilityLossPercentage;
        List<String> blacklist = gameplay.armourDurabilityProtectionBlacklist;
        try {
            gameplay.armourDura.maxArmourDurabilityLossPercentage = 0.05F;
            gameplay.armourDurabilityProtectionBlacklist = List.of("jalrilor_test:listed_boots");
            // The cap is 0.05 × 400 = 20, so the 50 points from 200 damage are cut to 20. The
            // blacklisted boots skip the cap and take all 50.
            assertEquals(20, wear(wearer(0, null), BOOTS, 200));
            assertEquals(50, wear(wearer(0, null), LISTED_BOOTS, 200));
        } finally {
            gameplay.armourDura.maxArmourDurabilityLossPercentage = share;
            gameplay.armourDurabilityProtectionBlacklist = blacklist;
        }
    }

    @Test
    void aLowSampleForALargeHitNeverRepairsTheArmour() {
        // Both overridden methods return fixed values, an int of 0 and a Gaussian of -3, so the
        // roll below is the same on every run.
        RandomSource lowGaussian = new RandomSource() {
            @Override
            public int m_188503_(int bound) {
                return 0;
            }

            @Override
            public double m_188583_() {
                return -3;
            }
        };
        // 20 points at a 0.1 chance each: mean 2, deviation 1.34, so the sample is -2.
        assertEquals(0, wear(wearer(0.9, lowGaussian), BOOTS, 80));
    }
}
