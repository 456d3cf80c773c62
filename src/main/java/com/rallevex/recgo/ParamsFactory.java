/*
 * Single-method interface that turns a CacheEntry into a MessengerHolder.
 */
package com.rallevex.recgo;

public interface ParamsFactory {


    MessengerHolder create(CacheEntry entry);
}
