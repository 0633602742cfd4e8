package com.bawnorton.jalrilor.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies that this field should be a separate yacl category.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface YaclCategory {
    /**
     * @return the category's translation key
     */
    String value() default "";
}
