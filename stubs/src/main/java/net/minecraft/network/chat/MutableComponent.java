// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final Set<ChatFormatting> formatting = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        formatting.add(format);
        return this;
    }

    public Set<ChatFormatting> formatting() {
        return formatting;
    }

    @Override
    public String getString() {
        if (!translatable) return text;
        Matcher matcher = FORMAT.matcher(Language.m_128107_().m_118919_(text, text));
        StringBuilder result = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            String replacement = "%";
            // Any letter acts as %s and a missing argument becomes empty; the game accepts only %s
            // and %n$s and rejects missing ones.
            if (!matcher.group(2).equals("%")) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                Object arg = index < args.length ? args[index] : "";
                replacement = arg instanceof Component component ? component.getString() : String.valueOf(arg);
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        return matcher.appendTail(result).toString();
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty(translatable ? "translate" : "text", text);
        for (ChatFormatting format : formatting) {
            // Colors pile up and the highest ordinal wins, so RED then BLUE gives red; the game
            // keeps the last color applied.
            if (format.ordinal() < 16) json.addProperty("color", format.name().toLowerCase());
            else json.addProperty(format.name().toLowerCase(), true);
        }
        if (args.length == 0) return json;
        JsonArray with = new JsonArray();
        for (Object arg : args) with.add(arg instanceof MutableComponent component ? component.toJson() : new JsonPrimitive(String.valueOf(arg)));
        json.add("with", with);
        return json;
    }

    @Override
    public String toString() {
        return getString();
    }
}
