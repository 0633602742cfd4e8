package com.bawnorton.jalrilor.config.handler.util;

import java.math.BigDecimal;
import java.util.List;

public class PrecisionUtils {
    /**
     * Calculates the maximum decimal places among all string-represented numbers.
     * Ignores negative signs and trailing zeros; a value that is not a number counts as 0.
     */
    public static int getDecimalPrecision(List<String> values) {
        // An empty list gives 0. Example: ["1.50", "100", "-0.25"] gives max(1, 0, 2) = 2.
        return values.stream()
                .mapToInt(PrecisionUtils::getScale)
                .max()
                .orElse(0);
    }

    private static int getScale(String value) {
        if (value == null || value.isBlank()) return 0;

        try {
            BigDecimal bd = new BigDecimal(value.trim()).stripTrailingZeros();
            // stripTrailingZeros turns "100" into 1E+2 with scale -2, so the result is clamped to
            // 0.
            return Math.max(0, bd.scale());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Formats the pattern based on the type and calculated precision.
     */
    public static String getFormatPattern(int precision, char type) {
        return switch (type) {
            // Integer conversions throw when given a precision, so none is added. Example: 'd'
            // gives "%,d", while 2 with 'f' gives "%,.2f".
            case 'd', 'x', 'X', 'o' -> "%," + type;
            default -> "%,." + precision + type;
        };
    }
}
