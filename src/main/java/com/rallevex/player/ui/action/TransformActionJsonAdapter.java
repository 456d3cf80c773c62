/*
 * Converts a TransformAction to and from a JSON object with the keys clip, oldTransform and
 * newTransform, using one Clip adapter and one ClipTransform adapter that the constructor obtains
 * from Moshi. fromJson reads the keys in any order into local variables, skips unknown keys, and
 * constructs the action only after the object ends and all three values are present. toJson writes
 * the same three keys in a fixed order, so its output reads back through fromJson.
 */
package com.rallevex.player.ui.action;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

/**
 * TransformAction 的生成式 Moshi 适配器。
 */
public final class TransformActionJsonAdapter extends JsonAdapter<TransformAction> {

    public final JsonAdapter<Clip> clipAdapter;
    public final JsonAdapter<com.rallevex.recgo.ClipTransform> transformAdapter;
    public final Options options;

    public TransformActionJsonAdapter(Moshi moshi) {
        // Indexes follow this order: clip is 0, oldTransform is 1 and newTransform is 2, so
        // reordering these keys means changing the switch in fromJson too.
        options = Options.of("clip", "oldTransform", "newTransform");

        Class<Clip> type = Clip.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        clipAdapter = moshi.adapter(type, emptySet, "clip");

        Class<com.rallevex.recgo.ClipTransform> transformAdapterType = com.rallevex.recgo.ClipTransform.class;
        // Both transform fields share this adapter because they have the same type.
        transformAdapter = moshi.adapter(transformAdapterType, emptySet, "oldTransform");
    }

    @Override
    public TransformAction fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        
        Clip clip = null;
        com.rallevex.recgo.ClipTransform oldTransform = null;
        com.rallevex.recgo.ClipTransform newTransform = null;

        while (reader.hasNext()) {
            // A result of -1 marks a key outside options, and the else branch discards that name
            // and its value so extra keys do not fail the read.
            int index = reader.selectName(options);
            if (index != -1) {
                switch (index) {
                    case 0:
                        clip = clipAdapter.fromJson(reader);
                        if (clip == null) {
                            // A key that is present with a JSON null value fails at once with a
                            // JsonDataException that names the field.
                            throw Util.unexpectedNull("clip", "clip", reader);
                        }
                        break;
                    case 1:
                        oldTransform = transformAdapter.fromJson(reader);
                        if (oldTransform == null) {
                            throw Util.unexpectedNull("oldTransform", "oldTransform", reader);
                        }
                        break;
                    case 2:
                        newTransform = transformAdapter.fromJson(reader);
                        if (newTransform == null) {
                            throw Util.unexpectedNull("newTransform", "newTransform", reader);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();

        // All three values are required, and an absent key throws here, so the constructor's
        // non-null checks never receive a null from this path.
        if (clip == null) {
            throw Util.missingProperty("clip", "clip", reader);
        }
        if (oldTransform == null) {
            throw Util.missingProperty("oldTransform", "oldTransform", reader);
        }
        if (newTransform == null) {
            throw Util.missingProperty("newTransform", "newTransform", reader);
        }

        return new TransformAction(clip, oldTransform, newTransform);
    }

    @Override
    public void toJson(JsonWriter writer, TransformAction value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Keys are written under the same names that fromJson matches, so renaming one side alone
        // breaks the round trip.
        writer.beginObject();
        writer.name("clip");
        clipAdapter.toJson(writer, value.clip);
        writer.name("oldTransform");
        transformAdapter.toJson(writer, value.oldTransform);
        writer.name("newTransform");
        transformAdapter.toJson(writer, value.newTransform);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(TransformAction)";
    }
}
