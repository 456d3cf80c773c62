/*
 * Writes Java objects as JSON through an Android JsonWriter wrapped around the given Writer.
 * encodeValue picks the output form from the value's runtime type and recurses into array,
 * collection and map elements, while named fields go through encodeNamedValue, which writes the
 * member name and then the value. For other classes it looks up an object encoder or value encoder
 * by exact class, and object encoders receive this instance as their context and call its write
 * methods back, so nesting runs through the same JsonWriter. Every write method returns this for
 * chaining.
 */
package com.rallevex.recgo;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 这是一个JSON值编码器，它编码JSON值
 */
public final class JsonValueEncoder implements ObjectEncoderContext, StructuredWriter {
    /**
     * Encoders keyed by exact Class whose output encodeValue wraps in braces; a subclass of a
     * registered class does not match.
     */
    public final Map objectEncoders;
    /**
     * Encoders keyed by exact Class that write a bare value with no surrounding braces.
     */
    public final Map valueEncoders;
    /**
     * Used for any object no other rule handles; it writes into a JSON object that encodeValue
     * opens and closes around it.
     */
    public final ExportObserver fallbackEncoder;
    public final boolean ignoreNulls;
    public final JsonWriter writer;
    /**
     * ensureActive throws only when this is false; the constructor sets it to true and the field
     * is final.
     */
    public final boolean isActive;

    public JsonValueEncoder(
            Writer writer,
            HashMap objectEncoders,
            HashMap valueEncoders,
            DefaultObjectEncoder fallbackEncoder,
            boolean ignoreNullValues) {
        this.isActive = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNullValues;
    }


    /**
     * With ignoreNulls set, a null value writes neither the name nor a value, so the member is
     * left out; otherwise a null becomes name: null. A non-null value writes the name first, as
     * JsonWriter requires inside an object, then goes through encodeValue.
     */
    public final JsonValueEncoder encodeNamedValue(Object value, String name) throws IOException {
        if (this.ignoreNulls) {
            if (value == null) {
                return this;
            } else {
                this.ensureActive();
                this.writer.name(name);
                return this.encodeValue(value);
            }
        } else {
            this.ensureActive();
            this.writer.name(name);
            if (value == null) {
                this.writer.nullValue();
                return this;
            } else {
                return this.encodeValue(value);
            }
        }
    }

    @Override
    public final ObjectEncoderContext writeValue(FieldDescriptor field, Object value) throws IOException {
        // encodeNamedValue takes the value first and the name second.
        return this.encodeNamedValue(value, field.name);
    }

    /**
     * Encodes a double with the specified field.
     * @param field 字段
     * @param value 值
     * @return JsonValueEncoder 实例
     * @throws IOException IO 异常
     */
    @Override
    public final ObjectEncoderContext writeDouble(FieldDescriptor field, double value) throws IOException {
        String name = field.name;
        this.ensureActive();
        this.writer.name(name);
        this.ensureActive();
        // JsonWriter rejects NaN and infinite doubles with IllegalArgumentException unless it is
        // lenient, and nothing shown here makes it lenient.
        this.writer.value(value);
        return this;
    }

    /**
     * Writes an int field.
     * @param field 字段
     * @param value 值
     * @return JsonValueEncoder 实例
     * @throws IOException IO 异常
     */
    @Override
    public final ObjectEncoderContext writeInt(FieldDescriptor field, int value) throws IOException {
        String name = field.name;
        this.ensureActive();
        this.writer.name(name);
        this.ensureActive();
        this.writer.value(value);
        return this;
    }

    /**
     * Writes a long field.
     * @param field 字段
     * @param value 值
     * @return JsonValueEncoder 实例
     * @throws IOException IO 异常
     */
    @Override
    public final ObjectEncoderContext writeLong(FieldDescriptor field, long value) throws IOException {
        String name = field.name;
        this.ensureActive();
        this.writer.name(name);
        this.ensureActive();
        this.writer.value(value);
        return this;
    }

    /**
     * Writes a boolean field.
     * @param field 字段
     * @param value 值
     * @return JsonValueEncoder 实例
     * @throws IOException IO 异常
     */
    @Override
    public final ObjectEncoderContext writeBoolean(FieldDescriptor field, boolean value) throws IOException {
        String name = field.name;
        this.ensureActive();
        this.writer.name(name);
        this.ensureActive();
        this.writer.value(value);
        return this;
    }

    /**
     * Writes a JSON encoded value to the output stream.
     * @param value 值
     * @return JsonValueEncoder 实例
     * @throws IOException IO 异常
     */
    @Override
    public final StructuredWriter writeBoolean(boolean value) throws IOException {
        this.ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final StructuredWriter writeName(String name) throws IOException {
        this.ensureActive();
        this.writer.value(name);
        return this;
    }

    public final void ensureActive() {
        if (!this.isActive) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: null, Number, arrays, Collection, Map,
     * registered object encoder, registered value encoder, enum, then the fallback. Because
     * Number, Collection and Map come first, a registered encoder for such a class is never
     * consulted.
     */
    public final JsonValueEncoder encodeValue(Object value) throws IOException {
        JsonWriter writer = this.writer;
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Number) {
            Number number = (Number) value;
            writer.value(number);
        } else if (value.getClass().isArray()) {
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                this.ensureActive();
                // Base64 flag 2 is NO_WRAP, so the string has no line breaks; bytes {1, 2, 3}
                // become "AQID". A byte[] is written as one string, not as a JSON array.
                writer.value(Base64.encodeToString(bytes, 2));
            } else {
                // Primitive arrays are written element by element directly; Number[] and Object[]
                // elements go back through encodeValue, so nested arrays, maps and objects are
                // handled recursively.
                writer.beginArray();
                int length;
                if (value instanceof int[]) {
                    int[] ints = (int[]) value;
                    length = ints.length;
                    for (int i = 0; i < length; i++) {
                        writer.value(ints[i]);
                    }
                } else if (value instanceof long[]) {
                    long[] longs = (long[]) value;
                    length = longs.length;
                    for (int i = 0; i < length; i++) {
                        long item = longs[i];
                        this.ensureActive();
                        writer.value(item);
                    }
                } else if (value instanceof double[]) {
                    double[] doubles = (double[]) value;
                    length = doubles.length;
                    for (int i = 0; i < length; i++) {
                        writer.value(doubles[i]);
                    }
                } else if (value instanceof boolean[]) {
                    boolean[] booleans = (boolean[]) value;
                    length = booleans.length;
                    for (int i = 0; i < length; i++) {
                        writer.value(booleans[i]);
                    }
                } else if (value instanceof Number[]) {
                    Number[] numbers = (Number[]) value;
                    length = numbers.length;
                    for (int i = 0; i < length; i++) {
                        this.encodeValue(numbers[i]);
                    }
                } else {
                    Object[] objects = (Object[]) value;
                    length = objects.length;
                    for (int i = 0; i < length; i++) {
                        this.encodeValue(objects[i]);
                    }
                }
                writer.endArray();
            }
        } else if (value instanceof Collection) {
            Collection collection = (Collection) value;
            writer.beginArray();
            // Elements are written in the collection's own iteration order.
            for (Object item : collection) {
                this.encodeValue(item);
            }
            this.writer.endArray();
        } else if (value instanceof Map) {
            Map map = (Map) value;
            writer.beginObject();
            Set entries = map.entrySet();
            // Entries appear in the map's iteration order; with ignoreNulls set, entries with null
            // values are omitted.
            for (Object item : entries) {
                Map.Entry entry = (Map.Entry) item;
                Object key = entry.getKey();
                try {
                    String name = (String) key;
                    this.encodeNamedValue(entry.getValue(), name);
                } catch (ClassCastException e) {
                    String message = String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass());
                    throw new EncodingException(message, e);
                }
            }
            writer.endObject();
        } else {
            ExportObserver objectEncoder = (ExportObserver) this.objectEncoders.get(value.getClass());
            ValueSerializer valueEncoder;
            // Object encoders take priority over value encoders when a class is registered in both
            // maps.
            if (objectEncoder != null) {
                writer.beginObject();
                objectEncoder.encode(value, this);
                writer.endObject();
            } else if (
                    (valueEncoder = (ValueSerializer) this.valueEncoders.get(value.getClass())) != null) {
                valueEncoder.encode(value, this);
            } else if (value instanceof Enum) {
                // An enum implementing NumberedEnum is written as its number, any other enum as
                // its constant name, e.g. a constant RED becomes "RED".
                if (value instanceof com.google.firebase.encoders.json.NumberedEnum) {
                    int number = ((com.google.firebase.encoders.json.NumberedEnum) value).getNumber();
                    this.ensureActive();
                    writer.value(number);
                } else {
                    String name = ((Enum) value).name();
                    this.ensureActive();
                    writer.value(name);
                }
            } else {
                writer.beginObject();
                this.fallbackEncoder.encode(value, this);
                writer.endObject();
            }
        }
        return this;
    }

}
