/*
 * Marks a mixin class with mod ids that must all be loaded for the plugin to apply it; an empty
 * list passes.
 */
package com.bawnorton.jalrilor.mixin_extensions.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface IfModLoaded {
    String[] value() default {};
}
