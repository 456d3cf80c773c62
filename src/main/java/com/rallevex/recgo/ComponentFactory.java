/*
 * Builds a Gson TypeAdapter for the type in a TypeToken.
 */
package com.rallevex.recgo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface ComponentFactory {
  TypeAdapter create(Gson context, TypeToken model);
}
