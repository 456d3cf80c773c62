/*
 * Member-less annotation retained at runtime, so reflection can detect where it is applied.
 */
package com.rallevex.recgo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker
{
}
