/*
 * Converts StickerList to and from a JSON object with one field, "list", and hands the array
 * itself to a List<ItemState> adapter taken from the Moshi instance. fromJson walks the object's
 * names, skips unknown ones and builds the StickerList only after the object is closed. A null or
 * absent "list" raises an error naming both the property "stickers" and the JSON name "list".
 * toJson writes that same single field and rejects a null value.
 */
package com.rallevex.player.ui.panel.sticker;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Types;
import com.rallevex.recgo.ItemState;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.List;

public final class StickerListJsonAdapter extends JsonAdapter<StickerList> {
    public final JsonAdapter<List<ItemState>> listAdapter;
    public final Options options;

    public StickerListJsonAdapter(Moshi moshi) {
        // Options pre-encodes the one accepted name, so selectName returns 0 for "list" and -1 for
        // any other name.
        Options options = Options.of("list");
        this.options = options;
        JsonAdapter<List<ItemState>> adapter = moshi.adapter(Types.newParameterizedType(List.class, ItemState.class), EmptySet.INSTANCE, "stickers");
        this.listAdapter = adapter;
    }

    public StickerList fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Stays null until "list" is read; if the key appears twice, the later value replaces the
        // earlier one.
        List<ItemState> list = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName != 0) {
                continue;
            } else {
                list = (List) this.listAdapter.fromJson(reader);
                if (list == null) {
                    throw Util.unexpectedNull("stickers", "list", reader);
                }
            }
        }
        reader.endObject();
        if (list != null) {
            return new StickerList(list);
        }
        throw Util.missingProperty("stickers", "list", reader);
    }

    public void toJson(JsonWriter writer, StickerList stickerList) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (stickerList != null) {
            writer.beginObject();
            writer.name("list");
            this.listAdapter.toJson(writer, stickerList.stickers);
            writer.endObject();
            return;
        }
        // A null StickerList is never written as JSON null here; callers needing that must wrap
        // the adapter with nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(StickerList)";
    }
}
