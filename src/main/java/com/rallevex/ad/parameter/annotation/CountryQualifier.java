/*
 * Runtime-retained marker annotation for fields; it has no elements, so only its presence can be
 * checked.
 */
package com.rallevex.ad.parameter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CountryQualifier {
}
