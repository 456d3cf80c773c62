/*
 * Immutable triple of number, holder position and page with value equality, a hash built with the
 * multiplier 31, and a toString that labels it MediaPosition.
 */
package com.rallevex.recgo;

public final class SelectionRecord {
    public final int number;
    public final int holderPosition;

    public final int page;

    public SelectionRecord(int number, int holderPosition, int page) {
        this.number=number;
        this.holderPosition=holderPosition;
        this.page=page;
    }

    @Override
    public final String toString() {
        return StringConcat.appendAndFinish(StringConcat.beginWithTwoInts(this.number, this.holderPosition,
                "MediaPosition(number=", ", holderPosition=", ", page="), this.page, ")");
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order: for (1, 2, 3) the hash is (1*31 + 2)*31 + 3 =
        // 1026.
        int result = Integer.hashCode(this.number);
        result = result * 31 + Integer.hashCode(this.holderPosition);
        result = result * 31 + Integer.hashCode(this.page);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SelectionRecord)) {
            return false;
        } else {
            SelectionRecord record = (SelectionRecord)other;
            // All three fields must match; the first mismatch returns false.
            if (this.number != record.number) {
                return false;
            } else if (this.holderPosition != record.holderPosition) {
                return false;
            } else {
                return this.page == record.page;
            }
        }
    }
}
