// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.common.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.smileycorp.hordes.common.HordesLogger;
import net.smileycorp.hordes.common.data.conditions.Condition;

public class DataRegistry {
    private static final Map<ResourceLocation, Function<JsonElement, Condition>> CONDITION_DESERIALIZERS = new HashMap<>();

    static {
        registerConditionDeserializers();
    }

    /**
     * This body is empty, so every condition name is unknown to readCondition until
     * registerConditionDeserializer adds it; Hordes fills this table with its built-in conditions.
     */
    public static void registerConditionDeserializers() {
    }

    public static void registerConditionDeserializer(ResourceLocation name, Function<JsonElement, Condition> deserializer) {
        CONDITION_DESERIALIZERS.put(name, deserializer);
    }

    public static Condition readCondition(JsonObject json) {
        ResourceLocation name = ResourceLocation.parse(json.get("name").getAsString());
        Function<JsonElement, Condition> deserializer = CONDITION_DESERIALIZERS.get(name);
        if (deserializer != null) return deserializer.apply(json.get("value"));
        HordesLogger.logInfo("Condition " + name + " is not registered");
        return null;
    }
}
