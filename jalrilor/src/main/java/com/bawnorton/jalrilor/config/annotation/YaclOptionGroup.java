package com.bawnorton.jalrilor.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies that this field should be a yacl option group.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface YaclOptionGroup {
    /**
     * @return the option group's translation key
     */
    String value() default "";
}
