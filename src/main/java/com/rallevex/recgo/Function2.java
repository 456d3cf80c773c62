/*
 * Function2 variant over Object arguments that redeclares invoke with untyped parameters and
 * result.
 */
package com.rallevex.recgo;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object invoke(Object obj, Object obj2);
}
