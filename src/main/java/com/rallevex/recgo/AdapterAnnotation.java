/*
 * Runtime-visible annotation naming a class in value, with a nullSafe flag that defaults to true.
 */
package com.rallevex.recgo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface AdapterAnnotation {
    public boolean nullSafe() default true;

    public Class value();
}
