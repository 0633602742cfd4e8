/*
 * Marks a mixin class to apply only when the early config's CONVERT flag equals value, which
 * defaults to true.
 */
package com.bawnorton.jalrilor.mixin_extensions.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface LootrConvert {
    boolean value() default true;
}
