/*
 * Stateless class with no members; its instances carry no data.
 */
package com.rallevex.recgo;

public final class EmptyHolder {}
