/*
 * Final class with no members, so its instances carry no state.
 */
package com.rallevex.recgo;

public final class ReservedHolder {
}
