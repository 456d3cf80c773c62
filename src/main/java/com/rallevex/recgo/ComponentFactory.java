package com.rallevex.recgo;

/**
 * Builds a type adapter for the given config within the given context.
 */
public interface ComponentFactory {
  BaseTypeAdapter create(ComponentContext context, ComponentConfig model);
}
