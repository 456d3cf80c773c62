/*
 * Empty abstract base type with no fields or methods of its own.
 */
package com.rallevex.recgo;

public abstract class BaseModel2 {
}
