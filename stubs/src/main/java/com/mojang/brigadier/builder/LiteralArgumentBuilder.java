// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> results) {
        String rest = reader.getRemaining();
        if (!rest.startsWith(literal) || (rest.length() > literal.length() && rest.charAt(literal.length()) != ' ')) return false;
        reader.setCursor(reader.getCursor() + literal.length());
        return true;
    }
}
