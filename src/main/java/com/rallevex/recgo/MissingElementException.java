/*
 * A NoSuchElementException subtype that carries only a message and can be caught apart from other
 * such exceptions.
 */
package com.rallevex.recgo;

import java.util.NoSuchElementException;

public final class MissingElementException extends NoSuchElementException {
  public MissingElementException(String message) {
    super(message);
  }
}
