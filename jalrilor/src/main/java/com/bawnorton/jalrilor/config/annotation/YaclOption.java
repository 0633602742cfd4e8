package com.bawnorton.jalrilor.config.annotation;

import com.bawnorton.jalrilor.config.handler.OptionHandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies that a value should be turned into a yacl option, which the user can interact with.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface YaclOption {
    /**
     * @return a handler to generate the controller and parse/serialize the field value
     */
    Class<? extends OptionHandler<?>> value();

    /**
     * @return arguments parsed as a string, e.g. {@code '<arg>'=<value>} or {@code '<arg>'=<value>,'<arg>'=<value>,...}.<br>
     *     These are handler specific; several elements are joined with commas
     */
    String[] args() default {};
}
