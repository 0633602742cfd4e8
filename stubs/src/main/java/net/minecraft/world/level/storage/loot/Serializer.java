// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public interface Serializer<T> {
    T m_7561_(JsonObject json, JsonDeserializationContext context);
}
