/*
 * Mixin config plugin that decides for each mixin whether it applies, by reading annotations from
 * the mixin's bytecode, and patches one target afterwards. shouldApplyMixin needs two checks to
 * pass: the LootrConvert value must equal the early config's CONVERT flag, and every mod id in
 * IfModLoaded must be present. A mixin without one of these annotations passes that check.
 * postApply gives the target of one named mixin a computeFluid bridge method if it has none. The
 * other callbacks are empty or return null.
 */
package com.bawnorton.jalrilor.mixin_extensions;

import com.bawnorton.jalrilor.compat.ModQuery;
import com.bawnorton.jalrilor.config.JalriLorEarlyConfig;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.util.Annotations;

@SuppressWarnings("unused")
public final class JalriLorMixinPlugin implements IMixinConfigPlugin {
    private static final Logger LOGGER = LoggerFactory.getLogger(JalriLorMixinPlugin.class);

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        try {
            // The mixin is read as an ASM class tree, and both checks look only at its visible
            // annotations.
            ClassNode mixinClassNode = MixinService.getService().getBytecodeProvider().getClassNode(mixinClassName);
            // The && short-circuits, so mod ids are checked only when the convert check passes.
            return testLootrConvert(mixinClassNode) && areRequiredClassesPresent(mixinClassNode);
        } catch (ClassNotFoundException | IOException e) {
            // If the class bytes cannot be read, the mixin is skipped with a warning instead of
            // failing the load.
            LOGGER.warn("Could not determine if mixin '{}' should apply, skipping", mixinClassName);
            return false;
        }
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean testLootrConvert(ClassNode mixinClassNode) {
        AnnotationNode lootrConvertNode = Annotations.get(mixinClassNode.visibleAnnotations, Type.getDescriptor(LootrConvert.class));
        // Mixins without the annotation apply whatever the config says.
        if (lootrConvertNode == null) return true;
        // An omitted element is not stored in bytecode, so the TRUE fallback matches the declared
        // default; for example, @LootrConvert(false) applies only when CONVERT is false.
        return JalriLorEarlyConfig.CONVERT == Annotations.getValue(lootrConvertNode, "value", Boolean.TRUE);
    }

    private boolean areRequiredClassesPresent(ClassNode mixinClassNode) {
        AnnotationNode ifModLoadedNode = Annotations.get(mixinClassNode.visibleAnnotations, Type.getDescriptor(IfModLoaded.class));
        if (ifModLoadedNode == null) return true;
        // Reads the "value" element, which ASM stores for an array as a List.
        List<String> modIds = Annotations.getValue(ifModLoadedNode);
        // An annotation with no ids, which is the default, counts as satisfied.
        if(modIds == null || modIds.isEmpty()) return true;
        boolean areModsPresent = true;
        for (String modId : modIds) {
            // Stops at the first absent id; for {"a", "b"} with "b" absent, the result is false.
            if (ModQuery.isModAbsent(modId)) {
                areModsPresent = false;
                break;
            }
        }
        return areModsPresent;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // The mixin is matched by its binary name, where $ marks the nested class.
        if(mixinClassName.equals("com.bawnorton.jalrilor.mixin.c2me.Aquifer$FluidPickerMixin")) {
            for (MethodNode method : targetClass.methods) {
                // If a method with this exact name and descriptor already exists, nothing is
                // added, so it is never defined twice.
                if (method.name.equals("computeFluid") && method.desc.equals("(III)Lnet/minecraft/world/level/levelgen/Aquifer$FluidStatus;")) {
                    return;
                }
            }
            // Builds a public method taking three ints and returning FluidStatus, which forwards
            // its arguments unchanged to m_183538_ on the same object.
            MethodNode computeFluid = new MethodNode(Opcodes.ACC_PUBLIC, "computeFluid", "(III)Lnet/minecraft/world/level/levelgen/Aquifer$FluidStatus;", null, null);
            // Slot 0 holds this, and the three int arguments are in slots 1 to 3.
            computeFluid.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            computeFluid.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
            computeFluid.instructions.add(new VarInsnNode(Opcodes.ILOAD, 2));
            computeFluid.instructions.add(new VarInsnNode(Opcodes.ILOAD, 3));
            // The owner is the target itself in internal form, such as a.b.C becoming a/b/C; the
            // trailing true marks the owner as an interface, as INVOKEINTERFACE needs.
            computeFluid.instructions.add(new MethodInsnNode(Opcodes.INVOKEINTERFACE, targetClassName.replace('.', '/'), "m_183538_", "(III)Lnet/minecraft/world/level/levelgen/Aquifer$FluidStatus;", true));
            computeFluid.instructions.add(new InsnNode(Opcodes.ARETURN));
            targetClass.methods.add(computeFluid);
        }
    }
}
