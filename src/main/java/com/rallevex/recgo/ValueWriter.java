/*
 * Serialises objects into the protobuf wire format on an output stream. writeObject chooses an
 * encoding from the value's runtime type. Strings, bytes, numbers, booleans and enums are written
 * inline, collections repeat the field, and maps and other objects become length-delimited nested
 * messages through registered encoders or a fallback. Nested messages are measured first by
 * swapping the shared out stream for a byte counter, so the length prefix is known before the real
 * bytes go out. A field's number comes from the Marker5 entry in its FieldDescriptor properties,
 * and each tag is that number shifted left three bits and ORed with the wire type.
 */
package com.rallevex.recgo;

import java.util.Collections;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ValueWriter implements ObjectEncoderContext {
   public static final Charset UTF_8;
   public static final FieldDescriptor KEY_FIELD;
   public static final FieldDescriptor VALUE_FIELD;
   public static final MapEntryEncoder MAP_ENTRY_ENCODER;
   /**
    * Not final: writeEncodedMessage temporarily replaces it with a counting stream, and every
    * write goes to whatever it holds at that moment.
    */
   public OutputStream out;
   /**
    * Looked up by value.getClass(), so only the exact class matches and a subclass does not pick
    * up its parent's encoder.
    */
   public final HashMap objectEncoders;
   public final HashMap valueEncoders;
   public final ExportObserver fallbackEncoder;
   /**
    * One context is reused for every value-encoder call; writeObject resets its fields before each
    * use.
    */
   public final ValueEncoderContext context;

   public ValueWriter(ByteArrayOutputStream outputStream, HashMap objectEncoders, HashMap valueEncoders, ExportObserver fallbackEncoder) {
      this.context = new ValueEncoderContext(this);
      this.out = outputStream;
      this.objectEncoders = objectEncoders;
      this.valueEncoders = valueEncoders;
      this.fallbackEncoder = fallbackEncoder;
   }

   /**
    * Throws EncodingException when the field has no Marker5 entry, so every field written by tag
    * needs that config.
    */
   public static int fieldNumber(FieldDescriptor field) {
      Marker5 protobuf = (Marker5)field.properties.get(Marker5.class);
      if (protobuf == null) {
         throw new EncodingException("Field has no @Protobuf config");
      } else {
         return ((IntTagProvider)protobuf).tag;
      }
   }

   @Override
   public final ObjectEncoderContext writeValue(FieldDescriptor field, Object value) throws IOException {
      this.writeObject(field, value, true);
      return this;
   }

   @Override
   public final ObjectEncoderContext writeInt(FieldDescriptor field, int value) throws IOException {
      this.writeInt(field, value, true);
      return this;
   }

   @Override
   public final ObjectEncoderContext writeLong(FieldDescriptor field, long value) throws IOException {
      // Unlike the other writers there is no flag here: zero is always omitted.
      if (value == 0L) {
         return this;
      } else {
         Marker5 protobuf = (Marker5)field.properties.get(Marker5.class);
         if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
         } else {
            // Tag with wire type 0 (varint): field 3 gives 3 << 3 = 24, then the value follows as
            // up to ten varint bytes.
            this.writeVarint32(((IntTagProvider)protobuf).tag << 3);
            this.writeVarint64(value);
            return this;
         }
      }
   }

   @Override
   public final ObjectEncoderContext writeBoolean(FieldDescriptor field, boolean value) throws IOException {
      this.writeInt(field, value ? 1 : 0, true);
      return this;
   }

   @Override
   public final ObjectEncoderContext writeDouble(FieldDescriptor field, double value) throws IOException {
      this.writeDouble(field, value, true);
      return this;
   }

   public final void writeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
      // With skipDefault false a zero is still written, as happens for collection elements.
      if (!skipDefault || value != 0) {
         Marker5 protobuf = (Marker5)field.properties.get(Marker5.class);
         if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
         } else {
            this.writeVarint32(((IntTagProvider)protobuf).tag << 3);
            // A negative int takes five varint bytes, since writeVarint32 shifts without sign
            // extension.
            this.writeVarint32(value);
         }
      }
   }

   public final void writeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
      // Wire type 1 with eight little-endian bytes. Because -0.0 == 0.0 in Java, negative zero is
      // also skipped when skipDefault is set.
      if (!(skipDefault && value == 0.0D)) {
         this.writeVarint32(fieldNumber(field) << 3 | 1);
         this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
      }

   }

   public final void writeObject(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
      // Null writes nothing. Checks run in order and the first match wins: Float and Double are
      // caught before the Number branch, and a Boolean reaches its own branch because it is not a
      // Number.
      if (value != null) {
         if (value instanceof CharSequence) {
            CharSequence sequence = (CharSequence)value;
            // For field 2 and "hi" this writes tag (2 << 3) | 2 = 18, length 2, then the UTF-8
            // bytes; an empty string is omitted when skipDefault is set.
            if (!skipDefault || sequence.length() != 0) {
               this.writeVarint32(fieldNumber(field) << 3 | 2);
               byte[] bytes = sequence.toString().getBytes(UTF_8);
               this.writeVarint32(bytes.length);
               this.out.write(bytes);
               return;
            }
         } else {
            if (value instanceof Collection) {
               // Every element is written under the same field with skipDefault false, so zeros
               // and empty strings are kept, while null elements write nothing.
               for (Object element : (Collection)value) {
                  this.writeObject(field, element, false);
               }

               return;
            }

            if (value instanceof Map) {
               for (Map.Entry entry : (Set<Map.Entry>)((Map)value).entrySet()) {
                  // Each entry becomes its own nested message encoded by MAP_ENTRY_ENCODER and is
                  // never skipped, even when empty.
                  this.writeEncodedMessage(MAP_ENTRY_ENCODER, field, entry, false);
               }

               return;
            }

            if (value instanceof Double) {
               this.writeDouble(field, (Double)value, skipDefault);
               return;
            }

            if (value instanceof Float) {
               float floatValue = (Float)value;
               // Wire type 5 with four little-endian bytes; a zero with skipDefault set writes
               // nothing.
               if (!skipDefault || floatValue != 0.0F) {
                  this.writeVarint32(fieldNumber(field) << 3 | 5);
                  this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                  return;
               }
            } else {
               if (value instanceof Number) {
                  // Remaining numbers such as Integer, Long, Short and Byte go out as a 64-bit
                  // varint of longValue, so a negative value takes ten bytes.
                  long longValue = ((Number)value).longValue();
                  if (skipDefault && longValue == 0L) {
                     return;
                  }

                  Marker5 protobuf = (Marker5)field.properties.get(Marker5.class);
                  if (protobuf == null) {
                     throw new EncodingException("Field has no @Protobuf config");
                  }

                  this.writeVarint32(((IntTagProvider)protobuf).tag << 3);
                  this.writeVarint64(longValue);
                  return;
               }

               if (value instanceof Boolean) {
                  this.writeInt(field, (Boolean)value ? 1 : 0, skipDefault);
                  return;
               }

               if (value instanceof byte[]) {
                  byte[] bytes = (byte[])value;
                  if (skipDefault && bytes.length == 0) {
                     return;
                  }

                  this.writeVarint32(fieldNumber(field) << 3 | 2);
                  this.writeVarint32(bytes.length);
                  this.out.write(bytes);
                  return;
               }

               // Object encoders take precedence over value encoders, which take precedence over
               // ProtoEnum and Enum handling; anything unmatched goes to fallbackEncoder.
               ExportObserver objectEncoder = (ExportObserver)this.objectEncoders.get(value.getClass());
               if (objectEncoder != null) {
                  this.writeEncodedMessage(objectEncoder, field, value, skipDefault);
                  return;
               }

               BaseListener valueEncoder = (ValueEncoder)this.valueEncoders.get(value.getClass());
               if (valueEncoder != null) {
                  ValueEncoderContext valueContext = this.context;
                  // Resets the shared context and hands it the field and skip flag before the
                  // value encoder calls into it.
                  valueContext.valueWritten = false;
                  valueContext.pendingField = field;
                  valueContext.nested = skipDefault;
                  valueEncoder.value(value, valueContext);
                  return;
               }

               if (value instanceof ProtoEnum) {
                  // ProtoEnum is checked before Enum, so an enum implementing it is written by its
                  // value rather than its ordinal; a zero is always skipped on both paths.
                  this.writeInt(field, ((ProtoEnum)value).value, true);
                  return;
               }

               if (value instanceof Enum) {
                  this.writeInt(field, ((Enum)value).ordinal(), true);
                  return;
               }

               this.writeEncodedMessage(this.fallbackEncoder, field, value, skipDefault);
               return;
            }
         }
      }

   }

   /**
    * Encodes the value twice: once into a ByteCountingStream to learn its size, then into the real
    * stream after the tag and length, so the encoder must produce the same bytes both times.
    */
   public final void writeEncodedMessage(ExportObserver objectEncoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
      ByteCountingStream byteCountingOutputStream = new ByteCountingStream();
      byteCountingOutputStream.count = 0L;
      long size;
      try {
         OutputStream originalOut = this.out;
         this.out = byteCountingOutputStream;
         try {
            objectEncoder.encode(value, this);
         } finally {
            // Restores out even when encode throws, so a failed nested encode does not leave the
            // counter installed.
            this.out = originalOut;
         }

         size = byteCountingOutputStream.count;
      } catch (Throwable e) {
         try {
            byteCountingOutputStream.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      byteCountingOutputStream.close();
      // A nested message that encodes to nothing is dropped when skipDefault is set; otherwise it
      // is still written as a tag plus length 0.
      if (skipDefault && size == 0L) {
         return;
      }

      this.writeVarint32(fieldNumber(field) << 3 | 2);
      this.writeVarint64(size);
      objectEncoder.encode(value, this);
   }

   public final void writeVarint32(int value) throws IOException {
      // Seven bits per byte, low bits first, with 0x80 marking that more bytes follow: 300 becomes
      // 0xAC then 0x02.
      for (; (value & ~0x7f) != 0L; value >>>= 7) {
         this.out.write(value & 0x7f | 0x80);
      }

      this.out.write(value & 0x7f);
   }

   public final void writeVarint64(long value) throws IOException {
      // The same scheme for 64 bits; the unsigned shift lets a negative value end after ten bytes.
      for (; (~0x7fL & value) != 0L; value >>>= 7) {
         this.out.write((int)value & 0x7f | 0x80);
      }

      this.out.write((int)value & 0x7f);
   }

   static {
      // KEY_FIELD and VALUE_FIELD carry tags 1 and 2 in unmodifiable property maps.
      UTF_8 = Charset.forName("UTF-8");
      IntTagProvider keyTag = new IntTagProvider(1);
      HashMap props = new HashMap<>();
      props.put(Marker5.class, keyTag);
      KEY_FIELD = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(props)));
      IntTagProvider valueTag = new IntTagProvider(2);
      HashMap valueProps = new HashMap<>();
      valueProps.put(Marker5.class, valueTag);
      VALUE_FIELD = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProps)));
      MAP_ENTRY_ENCODER = new MapEntryEncoder(1);
   }
}
