/*
 * Another empty abstract type with no members, fields or behaviour of its own.
 */
package com.rallevex.recgo;

public abstract class UnusedMarkerB {
}
