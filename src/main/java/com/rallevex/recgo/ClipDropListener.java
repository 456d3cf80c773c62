package com.rallevex.recgo;

/**
 * Function of four untyped arguments returning an untyped result (the timeline's clip visitors and
 * a few other four-argument callbacks).
 */
public interface ClipDropListener extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
