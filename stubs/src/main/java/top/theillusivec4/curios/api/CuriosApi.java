// Stand-in for Curios: only what jalrilor uses.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class CuriosApi {
    private static final Map<LivingEntity, List<ItemStack>> CURIOS = new WeakHashMap<>();

    public record CurioProvider(ICurio curio) implements ICapabilityProvider {}

    public static ICapabilityProvider createCurioProvider(ICurio curio) {
        // Records the curio only; Curios' provider also answers capability queries for it.
        return new CurioProvider(curio);
    }

    public static boolean equipCurio(LivingEntity entity, ItemStack stack) {
        return stack.m_41720_().initCapabilities(stack, null) instanceof CurioProvider && CURIOS.computeIfAbsent(entity, e -> new ArrayList<>()).add(stack);
    }

    public static void tickCurios(LivingEntity entity) {
        CURIOS.getOrDefault(entity, List.of()).forEach(stack -> stack.m_41666_(entity.m_9236_(), entity, -1, false));
    }
}
