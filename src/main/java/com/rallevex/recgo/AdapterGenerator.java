/*
 * Runtime-retained annotation with one flag, generateAdapter, readable through reflection.
 */
package com.rallevex.recgo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterGenerator {
    boolean generateAdapter();
}
