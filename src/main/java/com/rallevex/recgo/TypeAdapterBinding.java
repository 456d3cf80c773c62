package com.rallevex.recgo;

/**
 * Immutable triple tying a base type and a target type to a TypeAdapterRef; it has no logic.
 */
public final class TypeAdapterBinding {
   public final Class baseType;
   public final Class targetType;
   public final TypeAdapterRef typeAdapter;

   public TypeAdapterBinding(Class baseType, Class targetType, TypeAdapterRef typeAdapter) {
      this.baseType = baseType;
      this.targetType = targetType;
      this.typeAdapter = typeAdapter;
   }
}
