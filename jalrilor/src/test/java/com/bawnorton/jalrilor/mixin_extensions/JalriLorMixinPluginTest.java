/*
 * Checks the mixin plugin's gating: mixins apply only when every mod they name is loaded, and
 * @LootrConvert mixins follow the CONVERT flag. It also checks that FluidPicker exposes a
 * computeFluid method returning the picker's own result.
 */
package com.bawnorton.jalrilor.mixin_extensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.config.JalriLorEarlyConfig;
import com.bawnorton.jalrilor.extensions.chunky.MinecraftServerExtender;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.levelgen.Aquifer;
import org.junit.jupiter.api.Test;

/** Runs in the CONVERT-off execution; the lootr package subclass runs it again with CONVERT on. */
public class JalriLorMixinPluginTest {
    /**
     * With no argument the annotation is expected to follow CONVERT; with false, the opposite.
     */
    @LootrConvert
    interface ConvertOnly {
    }

    @LootrConvert(false)
    interface WithoutConvertOnly {
    }

    /**
     * Matches by name suffix, so a handler whose name carries a prefix is still found.
     */
    private static boolean hasHandler(Class<?> target, String handler) {
        return Stream.of(target.getDeclaredMethods()).anyMatch(method -> method.getName().endsWith(handler));
    }

    @Test
    public void mixinsApplyOnlyWhenEveryModTheyNameIsPresent() {
        assertTrue(hasHandler(LivingEntity.class, "jalrilor$customResistance"));
        // The extender interface on MinecraftServer shows that mixin applied.
        assertTrue(MinecraftServerExtender.class.isAssignableFrom(MinecraftServer.class));
        // attributeslib is not among the mods present.
        assertFalse(hasHandler(LivingEntity.class, "jalrilor$compat"));
    }

    @Test
    public void lootrConvertMixinsApplyOnlyInTheMatchingMode() {
        // CONVERT must match the jalrilor.convert property, which ties each execution to its mode.
        assertEquals(Boolean.getBoolean("jalrilor.convert"), JalriLorEarlyConfig.CONVERT);
        JalriLorMixinPlugin plugin = new JalriLorMixinPlugin();
        assertEquals(JalriLorEarlyConfig.CONVERT, plugin.shouldApplyMixin("target", ConvertOnly.class.getName()));
        assertEquals(!JalriLorEarlyConfig.CONVERT, plugin.shouldApplyMixin("target", WithoutConvertOnly.class.getName()));
    }

    @Test
    public void c2meBridgeComputeFluidHandsOnToTheFluidPicker() throws ReflectiveOperationException {
        Aquifer.FluidStatus status = new Aquifer.FluidStatus(63, null);
        Aquifer.FluidPicker picker = (x, y, z) -> x == 1 && y == 2 && z == 3 ? status : null;
        // Looked up at run time, so the test fails if FluidPicker has no such method; the picker
        // answers only for (1, 2, 3).
        assertSame(status, Aquifer.FluidPicker.class.getMethod("computeFluid", int.class, int.class, int.class).invoke(picker, 1, 2, 3));
    }
}
