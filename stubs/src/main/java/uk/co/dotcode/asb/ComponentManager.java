// Stand-in for Armor Set Bonus: only what jalrilor uses.
package uk.co.dotcode.asb;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class ComponentManager {
    public static final Component dash = Component.m_237113_("- ");

    public static MutableComponent createComponent(String text, boolean translatable) {
        return translatable ? Component.m_237115_(text) : Component.m_237113_(text);
    }

    public static MutableComponent mergeComponents(Component[] components) {
        // Joins the parts' plain text, losing their styles; Armor Set Bonus appends the components
        // themselves.
        return Component.m_237113_(Arrays.stream(components).filter(Objects::nonNull).map(Component::getString).collect(Collectors.joining()));
    }

    public static MutableComponent setGray(MutableComponent component) {
        return component.m_130940_(ChatFormatting.GRAY);
    }

    public static MutableComponent setGreen(MutableComponent component) {
        return component.m_130940_(ChatFormatting.GREEN);
    }
}
