/*
 * Runtime-retained marker annotation for fields with no elements; only its presence on a field can
 * be detected.
 */
package com.rallevex.ad.parameter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ObjectType {
}
