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

import java.lang.reflect.Constructor;

/**
 * Reads and writes an EditTextAction from the keys oldClip and newClip; newClip is required and
 * non-null, oldClip may be null or absent.
 */
public final class EditTextActionJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorCache;
    public final JsonAdapter newClipAdapter;
    public final JsonOptions options;

    public final JsonAdapter oldClipAdapter;

    public EditTextActionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        super();
        this.options = JsonOptions.of("oldClip", "newClip");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.oldClipAdapter = moshi.adapter(Clip.class, emptySet, "oldClip");
        this.newClipAdapter = moshi.adapter(Clip.class, emptySet, "newClip");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Object fromJson(JsonReader2 reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Clip oldClip = null;
            Clip newClip = null;
            // Default-argument mask; -2 means oldClip was present.
            int i = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    JsonAdapter oldClipJsonAdapter = this.oldClipAdapter;
                    if (index != 0) {
                        JsonAdapter newClipJsonAdapter = this.newClipAdapter;
                        if (index == 1) {
                            newClip = (Clip) newClipJsonAdapter.fromJson(reader);
                            if (newClip == null) {
                                throw JsonMapping.unexpectedNull("newClip", "newClip", reader);
                            }
                        }
                    } else {
                        // A JSON null is accepted for oldClip and stored as is, unlike newClip.
                        oldClip = (Clip) oldClipJsonAdapter.fromJson(reader);
                        i = -2;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // With oldClip present the plain two-argument constructor is enough; otherwise the
            // synthetic defaults constructor has to fill in oldClip.
            if (i == -2) {
                if (newClip == null) {
                    throw JsonMapping.missingProperty("newClip", "newClip", reader);
                }
                return new EditTextAction(oldClip, newClip);
            }
            // The reflective constructor is looked up once and cached in a volatile field;
            // concurrent first calls may each look it up, which only repeats the same lookup.
            Constructor constructor = this.constructorCache;
            if (constructor == null) {
                constructor = EditTextAction.class.getDeclaredConstructor(Clip.class, Clip.class, Integer.TYPE, JsonMapping.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorCache = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            if (newClip == null) {
                throw JsonMapping.missingProperty("newClip", "newClip", reader);
            }
            // Passes the mask -1 so the constructor's default for oldClip is used, with a null for
            // the marker argument.
            Object instance = constructor.newInstance(oldClip, newClip, Integer.valueOf(i), null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (EditTextAction) instance;
        } catch (Throwable thrown) {
            // Checked reflection exceptions, and the mapping exceptions too, leave unchanged and
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter2 writer, Object value) {
        EditTextAction editTextAction = (EditTextAction) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (editTextAction == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("oldClip");
        this.oldClipAdapter.toJson(writer, editTextAction.oldClip);
        writer.name("newClip");
        this.newClipAdapter.toJson(writer, editTextAction.newClip);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return CameraUtils.joinIntAndString(36, "GeneratedJsonAdapter(EditTextAction)");
    }
}
