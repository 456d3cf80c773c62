/*
 * Computes one of three camera values from a HighSpeedResolver, chosen by index. Index 0 gives a
 * Boolean telling whether the available-capabilities array contains 9. Index 1 gives the candidate
 * Size that ranks highest by a SizeUtil measure, or null. Any other index gives a list of Sizes
 * from the resolver. The switch is evaluated on every call to invoke.
 */
package com.rallevex.recgo;

import kotlin.collections.ArraysKt;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Size;

import androidx.camera.camera2.internal.HighSpeedResolver;
import androidx.camera.core.internal.utils.SizeUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class HighSpeedSupplier implements Provider3 {
    public final int index;
    public final HighSpeedResolver resolver;

    public HighSpeedSupplier(HighSpeedResolver resolver, int i) {
        this.index = i;
        this.resolver = resolver;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        HighSpeedResolver resolver = this.resolver;
        switch(index) {
            case 0:
                int[] capabilities = (int[])resolver.À.À(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                boolean hasCap = false;
                // A null characteristic yields false rather than an error.
                if (capabilities != null) {
                    for(int cap : capabilities) {
                        // 9: constrained high-speed video capability
                        if (cap == 9) {
                            hasCap = true;
                            break;
                        }
                    }
                }
                return hasCap;
            case 1:
                Range range = HighSpeedResolver.Ä;
                List sizeCandidateList = (List)resolver.Ã.getValue();
                Size maxSize = null;
                // An empty list becomes null, so the method returns null instead of reaching the
                // NoSuchElementException below.
                sizeCandidateList = !((Collection)sizeCandidateList).isEmpty() ? sizeCandidateList : null;
                if (sizeCandidateList != null) {
                    Iterator items = ((Iterable)sizeCandidateList).iterator();

                    if (!items.hasNext()) {
                        throw new NoSuchElementException();
                    }

                    // pick the candidate with the largest area
                    Size largest = (Size)items.next();
                    // A single candidate is returned without being measured.
                    if (items.hasNext()) {
                        int maxArea = SizeUtil.À(largest);

                        do {
                            Size current = (Size)items.next();
                            int currentArea = SizeUtil.À(current);
                            // The strict comparison keeps the earliest of equal values: with
                            // measures 100, 300 and 300, the second candidate wins.
                            if (maxArea < currentArea) {
                                largest = current;
                                maxArea = currentArea;
                            }
                        } while(items.hasNext());
                    }
                    maxSize = largest;
                }

                Size size = maxSize;
                return size;
            default:
                Size[] sizes = resolver.À.Â().Á();
                // A null array from the resolver becomes Lists.EMPTY, so this branch never returns
                // null.
                return sizes != null ? ArraysKt.toList(sizes) : Lists.EMPTY;
        }
    }
}
