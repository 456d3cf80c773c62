/*
 * Converts an Android MediaFormat to a JSONObject and back. On Android Q and later, toJson reads
 * every key the format reports, with the type the format records for it. On older versions it
 * finds keys by scanning the format's toString text for the names in the fixed key lists, and
 * reads each key by the type those lists give. fromJson always goes by the lists: int for intKeys,
 * a string for mime and Base64 byte buffers for the csd keys, so any other key is dropped. Most
 * conversion errors are printed and the key skipped.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.media.MediaFormat;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaFormatUtils {
    /**
     * Keys whose values are stored as int; getValueType checks this list first, so a name here
     * wins over the other lists.
     */
    public static final List intKeys = CollectionsKt.listOf((Object[]) new String[]{"max-bitrate", "crop-right", "profile", "bitrate", "priority", "intra-refresh-period", "color-standard", "color-transfer", "crop-bottom", "prepend-sps-pps-to-idr-frames", "video-qp-average", "crop-left", "width", "bitrate-mode", "color-range", "crop-top", "frame-rate", "height", "what", "sample-rate", "level", "channel-count"});
    public static final List sharedKeys = CollectionsKt.emptyList();
    public static final List alternateKeys = sharedKeys;
    public static final List stringKeys = CollectionsKt.listOf("mime");
    /**
     * Codec-specific data keys, carried in JSON as Base64 text without line breaks.
     */
    public static final List bufferKeys = CollectionsKt.listOf((Object[]) new String[]{"csd-1", "csd-0"});

    /**
     * Builds a new MediaFormat from JSON such as toJson writes. Each setter is chosen by
     * getValueType of the key, not by the JSON value's own type.
     */
    public static MediaFormat fromJson(JSONObject jSONObject) throws JSONException {
        MediaFormat mediaFormat = new MediaFormat();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            Object obj = jSONObject.get(next);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intrinsics.checkNotNull(next);
                Intrinsics.checkNotNull(obj);
                try {
                    int valueType = getValueType(next);
                    if (valueType == 1) {
                        // org.json gives an Integer for a whole number that fits in 32 bits and a
                        // Long for a bigger one, so an out-of-range value fails this cast. The
                        // exception is printed and the loop moves on to the next key.
                        mediaFormat.setInteger(next, ((Integer) obj).intValue());
                    } else if (valueType == 2) {
                        mediaFormat.setLong(next, ((Long) obj).longValue());
                    } else if (valueType != 3) {
                        if (valueType == 4) {
                            mediaFormat.setString(next, (String) obj);
                        } else if (valueType == 5) {
                            // The wrapped buffer has position 0 and its limit at the decoded
                            // length, matching what getBufferAsBase64 encoded; for example, 12
                            // Base64 characters give a 9-byte buffer.
                            mediaFormat.setByteBuffer(next, java.nio.ByteBuffer.wrap(Base64.decode((String) obj, Base64.NO_WRAP)));
                        }
                    } else {
                        mediaFormat.setFloat(next, ((Float) obj).floatValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intrinsics.checkNotNull(next);
                Intrinsics.checkNotNull(obj);
                try {
                    int valueType2 = getValueType(next);
                    if (valueType2 != 0) {
                        if (valueType2 == 1) {
                            mediaFormat.setInteger(next, ((Integer) obj).intValue());
                        } else if (valueType2 == 2) {
                            mediaFormat.setLong(next, ((Long) obj).longValue());
                        } else if (valueType2 != 3) {
                            if (valueType2 == 4) {
                                mediaFormat.setString(next, (String) obj);
                            } else if (valueType2 == 5) {
                                mediaFormat.setByteBuffer(next, java.nio.ByteBuffer.wrap(Base64.decode((String) obj, Base64.NO_WRAP)));
                            }
                        } else {
                            mediaFormat.setFloat(next, ((Float) obj).floatValue());
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return mediaFormat;
    }

    /**
     * Adds each name from list whose text followed by an equals sign appears anywhere in str. This
     * is a plain substring test: if str holds max-bitrate=, the bitrate name matches too, even
     * when the format has no bitrate entry. putKeyLegacy then fails to read that key and skips it
     * through its catch.
     */
    public static final void addMatchingKeys(String str, HashSet hashSet, List list) {
        for (String str2 : (List<String>) list) {
            if (StringsKt.contains(str, str2 + "=", false)) {
                hashSet.add(str2);
            }
        }
    }

    /**
     * Below Android Q, MediaFormat has no getKeys, so the key set is taken from the toString text,
     * and only names in the lists can be found.
     */
    public static HashSet collectKeys(MediaFormat mediaFormat) {
        String obj = mediaFormat.toString();
        Intrinsics.checkNotNullExpressionValue(obj, "toString(...)");
        HashSet hashSet = new HashSet();
        addMatchingKeys(obj, hashSet, intKeys);
        addMatchingKeys(obj, hashSet, sharedKeys);
        addMatchingKeys(obj, hashSet, alternateKeys);
        addMatchingKeys(obj, hashSet, stringKeys);
        addMatchingKeys(obj, hashSet, bufferKeys);
        return hashSet;
    }

    /**
     * Copies the bytes from position to limit, then restores position and limit so the format's
     * buffer reads the same afterwards. It returns null when the key has no buffer, and the caller
     * then leaves that key out.
     */
    public static String getBufferAsBase64(MediaFormat mediaFormat, String str) {
        java.nio.ByteBuffer byteBuffer = mediaFormat.getByteBuffer(str);
        if (byteBuffer == null) {
            return null;
        }
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        byte[] bArr = new byte[byteBuffer.remaining()];
        byteBuffer.get(bArr);
        byteBuffer.position(position);
        byteBuffer.limit(limit);
        return Base64.encodeToString(bArr, Base64.NO_WRAP);
    }

    /**
     * Apart from a null format, errors are printed and the JSON object built so far is returned.
     */
    public static JSONObject toJson(MediaFormat mediaFormat) {
        Intrinsics.checkNotNullParameter(mediaFormat, "mediaFormat");
        JSONObject jSONObject = new JSONObject();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // getKeys exists from Android Q on and lists every key that is set, so keys
                // outside the fixed lists are kept on this path.
                for (String str : mediaFormat.getKeys()) {
                    Intrinsics.checkNotNull(str);
                    putKey(mediaFormat, jSONObject, str);
                }
            } else {
                Iterator it2 = collectKeys(mediaFormat).iterator();
                while (it2.hasNext()) {
                    putKeyLegacy(mediaFormat, jSONObject, (String) it2.next());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Maps a key to a type code: 1 for intKeys, 4 for stringKeys, 5 for bufferKeys and 0 for
     * anything else. For example, width gives 1, mime gives 4, csd-0 gives 5 and durationUs gives
     * 0.
     */
    public static int getValueType(String str) {
        if (intKeys.contains(str)) {
            return 1;
        }
        sharedKeys.contains(str);
        alternateKeys.contains(str);
        if (stringKeys.contains(str)) {
            return 4;
        }
        return bufferKeys.contains(str) ? 5 : 0;
    }

    /**
     * Picks the getter from the type MediaFormat records for the key, so the JSON value keeps that
     * type. A key holding a null value is written as JSONObject.NULL and so stays present in the
     * JSON.
     */
    public static void putKey(MediaFormat mediaFormat, JSONObject jSONObject, String str) {
        try {
            Object obj;
            int valueTypeForKey = mediaFormat.getValueTypeForKey(str);
            if (valueTypeForKey == MediaFormat.TYPE_NULL) {
                obj = JSONObject.NULL;
            } else if (valueTypeForKey == MediaFormat.TYPE_INTEGER) {
                obj = Integer.valueOf(mediaFormat.getInteger(str));
            } else if (valueTypeForKey == MediaFormat.TYPE_LONG) {
                obj = Long.valueOf(mediaFormat.getLong(str));
            } else if (valueTypeForKey != MediaFormat.TYPE_FLOAT) {
                if (valueTypeForKey == MediaFormat.TYPE_STRING) {
                    obj = mediaFormat.getString(str);
                } else if (valueTypeForKey != MediaFormat.TYPE_BYTE_BUFFER) {
                    obj = Log.e("hI", "Invalid value type for key: " + str);
                } else {
                    obj = getBufferAsBase64(mediaFormat, str);
                }
            } else {
                obj = Float.valueOf(mediaFormat.getFloat(str));
            }
            if (obj != null) {
                jSONObject.put(str, obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like putKey, but the type comes from the fixed key lists because older versions can't
     * report it. Reading a key the format doesn't hold throws inside the try, and that key is
     * skipped.
     */
    public static void putKeyLegacy(MediaFormat mediaFormat, JSONObject jSONObject, String str) {
        Object obj;
        try {
            int valueType = getValueType(str);
            if (valueType == 0) {
                obj = JSONObject.NULL;
            } else if (valueType == 1) {
                obj = Integer.valueOf(mediaFormat.getInteger(str));
            } else if (valueType == 2) {
                obj = Long.valueOf(mediaFormat.getLong(str));
            } else if (valueType != 3) {
                if (valueType == 4) {
                    obj = mediaFormat.getString(str);
                } else if (valueType != 5) {
                    obj = Log.e("hI", "Invalid value type for key: " + str);
                } else {
                    obj = getBufferAsBase64(mediaFormat, str);
                }
            } else {
                obj = Float.valueOf(mediaFormat.getFloat(str));
            }
            if (obj != null) {
                jSONObject.put(str, obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
