/*
 * Checks the tick monitor that ImmersiveVehiclesCompat wraps around an entity consumer. The
 * wrapper reports an entity in an unloaded chunk to System.err, but only while the debug flag
 * monitorIvTicking is on, and it passes every entity to the wrapped consumer either way. logOf
 * captures what is written to standard error during one action, so each step can be checked
 * separately.
 */
package com.bawnorton.jalrilor.compat.immersive_vehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import mcinterface1201.WrapperWorld;
import minecrafttransportsimulator.entities.components.AEntityA_Base;
import minecrafttransportsimulator.entities.instances.EntityPlacedPart;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;

class ImmersiveVehiclesCompatTest {
    /**
     * Swaps in a buffer as System.err and puts the saved stream back in finally, even if the
     * action throws. Later output therefore goes to the real stream again.
     */
    private static String logOf(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

    @Test
    void tickMonitorLogsAnEntityInAnUnloadedChunkOnlyWhenOn() {
        ServerLevel level = TestServer.get().m_129783_();
        EntityPlacedPart entity = new EntityPlacedPart(WrapperWorld.getWrapperFor(level), null, null);
        // Block x 643 and block z -637 fall in chunk (40, -40), since 643 / 16 floors to 40 and
        // -637 / 16 floors to -40.
        entity.position.x = 40 * 16 + 3;
        entity.position.z = -40 * 16 + 3;
        List<AEntityA_Base> ticked = new ArrayList<>();
        Consumer<AEntityA_Base> monitored = new ImmersiveVehiclesCompat().monitorTickingEntities(ticked::add);
        // The shared config flag is saved here and restored in finally, so other tests keep their
        // setting.
        boolean before = JalriLorConfig.get().debug.monitorIvTicking;
        try {
            JalriLorConfig.get().debug.monitorIvTicking = false;
            assertFalse(logOf(() -> monitored.accept(entity)).contains("unloaded chunk"));
            JalriLorConfig.get().debug.monitorIvTicking = true;
            assertTrue(logOf(() -> monitored.accept(entity)).contains("unloaded chunk"));
            level.loadChunk(40, -40);
            assertFalse(logOf(() -> monitored.accept(entity)).contains("unloaded chunk"));
            // x = -0.5 lies in block -1, so in chunk -1, which stays unloaded beside a loaded chunk 0.
            entity.position.x = -0.5;
            level.loadChunk(0, -40);
            assertTrue(logOf(() -> monitored.accept(entity)).contains("unloaded chunk"));
        } finally {
            JalriLorConfig.get().debug.monitorIvTicking = before;
        }
        // Four accepts give four entries in order, whether or not anything was logged, so the
        // wrapper never drops or repeats an entity.
        assertEquals(List.of(entity, entity, entity, entity), ticked);
    }
}
