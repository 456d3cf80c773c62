/*
 * Converts an edit-text action between JSON and EditTextAction, where newClip is required and
 * oldClip may be absent or null. fromJson records in a default-argument mask whether oldClip
 * appeared. If it did, the public two-argument constructor is used. Otherwise a reflective
 * constructor that takes the mask and a marker is looked up once, cached and called, so the
 * class's own default fills oldClip. toJson always writes both names.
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

import java.lang.reflect.Constructor;

public final class EditTextActionJsonAdapter extends JsonAdapter {
    /**
     * This is filled lazily on the first read that lacks oldClip, and it is volatile so other
     * threads see the constructor once it is stored; a race only repeats the lookup.
     */
    public volatile Constructor constructorCache;
    public final JsonAdapter newClipAdapter;
    public final Options options;

    public final JsonAdapter oldClipAdapter;

    public EditTextActionJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = Options.of("oldClip", "newClip");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.oldClipAdapter = moshi.adapter(Clip.class, emptySet, "oldClip");
        this.newClipAdapter = moshi.adapter(Clip.class, emptySet, "newClip");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, including checked reflection exceptions, escape
        // fromJson unchanged under its declared IOException signature.
        throw (T) thrown;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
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
                                throw Util.unexpectedNull("newClip", "newClip", reader);
                            }
                        }
                    } else {
                        // Unlike newClip there is no null check here, so an explicit null oldClip
                        // is accepted and still marks the property as present.
                        oldClip = (Clip) oldClipJsonAdapter.fromJson(reader);
                        i = -2;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            if (i == -2) {
                if (newClip == null) {
                    throw Util.missingProperty("newClip", "newClip", reader);
                }
                return new EditTextAction(oldClip, newClip);
            }
            Constructor constructor = this.constructorCache;
            if (constructor == null) {
                // The extra int and marker parameters belong to the constructor generated for
                // default arguments, and the marker argument is passed as null.
                constructor = EditTextAction.class.getDeclaredConstructor(Clip.class, Clip.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorCache = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // newClip is verified only after the constructor lookup, so a read with newClip
            // missing still fills the cache before it fails.
            if (newClip == null) {
                throw Util.missingProperty("newClip", "newClip", reader);
            }
            // Example: {"newClip":{…}} leaves the mask at -1, so oldClip takes its declared
            // default while newClip is the value that was read.
            Object instance = constructor.newInstance(oldClip, newClip, Integer.valueOf(i), null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (EditTextAction) instance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        EditTextAction editTextAction = (EditTextAction) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (editTextAction == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("oldClip");
        this.oldClipAdapter.toJson(writer, editTextAction.getOldClip());
        writer.name("newClip");
        this.newClipAdapter.toJson(writer, editTextAction.getNewClip());
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(EditTextAction)";
    }
}
