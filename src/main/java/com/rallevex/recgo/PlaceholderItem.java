/*
 * A BaseItem subtype that adds no fields or behavior of its own.
 */
package com.rallevex.recgo;

public final class PlaceholderItem extends BaseItem {
}
