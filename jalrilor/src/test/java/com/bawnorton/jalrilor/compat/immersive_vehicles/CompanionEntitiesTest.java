/*
 * Checks how vehicle-mod entities and their Minecraft-side builders are created, removed and
 * rebuilt in the shared test level. spawned and inner link each mod entity to the
 * BuilderEntityExisting that carries it, matching by object identity. The tests cover removal that
 * also invalidates owned inventories and tanks, a ground-placed part being added once, a builder
 * dropping and then rebuilding its entity from saved data, the server tick pruning empty gun
 * builders, and wrapper caching per Minecraft entity. All of them share one static server, level
 * and world wrapper, so any state a test adds stays unless it is cleaned up.
 */
package com.bawnorton.jalrilor.compat.immersive_vehicles;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.mixin.immersive_vehicles.accessor.BuilderEntityExistingAccessor;

import mcinterface1201.BuilderEntityExisting;
import mcinterface1201.WrapperEntity;
import mcinterface1201.WrapperPlayer;
import mcinterface1201.WrapperWorld;
import minecrafttransportsimulator.baseclasses.Point3D;
import minecrafttransportsimulator.blocks.tileentities.instances.ATileEntityFuelPump;
import minecrafttransportsimulator.entities.components.AEntityB_Existing;
import minecrafttransportsimulator.entities.instances.AEntityVehicleE_Powered;
import minecrafttransportsimulator.entities.instances.EntityPlacedPart;
import minecrafttransportsimulator.items.instances.ItemPartGeneric;
import minecrafttransportsimulator.jsondefs.JSONPart;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

class CompanionEntitiesTest {
    private static final MinecraftServer SERVER = TestServer.get();
    private static final ServerLevel LEVEL = SERVER.m_129783_();
    private static final WrapperWorld WORLD = WrapperWorld.getWrapperFor(LEVEL);

    /**
     * Spawns through the world wrapper, then searches the level's entities for the builder whose
     * inner entity is this same instance. orElseThrow fails the test if the spawn did not produce
     * such a builder.
     */
    private static BuilderEntityExisting spawned(AEntityB_Existing entity) {
        WORLD.spawnEntity(entity);
        return LEVEL.entities().stream().filter(e -> e instanceof BuilderEntityExisting builder && inner(builder) == entity).map(BuilderEntityExisting.class::cast).findFirst().orElseThrow();
    }

    /**
     * Reads the builder's held entity through the accessor interface, which is cast onto the
     * builder.
     */
    private static AEntityB_Existing inner(BuilderEntityExisting builder) {
        return ((BuilderEntityExistingAccessor) builder).jalrilor$entity();
    }

    @Test
    void companionEntitiesAreRemovedWithTheirOwner() {
        AEntityVehicleE_Powered vehicle = new AEntityVehicleE_Powered(WORLD, null, null) {};
        // Removing the vehicle must invalidate its fuel tank as well, and removing the pump must
        // invalidate both of its item inventories.
        vehicle.remove();
        assertFalse(vehicle.isValid);
        assertFalse(vehicle.fuelTank.isValid);

        ATileEntityFuelPump pump = new ATileEntityFuelPump(WORLD, null, null) {};
        pump.remove();
        assertFalse(pump.fuelItems.isValid);
        assertFalse(pump.paymentItems.isValid);
    }

    @Test
    void placedPartIsAddedOnceAtThePlacedPosition() {
        JSONPart definition = new JSONPart();
        // Places a part at (5, 64, 7) with rotation 90, then finds the placed part by that exact
        // position in case the shared level holds other placed parts.
        new ItemPartGeneric(definition, null).placeOnGround(WORLD, null, new Point3D(5, 64, 7), 90, null);
        EntityPlacedPart placed = (EntityPlacedPart) LEVEL.entities().stream()
                .filter(e -> e instanceof BuilderEntityExisting builder && inner(builder) instanceof EntityPlacedPart part && part.position.equals(new Point3D(5, 64, 7)))
                .map(e -> inner((BuilderEntityExisting) e)).findFirst().orElseThrow();
        // Exactly one part, sitting at the placed position, shows the part was added once rather
        // than duplicated.
        assertEquals(1, placed.parts.size());
        assertEquals(new Point3D(5, 64, 7), placed.parts.get(0).position);
    }

    @Test
    void builderDropsItsEntityWhenTickingEndsAndRebuildsItNextTick() {
        // Registers a constructor under the class's simple name, so the builder has a way to
        // create an EntityPlacedPart again from its saved data.
        BuilderEntityExisting.entityMap.put(EntityPlacedPart.class.getSimpleName(), EntityPlacedPart::new);
        EntityPlacedPart part = new EntityPlacedPart(WORLD, null, null);
        part.position.set(new Point3D(3, 70, -4));
        BuilderEntityExisting builder = spawned(part);

        // Calls the level's entity callback for the end of ticking directly. This must invalidate
        // the part and clear the builder's reference, while keeping lastLoadedNBT for the rebuild.
        LEVEL.new EntityCallbacks().onTickingEnd(builder);
        assertFalse(part.isValid);
        assertNull(inner(builder));
        assertNotNull(builder.lastLoadedNBT);

        // One builder tick must create a new, valid EntityPlacedPart that carries the saved
        // position (3, 70, -4).
        builder.m_8119_();
        AEntityB_Existing rebuilt = inner(builder);
        assertInstanceOf(EntityPlacedPart.class, rebuilt);
        assertNotSame(part, rebuilt);
        assertEquals(new Point3D(3, 70, -4), rebuilt.position);
        assertTrue(rebuilt.isValid);
    }

    @Test
    void worldTickDropsAGunBuilderWithoutAnEntityAndKeepsAValidOne() {
        ServerPlayer holder = new ServerPlayer(LEVEL);
        ServerPlayer other = new ServerPlayer(LEVEL);
        LEVEL.addPlayer(holder);
        LEVEL.addPlayer(other);
        try {
            // The holder's builder is created directly without spawning an entity, so it has no
            // inner entity. The other player gets a builder that does have one.
            WORLD.playerServerGunBuilders.put(holder.m_20148_(), new BuilderEntityExisting(BuilderEntityExisting.E_TYPE2, LEVEL));
            BuilderEntityExisting valid = spawned(new EntityPlacedPart(WORLD, null, null));
            WORLD.playerServerGunBuilders.put(other.m_20148_(), valid);
            // A full server tick must not throw on the empty builder, must drop its map entry, and
            // must keep the valid builder under the same key.
            assertDoesNotThrow(SERVER::tick);
            assertFalse(WORLD.playerServerGunBuilders.containsKey(holder.m_20148_()));
            assertSame(valid, WORLD.playerServerGunBuilders.get(other.m_20148_()));
        } finally {
            // Removes both players and clears the builder map even when an assertion fails, so
            // later tests see a clean shared world.
            LEVEL.m_6907_().remove(holder);
            LEVEL.m_6907_().remove(other);
            WORLD.playerServerGunBuilders.clear();
        }
    }

    @Test
    void wrapperIsKeptPerEntity() {
        Entity zombie = new Zombie(LEVEL);
        // The wrapper is cached per entity: the same zombie gives the same wrapper, a different
        // zombie gives a different one, and null gives null.
        WrapperEntity wrapper = WrapperEntity.getWrapperFor(zombie);
        assertNotNull(wrapper);
        assertSame(wrapper, WrapperEntity.getWrapperFor(zombie));
        assertNotSame(wrapper, WrapperEntity.getWrapperFor(new Zombie(LEVEL)));
        assertNull(WrapperEntity.getWrapperFor(null));

        ServerPlayer player = new ServerPlayer(LEVEL);
        // For a player, the general lookup must return a WrapperPlayer, the same instance
        // WrapperPlayer.getWrapperFor returns.
        assertInstanceOf(WrapperPlayer.class, WrapperEntity.getWrapperFor(player));
        assertSame(WrapperPlayer.getWrapperFor(player), WrapperEntity.getWrapperFor(player));
    }
}
