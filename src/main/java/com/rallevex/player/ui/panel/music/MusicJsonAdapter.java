/*
 * Converts Music to and from a JSON object with keys id, name, fileName, subtitle and durationUs;
 * the first four are required strings and durationUs is an optional long. Parsing stores each
 * known key's last value and tracks in a bitmask whether durationUs appeared. If it did, Music's
 * regular constructor is called with fixed values for the remaining parameters. If not, a
 * default-argument constructor is looked up by reflection, cached, and invoked so that Music
 * supplies its own defaults. Writing emits only the five JSON keys, so the other constructor
 * values are not carried through JSON.
 */
package com.rallevex.player.ui.panel.music;

import kotlin.jvm.internal.Reflection;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;

public final class MusicJsonAdapter extends JsonAdapter {
    /**
     * Holds the reflected default-argument constructor once it has been found; volatile makes a
     * stored value visible to other threads, and a race only repeats the lookup and stores an
     * equivalent Constructor.
     */
    public volatile Constructor constructorCache;
    public final Options options = Options.of("id", "name", "fileName", "subtitle", "durationUs");
    public final JsonAdapter stringAdapter;
    public final JsonAdapter longAdapter;

    public MusicJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "durationUs");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader2, "reader");
            // Starts at 0 so the value handed to either constructor is never null; while the mask
            // still marks durationUs as absent, Music replaces this value with its own default.
            Long l2 = 0L;
            jsonReader2.beginObject();
            // Default-argument mask: -1 while durationUs is absent, -257 once it has been read
            int i2 = -1;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            String str6 = null;
            while (jsonReader2.hasNext()) {
                int index = jsonReader2.selectName(options);
                if (index == -1) {
                    jsonReader2.skipName();
                    jsonReader2.skipValue();
                } else if (index == 0) {
                    str3 = (String) stringAdapter.fromJson(jsonReader2);
                    if (str3 == null) {
                        throw Util.unexpectedNull("id", "id", jsonReader2);
                    }
                } else if (index == 1) {
                    str4 = (String) stringAdapter.fromJson(jsonReader2);
                    if (str4 == null) {
                        throw Util.unexpectedNull("name", "name", jsonReader2);
                    }
                } else if (index == 2) {
                    str5 = (String) stringAdapter.fromJson(jsonReader2);
                    if (str5 == null) {
                        // Errors carry the property name first and the JSON key second, here
                        // remoteFileNameOrLocalUri for the key fileName; subtitle likewise maps to
                        // formattedDuration.
                        throw Util.unexpectedNull("remoteFileNameOrLocalUri", "fileName", jsonReader2);
                    }
                } else if (index == 3) {
                    str6 = (String) stringAdapter.fromJson(jsonReader2);
                    if (str6 == null) {
                        throw Util.unexpectedNull("formattedDuration", "subtitle", jsonReader2);
                    }
                } else if (index == 4) {
                    l2 = (Long) longAdapter.fromJson(jsonReader2);
                    if (l2 == null) {
                        throw Util.unexpectedNull("durationUs", "durationUs", jsonReader2);
                    }
                    // -257 is -1 with bit 8 cleared, and bit 8 stands for the ninth constructor
                    // parameter, durationUs; a cleared bit tells the default-argument constructor
                    // to keep the value passed in.
                    i2 = -257;
                }
            }
            jsonReader2.endObject();
            // Fast path: with durationUs present, this path skips reflection and passes fixed
            // values for the four middle parameters, 0.0f, true, false and an empty string, around
            // the parsed strings and duration.
            if (i2 == -257) {
                if (str3 == null) {
                    throw Util.missingProperty("id", "id", jsonReader2);
                } else if (str4 == null) {
                    throw Util.missingProperty("name", "name", jsonReader2);
                } else if (str5 == null) {
                    throw Util.missingProperty("remoteFileNameOrLocalUri", "fileName", jsonReader2);
                } else if (str6 != null) {
                    return new Music(str3, str4, str5, str6, 0.0f, true, false, "", l2.longValue());
                } else {
                    throw Util.missingProperty("formattedDuration", "subtitle", jsonReader2);
                }
            }
            Constructor constructor = this.constructorCache;
            if (constructor == null) {
                Class<Music> cls = Music.class;
                // The parameter list is Music's nine constructor types, followed by the int mask
                // and the DefaultConstructorMarker that Kotlin appends to a default-argument
                // constructor.
                constructor = cls.getDeclaredConstructor(new Class[]{String.class, String.class, String.class, String.class, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, Long.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorCache = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The required-field checks are repeated because this path is reached only when
            // durationUs was absent; for example
            // {"id":"1","name":"a","fileName":"f","subtitle":"3:00"} arrives here with mask -1.
            if (str3 == null) {
                throw Util.missingProperty("id", "id", jsonReader2);
            } else if (str4 == null) {
                throw Util.missingProperty("name", "name", jsonReader2);
            } else if (str5 == null) {
                throw Util.missingProperty("remoteFileNameOrLocalUri", "fileName", jsonReader2);
            } else if (str6 != null) {
                // Mask -1 has every bit set, so Music replaces the float, both booleans, the null
                // string and durationUs with its defaults; the trailing null fills the marker
                // slot.
                Object music = constructor.newInstance(new Object[]{str3, str4, str5, str6, Float.valueOf(0.0f), Boolean.FALSE, Boolean.FALSE, null, l2, Integer.valueOf(i2), null});
                Intrinsics.checkNotNullExpressionValue(music, "newInstance(...)");
                return (Music) music;
            } else {
                throw Util.missingProperty("formattedDuration", "subtitle", jsonReader2);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter2, Object obj) throws IOException {
        Music music = (Music) obj;
        Intrinsics.checkNotNullParameter(jsonWriter2, "writer");
        if (music != null) {
            jsonWriter2.beginObject();
            jsonWriter2.name("id");
            stringAdapter.toJson(jsonWriter2, music.getId());
            jsonWriter2.name("name");
            stringAdapter.toJson(jsonWriter2, music.getName());
            jsonWriter2.name("fileName");
            stringAdapter.toJson(jsonWriter2, music.getRemoteFileNameOrLocalUri());
            jsonWriter2.name("subtitle");
            stringAdapter.toJson(jsonWriter2, music.getFormattedDuration());
            jsonWriter2.name("durationUs");
            // durationUs is written even when it came from Music's default, so reading the output
            // back takes the fast path.
            longAdapter.toJson(jsonWriter2, Long.valueOf(music.getDurationUs()));
            jsonWriter2.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(Music)";
    }

    // Rethrows checked reflection exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
