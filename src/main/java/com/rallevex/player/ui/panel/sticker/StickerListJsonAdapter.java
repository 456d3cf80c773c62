package com.rallevex.player.ui.panel.sticker;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.recgo.Analytics3;
import com.rallevex.recgo.CameraUtils;
import com.rallevex.recgo.ItemState;
import com.rallevex.recgo.JsonAdapter;
import com.rallevex.recgo.JsonMapping;
import com.rallevex.recgo.JsonOptions;
import com.rallevex.recgo.JsonReader2;
import com.rallevex.recgo.JsonWriter2;
import com.rallevex.recgo.Moshi;

import java.util.List;

/**
 * Reads and writes StickerList as an object with one required "list" key; unknown keys are
 * skipped.
 */
public final class StickerListJsonAdapter extends JsonAdapter<StickerList> {
    public final JsonAdapter<List<ItemState>> listAdapter;
    public final JsonOptions options;

    public StickerListJsonAdapter(Moshi moshi) {
        // Option index 0 maps to "list"; selectName returns that index or -1 for any other key.
        JsonOptions options = JsonOptions.of("list");
        this.options = options;
        JsonAdapter<List<ItemState>> adapter = moshi.adapter(Analytics3.newParameterizedType(List.class, ItemState.class), EmptySet.INSTANCE, "stickers");
        this.listAdapter = adapter;
    }

    public StickerList fromJson(JsonReader2 reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<ItemState> list = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // Unknown keys must be skipped as a name and a value, or the reader would stop on the
            // next token.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName != 0) {
                continue;
            } else {
                // An explicit JSON null for "list" fails at once rather than being reported later
                // as missing.
                list = (List) this.listAdapter.fromJson(reader);
                if (list == null) {
                    throw JsonMapping.unexpectedNull("stickers", "list", reader);
                }
            }
        }
        reader.endObject();
        // Reaching here with no list means the key never appeared, which is reported as a missing
        // property.
        if (list != null) {
            return new StickerList(list);
        }
        throw JsonMapping.missingProperty("stickers", "list", reader);
    }

    public void toJson(JsonWriter2 writer, StickerList stickerList) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused; nullable output needs the nullSafe wrapper named in the
        // message.
        if (stickerList != null) {
            writer.beginObject();
            writer.name("list");
            this.listAdapter.toJson(writer, stickerList.stickers);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return CameraUtils.joinIntAndString(33, "GeneratedJsonAdapter(StickerList)");
    }
}
