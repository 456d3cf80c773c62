/*
 * A Gson type adapter whose behavior is chosen by an integer kind. Kind 0 reads and writes JSON
 * numbers as Double, kind 1 as Float, and any other kind skips incoming values and writes null.
 * For the numeric kinds, JSON null maps to Java null in both directions, and outgoing values pass
 * through JsonConverter.checkFinite before they are emitted.
 */
package com.rallevex.recgo;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NumberTypeAdapter extends BaseTypeAdapter {
    // 0 handles doubles, 1 handles floats, any other kind skips values and writes null.
    public final int kind;

    public NumberTypeAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        // Only kind 2 has its own name; every other kind uses the inherited toString.
        switch (kind) {
            case 2:
                return "AnonymousOrNonStaticLocalClassAdapter";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 0: {
                Double d;
                // The null token must be consumed with nextNull, because nextDouble does not
                // accept a NULL token.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    d = null;
                } else {
                    d = jsonReader.nextDouble();
                }
                return d;
            }
            case 1: {
                Number number;
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    number = null;
                } else {
                    // Reads a double and narrows it, so 0.1 becomes the nearest float, about
                    // 0.100000001.
                    number = Float.valueOf((float) jsonReader.nextDouble());
                }
                return number;
            }
            default:
                // skipValue consumes the whole value, nested arrays and objects included, so the
                // reader stays positioned for the next token.
                jsonReader.skipValue();
                return null;
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        switch (kind) {
            case 0: {
                Number number = (Number) value;
                if (number == null) {
                    jsonWriter.nullValue();
                } else {
                    double doubleValue = number.doubleValue();
                    JsonConverter.checkFinite(doubleValue);
                    jsonWriter.value(doubleValue);
                }
                return;
            }
            case 1: {
                Number number = (Number) value;
                if (number == null) {
                    jsonWriter.nullValue();
                } else {
                    float floatValue = number.floatValue();
                    JsonConverter.checkFinite(floatValue);
                    // Reuses the instance when it is already a Float and otherwise boxes the
                    // narrowed value. For example, a Double 2.5 is written as Float 2.5.
                    jsonWriter.value(number instanceof Float ? number : Float.valueOf(floatValue));
                }
                return;
            }
            default:
                jsonWriter.nullValue();
                return;
        }
    }
}
