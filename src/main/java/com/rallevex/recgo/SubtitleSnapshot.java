/*
 * Subtitle built from a CueLayoutTree plus maps of styles, regions and Base64-encoded images. The
 * constructor gathers the tree's event times into a sorted, duplicate-free array that backs the
 * event-time queries. getCues asks the tree for the image and text cues active at a time and
 * applies styles. It then turns each cue into an ExoPlayer Cue positioned by its CueRegion,
 * tidying text whitespace first. Images come before text in the returned list, and text cues
 * follow the key order of a TreeMap.
 */
package com.rallevex.recgo;

import java.util.Collections;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class SubtitleSnapshot implements Subtitle {
    public final CueLayoutTree cueLayouts;
    /**
     * Region lookup keyed by the ids the tree reports; getCues requires an entry for every cue it
     * builds.
     */
    public final HashMap cueLayoutMap;
    public final Map cueStyles;
    public final long[] eventTimes;
    /**
     * Image data as Base64 strings, keyed by the second value of each image cue pair.
     */
    public final HashMap encodedBitmaps;

    public SubtitleSnapshot(CueLayoutTree cueLayoutTree, HashMap hashMap, HashMap hashMap2, HashMap hashMap3) {
        this.cueLayouts = cueLayoutTree;
        this.cueLayoutMap = hashMap2;
        this.encodedBitmaps = hashMap3;
        this.cueStyles = Collections.unmodifiableMap(hashMap);
        TreeSet treeSet = new TreeSet();
        int i = 0;
        // The TreeSet sorts the times and removes duplicates, so eventTimes is strictly ascending,
        // as the binary search in getNextEventTimeIndex needs.
        cueLayoutTree.getEventTimes(treeSet, false);
        long[] jArr = new long[treeSet.size()];
        Iterator it = treeSet.iterator();
        while (it.hasNext()) {
            jArr[i] = (Long) it.next();
            i++;
        }
        this.eventTimes = jArr;
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public final List getCues(long j) {
        CueLayoutTree cueLayoutTree = this.cueLayouts;
        ArrayList bitmapCues = new ArrayList();
        cueLayoutTree.getBitmapCues(j, cueLayoutTree.rootId, bitmapCues);
        TreeMap textCues = new TreeMap();
        cueLayoutTree.getTextCues(j, false, cueLayoutTree.rootId, textCues);
        cueLayoutTree.applyStyles(j, this.cueStyles, this.cueLayoutMap, cueLayoutTree.rootId, textCues);
        ArrayList arrayList = new ArrayList();
        Iterator it = bitmapCues.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String str = (String) this.encodedBitmaps.get(pair.second);
            // Image cues with no stored data are dropped rather than failing.
            if (str == null) {
                continue;
            }
            // Flag 0 is Base64.DEFAULT. BitmapFactory returns null for bytes it cannot decode, and
            // that null is passed on to the builder.
            byte[] decode = Base64.decode(str, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            CueRegion region = (CueRegion) this.cueLayoutMap.get(pair.first);
            // A missing region throws here and aborts the whole getCues call.
            Assertions.checkNotNull(region);
            // Image cues use a fractional line and a start position anchor. Region fields map as
            // written: x to position, y to line, height to line anchor, rotation to size, scale to
            // bitmap height and zIndex to vertical type.
            arrayList.add(new Cue.Builder().setBitmap(bitmap).setPosition(region.x).setPositionAnchor(0).setLine(region.y, 0).setLineAnchor(region.height).setSize(region.rotation).setBitmapHeight(region.scale).setVerticalType(region.zIndex).build());
        }
        Iterator it2 = textCues.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            CueRegion textRegion = (CueRegion) this.cueLayoutMap.get(entry.getKey());
            Assertions.checkNotNull(textRegion);
            Cue.Builder builder = (Cue.Builder) entry.getValue();
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) Assertions.checkNotNull(builder.getText());
            // Text covered by CueSpan markers is cut out before whitespace is tidied.
            CueSpan[] cueSpanArr = (CueSpan[]) spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), CueSpan.class);
            for (CueSpan cueSpan : cueSpanArr) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(cueSpan), spannableStringBuilder.getSpanEnd(cueSpan), (CharSequence) "");
            }
            // Collapses each run of spaces to one. For "a   b", i is 1, the run ends at 4 and two
            // characters are deleted, giving "a b".
            for (int i = 0; i < spannableStringBuilder.length(); i++) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    int i2 = i + 1;
                    int i3 = i2;
                    while (i3 < spannableStringBuilder.length() && spannableStringBuilder.charAt(i3) == ' ') {
                        i3++;
                    }
                    int i4 = i3 - i2;
                    if (i4 > 0) {
                        spannableStringBuilder.delete(i, i + i4);
                    }
                }
            }
            // The remaining passes drop a leading space, a space after each newline, a trailing
            // space, a space before each newline and then one trailing newline, so " a \n b " ends
            // as "a\nb".
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            for (int i5 = 0; i5 < spannableStringBuilder.length() - 1; i5++) {
                if (spannableStringBuilder.charAt(i5) == '\n') {
                    int i6 = i5 + 1;
                    if (spannableStringBuilder.charAt(i6) == ' ') {
                        spannableStringBuilder.delete(i6, i5 + 2);
                    }
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            for (int i7 = 0; i7 < spannableStringBuilder.length() - 1; i7++) {
                if (spannableStringBuilder.charAt(i7) == ' ') {
                    int i8 = i7 + 1;
                    if (spannableStringBuilder.charAt(i8) == '\n') {
                        spannableStringBuilder.delete(i7, i8);
                    }
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Text cues take their layout from the region in the same way, except that the line
            // type comes from width and the text size and its type come from alpha and color.
            builder.setLine(textRegion.y, textRegion.width);
            builder.setLineAnchor(textRegion.height);
            builder.setPosition(textRegion.x);
            builder.setSize(textRegion.rotation);
            builder.setTextSize(textRegion.alpha, textRegion.color);
            builder.setVerticalType(textRegion.zIndex);
            arrayList.add(builder.build());
        }
        return arrayList;
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public final long getEventTime(int i) {
        // Indices outside 0 to getEventTimeCount() - 1 throw ArrayIndexOutOfBoundsException.
        return this.eventTimes[i];
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public final int getNextEventTimeIndex(long j) {
        long[] jArr = this.eventTimes;
        // Returns the index of the first event strictly after j, or -1 if there is none. With
        // times {0, 1000, 2000}, a j of 1000 gives 2 and a j of 2500 gives -1.
        int binarySearchCeil = Util.binarySearchCeil(jArr, j, false, false);
        if (binarySearchCeil < jArr.length) {
            return binarySearchCeil;
        }
        return -1;
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public final int getEventTimeCount() {
        return this.eventTimes.length;
    }
}
