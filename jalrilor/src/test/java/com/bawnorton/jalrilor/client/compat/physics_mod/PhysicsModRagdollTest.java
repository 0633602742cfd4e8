/*
 * Checks the fields that jalrilor adds to PhysicsEntity and ModelPart through the extender
 * interfaces. Rendering an entity draws its ragdoll index as text only once an index has been set.
 * Bone id and model layer location values are read back exactly as they were set. The drawn() list
 * on the shared f_91062_ is cleared first, so only draws from this test are counted.
 */
package com.bawnorton.jalrilor.client.compat.physics_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.client.extend.ModelPartExtender;
import com.bawnorton.jalrilor.client.extend.PhysicsEntityExtender;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;
import java.util.List;

import net.diebuddies.physics.PhysicsEntity;
import net.diebuddies.physics.PhysicsWorld;
import net.diebuddies.render.MainRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class PhysicsModRagdollTest {
    @Test
    void ragdollIndexIsDrawnOnEveryFaceAndNoneWithoutOne() {
        List<String> drawn = Minecraft.m_91087_().f_91062_.drawn();
        drawn.clear();
        PoseStack poseStack = new PoseStack();
        PhysicsEntity entity = new PhysicsEntity();

        render(poseStack, entity);
        assertTrue(drawn.isEmpty());

        ((PhysicsEntityExtender) entity).jalrilor$setRagdollIndex(3);
        render(poseStack, entity);
        // With index 3 set, one render draws "3" six times, once per face. Afterwards the pose
        // stack's top matrix equals a new Matrix4f, so rendering leaves the stack as it found it.
        assertEquals(Collections.nCopies(6, "3"), drawn);
        assertEquals(new Matrix4f(), poseStack.m_85850_().m_252922_());
    }

    @Test
    void setBoneIdAndModelLayerLocationAreKept() {
        PhysicsEntityExtender entity = (PhysicsEntityExtender) new PhysicsEntity();
        assertNull(entity.jalrilor$getBoneId());
        entity.jalrilor$setBoneId("head");
        assertEquals("head", entity.jalrilor$getBoneId());

        // The cast goes through Object so that the compiler accepts a cast to an interface that
        // ModelPart does not declare.
        ModelPartExtender part = (ModelPartExtender) (Object) new ModelPart();
        ModelLayerLocation location = new ModelLayerLocation();
        part.jalrilor$setLocation(location);
        assertSame(location, part.jalrilor$getLocation());
    }

    /**
     * Renders one entity through MainRenderer with a new PhysicsWorld, a zero Vec3, and zeros and
     * nulls for the other arguments, so only the entity's ragdoll index differs between calls.
     */
    private static void render(PoseStack poseStack, PhysicsEntity entity) {
        new MainRenderer().render(new PhysicsWorld(), null, poseStack, new Vec3(0, 0, 0), 0, 0, 0, null, entity, false);
    }
}
