// Stand-in for Physics Mod: only what jalrilor uses.
package net.diebuddies.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.diebuddies.physics.IRigidBody;
import net.diebuddies.physics.PhysicsEntity;
import net.diebuddies.physics.PhysicsWorld;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class MainRenderer {
    private Matrix4f transformation = new Matrix4f();

    /**
     * Ignores every argument and draws nothing, unlike the Physics Mod renderer.
     */
    public void render(PhysicsWorld physics, ClientLevel level, PoseStack matrixStackIn, Vec3 view, double offsetX, double offsetY, double offsetZ, IRigidBody body, PhysicsEntity particle, boolean renderTransparency) {
        RenderSystem.getShader();
    }
}
