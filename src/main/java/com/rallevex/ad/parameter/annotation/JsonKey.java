/*
 * Runtime-retained field annotation with a single required key string, available through
 * reflection at run time.
 */
package com.rallevex.ad.parameter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonKey {
    String key();
}
