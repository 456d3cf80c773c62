/*
 * Runtime-retained field annotation giving a class's simple name as a string, plus a dimension
 * count that defaults to 1 when omitted.
 */
package com.rallevex.ad.parameter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ListType {
    String clazzSimpleName();

    int dimensional() default 1;
}
