/*
 * Base for handlers that tie one field on an enclosing object to a config option. It keeps the
 * default and returns getter and setter lambdas that read and write the field through its
 * FieldReference. It parses the argument string once, at construction, into a key/value map.
 * Subclasses query that map through hasArg, getArg and getArgOrElse when they build controllers,
 * and getFormatter turns numeric arguments into a display formatter.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.config.handler.util.PrecisionUtils;
import com.bawnorton.jalrilor.reflection.FieldReference;

import dev.isxander.yacl3.api.controller.ValueFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractOptionHandler<T> implements OptionHandler<T> {
    private final FieldReference<T> fieldReference;
    private final Object enclosingObject;
    private final T defaultValue;
    private final Map<String, String> args;

    protected AbstractOptionHandler(FieldReference<T> fieldReference, Object enclosingObject, T defaultValue, String args) {
        this.fieldReference = fieldReference;
        this.enclosingObject = enclosingObject;
        this.defaultValue = defaultValue;
        this.args = parseArgs(args);
    }

    /**
     * Splits on commas, then each pair on '=', trimming and removing every single quote, so
     * "'min'=0, 'max'=10" gives {min=0, max=10}. A pair with no '=' or with more than one throws;
     * a repeated key keeps its last value; an empty string gives an immutable empty map.
     */
    private Map<String, String> parseArgs(String args) {
        if (args.isEmpty()) return Map.of();
        Map<String, String> result = new HashMap<>();
        String[] pairs = args.split(",");
        for (String pair : pairs) {
            String[] keyValue = pair.trim().split("=");
            if (keyValue.length != 2) throw new IllegalArgumentException("Invalid argument format: " + pair);
            String key = keyValue[0].trim().replace("'", "");
            String value = keyValue[1].trim().replace("'", "");
            result.put(key, value);
        }
        return result;
    }

    @Override
    public T getDefault() {
        return defaultValue;
    }

    @Override
    public Supplier<T> getter() {
        return () -> fieldReference.get(enclosingObject);
    }

    @Override
    public Consumer<T> setter() {
        return value -> fieldReference.set(enclosingObject, value);
    }

    protected <N extends Number> @NotNull ValueFormatter<N> getFormatter(char type, List<String> precisionKeys) {
        // Only keys actually present count, so the precision comes from whichever of min, max or
        // step the annotation supplied.
        List<String> precisionValues = precisionKeys.stream().filter(this::hasArg).map(this::getArg).toList();
        int precision = PrecisionUtils.getDecimalPrecision(precisionValues);
        String formatPattern = PrecisionUtils.getFormatPattern(precision, type);
        return input -> {
            Number value = input;
            Number formattedValue = value;
            // String.format rejects Double and Float for the integer conversions, so those values
            // are narrowed to long first; null is passed on unchanged.
            if ((type == 'd' || type == 'o' || type == 'x' || type == 'X') && value != null) {
                formattedValue = value.longValue();
            }
            // Locale-dependent formatting can emit no-break spaces, which are turned into plain
            // spaces in the shown text.
            String formatted = String.format(formatPattern, formattedValue).replaceAll("[\u00A0\u202F]", " ");
            return Component.m_237113_(formatted);
        };
    }

    protected boolean hasArg(String key) {
        return args.containsKey(key);
    }

    protected String getArg(String key) {
        if (!args.containsKey(key)) throw new IllegalArgumentException("Missing argument: " + key);
        return args.get(key);
    }

    protected <U> U getArg(String key, Function<String, U> parser) {
        if (!args.containsKey(key)) throw new IllegalArgumentException("Missing argument: " + key);
        return parser.apply(args.get(key));
    }

    /**
     * Unlike getArg, a missing key returns the fallback without calling the parser; a value that
     * is present but malformed still fails inside the parser.
     */
    protected <U> U getArgOrElse(String key, U defaultValue, Function<String, U> parser) {
        return args.containsKey(key) ? parser.apply(args.get(key)) : defaultValue;
    }
}
