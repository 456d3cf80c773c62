/*
 * Marker interface that adds no members, so implementing it just makes a type a Listener.
 */
package com.rallevex.recgo;

public interface BaseCallbackContract extends Listener {}
