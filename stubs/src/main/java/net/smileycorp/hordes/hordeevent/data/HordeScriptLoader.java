// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.hordeevent.data;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.smileycorp.hordes.common.HordesLogger;
import net.smileycorp.hordes.common.data.DataRegistry;
import net.smileycorp.hordes.common.data.conditions.Condition;

public class HordeScriptLoader {
    public static final HordeScriptLoader INSTANCE = new HordeScriptLoader();
    private final Map<ResourceLocation, Condition> scripts = new LinkedHashMap<>();

    public void load(ResourceLocation name, JsonObject json) {
        scripts.put(name, DataRegistry.readCondition(json.getAsJsonObject("condition")));
    }

    /**
     * Here a script whose condition holds is only logged, whereas Hordes also runs that script's
     * functions.
     */
    public void applyScripts(ServerPlayer player) {
        scripts.entrySet().stream()
                .filter(script -> script.getValue() != null)
                .filter(script -> script.getValue().apply(player.m_9236_(), player, player, player.m_217043_()))
                .forEach(script -> HordesLogger.logInfo("Applied script " + script.getKey() + " for " + player.m_20148_()));
    }
}
