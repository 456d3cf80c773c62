package com.rallevex.player.ui.action;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.recgo.CameraUtils;
import com.rallevex.recgo.JsonAdapter;
import com.rallevex.recgo.JsonMapping;
import com.rallevex.recgo.JsonOptions;
import com.rallevex.recgo.JsonReader2;
import com.rallevex.recgo.JsonWriter2;
import com.rallevex.recgo.Moshi;

/**
 * TransformAction 的生成式 Moshi 适配器。
 */
public final class TransformActionJsonAdapter extends JsonAdapter<TransformAction> {

    /**
     * clipAdapter and transformAdapter are used for every field; transformAdapter is shared by
     * oldTransform and newTransform.
     */
    public final JsonAdapter<Clip> clipAdapter;
    public final JsonAdapter<com.rallevex.recgo.ClipTransform> transformAdapter;
    public final JsonOptions options;

    public TransformActionJsonAdapter(Moshi moshi) {
        // The order of these names fixes the indices 0, 1 and 2 that the switch in fromJson
        // matches.
        options = JsonOptions.of("clip", "oldTransform", "newTransform");

        Class<Clip> type = Clip.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        clipAdapter = moshi.adapter(type, emptySet, "clip");

        Class<com.rallevex.recgo.ClipTransform> transformAdapterType = com.rallevex.recgo.ClipTransform.class;
        transformAdapter = moshi.adapter(transformAdapterType, emptySet, "oldTransform");
    }

    /**
     * Reads a TransformAction from a JSON object. Keys may come in any order, unknown keys are
     * skipped, and all three fields are required and non-null.
     */
    @Override
    public TransformAction fromJson(JsonReader2 reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        
        Clip clip = null;
        com.rallevex.recgo.ClipTransform oldTransform = null;
        com.rallevex.recgo.ClipTransform newTransform = null;

        while (reader.hasNext()) {
            int index = reader.selectName(options);
            // -1 marks a key that is not listed in options; its name and value are skipped.
            if (index != -1) {
                switch (index) {
                    case 0:
                        clip = clipAdapter.fromJson(reader);
                        // An explicit null is reported as an unexpected null, which is different
                        // from a missing key.
                        if (clip == null) {
                            throw JsonMapping.unexpectedNull("clip", "clip", reader);
                        }
                        break;
                    case 1:
                        oldTransform = transformAdapter.fromJson(reader);
                        if (oldTransform == null) {
                            throw JsonMapping.unexpectedNull("oldTransform", "oldTransform", reader);
                        }
                        break;
                    case 2:
                        newTransform = transformAdapter.fromJson(reader);
                        if (newTransform == null) {
                            throw JsonMapping.unexpectedNull("newTransform", "newTransform", reader);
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

        // These checks run after endObject, so each field is known to be absent rather than null.
        if (clip == null) {
            throw JsonMapping.missingProperty("clip", "clip", reader);
        }
        if (oldTransform == null) {
            throw JsonMapping.missingProperty("oldTransform", "oldTransform", reader);
        }
        if (newTransform == null) {
            throw JsonMapping.missingProperty("newTransform", "newTransform", reader);
        }

        return new TransformAction(clip, oldTransform, newTransform);
    }

    /**
     * Writes clip, oldTransform and newTransform in a fixed order. A null value is rejected
     * instead of being written as JSON null.
     */
    @Override
    public void toJson(JsonWriter2 writer, TransformAction value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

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
        return CameraUtils.joinIntAndString(37, "GeneratedJsonAdapter(TransformAction)");
    }
}
