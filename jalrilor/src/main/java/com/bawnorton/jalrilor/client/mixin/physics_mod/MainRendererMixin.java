/*
 * Draws a physics entity's ragdoll index as green text on six sides around it while the physics
 * mod renders that entity. It applies only when physicsmod and geckolib are both loaded. The
 * render hook reads the index stored by PhysicsEntityMixin and hands it to the face loop. The loop
 * applies the renderer's transformation and then draws one label per axis direction, each in its
 * own pose entry.
 */
package com.bawnorton.jalrilor.client.mixin.physics_mod;

import com.bawnorton.jalrilor.client.extend.PhysicsEntityExtender;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.diebuddies.physics.IRigidBody;
import net.diebuddies.physics.PhysicsEntity;
import net.diebuddies.physics.PhysicsWorld;
import net.diebuddies.render.MainRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded({"physicsmod", "geckolib"})
@Mixin(MainRenderer.class)
abstract class MainRendererMixin {
    @Shadow(remap = false) private Matrix4f transformation;

    // Fires just before render calls RenderSystem.getShader, once per rendered entity.
    @Inject(
            method = "render",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;getShader()Lnet/minecraft/client/renderer/ShaderInstance;")
    )
    private void jalrilor$renderRagdollIndices(PhysicsWorld physics, ClientLevel level, PoseStack matrixStackIn, Vec3 view, double offsetX, double offsetY, double offsetZ, IRigidBody body, PhysicsEntity particle, boolean renderTransparency, CallbackInfo ci) {
        // The cast succeeds because PhysicsEntityMixin makes PhysicsEntity implement the extender
        // under the same mod condition.
        int ragdollIndex = ((PhysicsEntityExtender) particle).jalrilor$ragdollIndex();
        jalrilor$renderIndicesOnFaces(matrixStackIn, particle.pivot, ragdollIndex);
    }

    @Unique
    private void jalrilor$renderIndicesOnFaces(PoseStack poseStack, Vector3f pivot, int ragdollIndex) {
        // -1 is the unset default from PhysicsEntityMixin, so entities without an assigned index
        // get no label.
        if(ragdollIndex == -1) return;
        String text = String.valueOf(ragdollIndex);
        // Paired with the m_85849_ call at the end, so the transformation multiplied in below does
        // not reach the renderer's later drawing.
        poseStack.m_85836_();
        // Multiplies the current matrix by the renderer's transformation field, so the labels move
        // and rotate with the body.
        poseStack.m_85850_().m_252922_().mul(this.transformation);

        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();


        // Integer division happens before negation; a width of 13 gives -6, which centres the text
        // on the origin.
        float textX = -font.m_92895_(text) / 2;
        float textY = -4;
        // Distance of each label from the centre along its axis, in the transformed space.
        float offset = 0.2f;
        // Shrinks the font units; a text 12 units wide ends up 0.18 across.
        float textScale = 0.015f;
        // ARGB value: fully opaque green.
        int textColour = 0xFF00FF00;

        RenderSystem.disableDepthTest();

        // The six faces are +Z unrotated, -Z turned 180° about Y, ±X turned ±90° about Y, and ±Y
        // turned ∓90° about X.
        jalrilor$drawIndexFace(poseStack, buffer, font, text, textX, textY, 0, 0, offset, 0, 0, 0, textScale, textColour);
        jalrilor$drawIndexFace(poseStack, buffer, font, text, textX, textY, 0, 0, -offset, 0, 180, 0, textScale, textColour);
        jalrilor$drawIndexFace(poseStack, buffer, font, text, textX, textY, offset, 0, 0, 0, 90, 0, textScale, textColour);
        jalrilor$drawIndexFace(poseStack, buffer, font, text, textX, textY, -offset, 0, 0, 0, -90, 0, textScale, textColour);
        jalrilor$drawIndexFace(poseStack, buffer, font, text, textX, textY, 0, offset, 0, -90, 0, 0, textScale, textColour);
        jalrilor$drawIndexFace(poseStack, buffer, font, text, textX, textY, 0, -offset, 0, 90, 0, 0, textScale, textColour);

        // Re-enabled before returning, so later rendering keeps depth testing.
        RenderSystem.enableDepthTest();
        poseStack.m_85849_();
    }

    @Unique
    private void jalrilor$drawIndexFace(PoseStack stack, MultiBufferSource.BufferSource buffer,Font font, String text, float tx, float ty, float ox, float oy, float oz, float rx, float ry, float rz, float scale, int colour) {
        // Each face gets its own pose entry, so its translation, rotation and scale never carry
        // over to the next face.
        stack.m_85836_();
        stack.m_252880_(ox, oy, oz);
        // 0.017453292 converts degrees to radians; 90 becomes about 1.5708. Zero angles skip the
        // rotation entirely.
        if (rx != 0) { stack.m_252781_(new Quaternionf().rotationX(rx * 0.017453292F)); }
        if (ry != 0) { stack.m_252781_(new Quaternionf().rotationY(ry * 0.017453292F)); }
        if (rz != 0) { stack.m_252781_(new Quaternionf().rotationZ(rz * 0.017453292F)); }
        // The negated Y scale flips the vertical axis of the text.
        stack.m_85841_(scale, -scale, scale);
        // Drawn without a shadow, in SEE_THROUGH mode, into the shared buffer source.
        font.m_271703_(text, tx, ty, colour, false, stack.m_85850_().m_252922_(), buffer, Font.DisplayMode.SEE_THROUGH, 0, 15728880);
        stack.m_85849_();
    }
}
