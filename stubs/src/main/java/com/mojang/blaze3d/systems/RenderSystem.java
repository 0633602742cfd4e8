// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    private static ShaderInstance shader;

    /**
     * Always null here, since nothing sets it; the real call returns the active shader.
     */
    public static ShaderInstance getShader() {
        return shader;
    }

    public static void disableDepthTest() {
    }

    public static void enableDepthTest() {
    }
}
