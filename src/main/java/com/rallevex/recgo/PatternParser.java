/*
 * Parser state only: a segment list, the current segment index and a position, plus shared
 * predicates matching ':' and '*'.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public final class PatternParser {
    public static final CharPredicate COLON_MATCHER = CharPredicate.of(':');
    public static final CharPredicate STAR_MATCHER = CharPredicate.of('*');
    public final ArrayList segments = new ArrayList();
    public int segmentIndex = 0;
    public int position;
}
