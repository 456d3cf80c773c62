/*
 * Abstract base type with no members, so subclasses inherit only a common type.
 */
package com.rallevex.recgo;

public abstract class BaseEmptyModel {
}
