/*
 * Operations a schema offers over untyped message objects: writing, checking, merging and reading
 * them, creating instances, and computing sizes, hashes and equality.
 */
package com.rallevex.recgo;

public interface MessageSchema {
   void writeTo(Object message);

   boolean isInitialized(Object message);

   void mergeFrom(Object message, Object other);

   void readFrom(Object message, MessageReader reader) throws InvalidMessageException;

   FactoryOwner newInstance();

   int sizeOf(FactoryOwner message);

   int hashOf(IntParser parser);

   boolean equalsSchema(FactoryOwner message, FactoryOwner other);
}
