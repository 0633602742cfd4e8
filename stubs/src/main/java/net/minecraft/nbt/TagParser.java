// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

public class TagParser {
    public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
        try {
            CompoundTag tag = new CompoundTag();
            // Parses JSON, not SNBT, and only a flat object of primitives. Numbers always become
            // int tags, so 1.5 turns into 1.
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonPrimitive value = entry.getValue().getAsJsonPrimitive();
                if (value.isNumber()) tag.m_128405_(entry.getKey(), value.getAsInt());
                else tag.m_128359_(entry.getKey(), value.getAsString());
            }
            return tag;
        } catch (JsonParseException | IllegalStateException e) {
            throw new CommandSyntaxException("Invalid SNBT '" + text + "': " + e.getMessage());
        }
    }
}
