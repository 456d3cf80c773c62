/*
 * Runtime-retained field annotation carrying one required key string that reflection can read from
 * the annotated field.
 */
package com.rallevex.ad.parameter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CNQualifier {
    String key();
}
