// Stand-in for Legendary Survival Overhaul: only what jalrilor uses.
package sfiomn.legendarysurvivaloverhaul.api.bodydamage;

import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public class BodyDamageUtil {
    private static final Map<Player, Map<BodyPartEnum, Float>> DAMAGE = new WeakHashMap<>();

    private static Map<BodyPartEnum, Float> damage(Player player) {
        return DAMAGE.computeIfAbsent(player, p -> new EnumMap<>(BodyPartEnum.class));
    }

    public static void applyDamageBodyPart(Player player, BodyPartEnum part, float amount) {
        damage(player).merge(part, amount, Float::sum);
    }

    public static void healBodyPart(Player player, BodyPartEnum part, float amount) {
        damage(player).computeIfPresent(part, (p, taken) -> Math.max(0, taken - amount));
    }

    public static float getBodyPartDamage(Player player, BodyPartEnum part) {
        return damage(player).getOrDefault(part, 0f);
    }
}
