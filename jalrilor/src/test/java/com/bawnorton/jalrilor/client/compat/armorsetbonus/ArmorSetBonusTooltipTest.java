/*
 * Drives Armor Set Bonus's tooltip handler with gun stacks that differ only in their GunId tag. It
 * checks that set pieces naming a gun by GunId match the right gun. Every gun is the one
 * registered item GUN, so only the tag tells them apart. registerGuns gives ak47 and m4 display
 * keys in the gun index, each test adds sets through addGunSet, and clearSets empties the shared
 * list after each test.
 */
package com.bawnorton.jalrilor.client.compat.armorsetbonus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.client.resource.ClientGunPackLoader;
import com.tacz.guns.client.resource.index.ClientGunIndex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import uk.co.dotcode.asb.config.ArmorSet;
import uk.co.dotcode.asb.config.SetPiece;
import uk.co.dotcode.asb.config.TagData;
import uk.co.dotcode.asb.forge.EventHandler;

class ArmorSetBonusTooltipTest {
    /**
     * One item stands for every gun, and its GunId tag picks the gun.
     */
    private static final ResourceLocation GUN = ResourceLocation.fromNamespaceAndPath("tacz", "modern_kinetic_gun");
    /**
     * JUnit makes a new instance per test method by default, so each test starts with a fresh
     * player.
     */
    private final Player player = new Player(new ClientLevel(Level.f_46428_, 0));

    @BeforeAll
    static void registerGuns() {
        // The guard keeps a repeated run in the same JVM from registering the item twice.
        if (!ForgeRegistries.ITEMS.containsKey(GUN)) ForgeRegistries.ITEMS.register(GUN, new Item(new Item.Properties()));
        // A matching set's line shows the gun by these index keys, for example tacz.gun.ak47.
        ClientGunPackLoader.GUN_INDEX.put(ResourceLocation.fromNamespaceAndPath("tacz", "ak47"), new ClientGunIndex("tacz.gun.ak47"));
        ClientGunPackLoader.GUN_INDEX.put(ResourceLocation.fromNamespaceAndPath("tacz", "m4"), new ClientGunIndex("tacz.gun.m4"));
    }

    @AfterEach
    void clearSets() {
        ArmorSet.SETS.clear();
    }

    @Test
    void tooltipTellsGunsApartByGunId() {
        // A set whose main-hand piece requires GunId tacz:ak47.
        addGunSet("{GunId:\"tacz:ak47\"}");

        List<Component> ak47 = tooltip(gun("tacz:ak47"), player);
        // The line names the gun by its index key, not by the shared item's id.
        assertEquals(List.of("- tacz.gun.ak47"), strings(ak47));
        // Gray while the player is not holding the piece.
        assertTrue(((MutableComponent) ak47.get(0)).formatting().contains(ChatFormatting.GRAY));
        // The stack passed between the mixins must be cleared once the tooltip is built.
        assertNull(ArmorSetBonusCompat.currentItem);
        // An m4 on the same item gets no line, so the tag alone decides the match.
        assertEquals(List.of(), strings(tooltip(gun("tacz:m4"), player)));

        // With an ak47 set into the main hand, the same line turns green.
        player.m_21008_(InteractionHand.MAIN_HAND, gun("tacz:ak47"));
        List<Component> held = tooltip(gun("tacz:ak47"), player);
        assertEquals(List.of("- tacz.gun.ak47"), strings(held));
        assertTrue(((MutableComponent) held.get(0)).formatting().contains(ChatFormatting.GREEN));

        // Without a player the handler adds no line.
        assertEquals(List.of(), strings(tooltip(gun("tacz:ak47"), null)));
    }

    @Test
    void malformedGunIdsAreLoggedAndSkipped() {
        // Three tags: an id with no namespace, truncated SNBT and a valid m4 entry. The two bad
        // entries must not stop the good one from matching.
        addGunSet("{GunId:\"ak47\"}", "{GunId:", "{GunId:\"tacz:m4\"}");
        // System.err is swapped to capture the log, and the finally block restores it even if the
        // handler throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        List<Component> tooltip;
        try {
            tooltip = tooltip(gun("tacz:m4"), player);
        } finally {
            System.setErr(err);
        }
        assertEquals(List.of("- tacz.gun.m4"), strings(tooltip));
        // Each malformed entry leaves its own log message.
        assertTrue(log.toString().contains("Armor set gun ID 'ak47' bonus missing ':'"));
        assertTrue(log.toString().contains("Error parsing SNBT for an armor set gun bonus"));

        // Called directly to start over within the same test.
        clearSets();
        addGunSet("{GunId:\"ak47\"}");
        // With only the id that has no namespace, a stack tagged ak47 still matches, and its line
        // falls back to the registered item's id.
        assertEquals(List.of("- tacz:modern_kinetic_gun"), strings(tooltip(gun("ak47"), player)));
    }

    private static void addGunSet(String... tags) {
        ArmorSet set = new ArmorSet();
        // The tags go into a TagData on the main-hand piece, keyed by the shared gun item's id.
        set.mainHand = new SetPiece(GUN.toString(), new TagData(List.of(tags)));
        ArmorSet.SETS.add(set);
    }

    private static ItemStack gun(String gunId) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(GUN));
        // Stores gunId under the GunId key of the stack's tag.
        stack.m_41784_().m_128359_("GunId", gunId);
        return stack;
    }

    private static List<Component> tooltip(ItemStack stack, Player player) {
        // Calls the handler directly with a fresh event and an empty list, without the event bus,
        // so the list then holds only what the handler added.
        ItemTooltipEvent event = new ItemTooltipEvent(stack, player, new ArrayList<>());
        new EventHandler().itemToolTip(event);
        return event.getToolTip();
    }

    private static List<String> strings(List<Component> components) {
        // getString flattens each component, so the asserts compare plain text.
        return components.stream().map(Component::getString).toList();
    }
}
