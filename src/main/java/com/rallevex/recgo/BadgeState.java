/*
 * Holds a badge's settings as mutable public fields and flattens them into a Parcel; CREATOR, a
 * ParcelCreator2 built with argument 2, is the type's Parcelable.Creator. Boxed fields (Integer,
 * Boolean) and the Locale go through writeSerializable, which also carries null. The int fields go
 * through writeInt and always hold a number.
 */
package com.rallevex.recgo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeState implements Parcelable {
    /**
     * Under the Parcelable contract, the creator must read values in exactly the order
     * writeToParcel writes them, so adding, removing or moving a field means changing both sides
     * together.
     */
    public static final Parcelable.Creator<BadgeState> CREATOR = new ParcelCreator2(2);
    public String text;
    public Integer badgeTextColor;
    public Integer backgroundColor;
    public Integer badgeHeight;
    public Integer badgeWidth;
    public int alpha;
    public CharSequence contentDescription;
    public CharSequence contentDescriptionResource;
    public Integer gravity;
    public int horizontalOffset;
    public Integer horizontalMargin;
    public Integer verticalMargin;
    public int heightLimit;
    public int numberLimit;
    public Integer paddingStart;
    public Integer paddingEnd;
    public Integer paddingTop;
    public Integer paddingBottom;
    public int resource;
    public Integer slotIndex;
    public int verticalOffset;
    public int widthLimit;
    public Boolean visible;
    public Locale locale;
    public Boolean autoVisible;
    public Integer borderColor;
    public Integer iconColor;
    public Integer minHeight;
    public Integer minWidth;
    public Integer maxWidth;
    public Integer maxHeight;

    /**
     * Sets alpha to 255, the three limits to -2 and visible to TRUE, and leaves every other field
     * null or 0. The one-int constructor sets none of these, so the two constructors give
     * different starting states.
     */
    public BadgeState() {
        this.alpha = 255;
        this.numberLimit = -2;
        this.widthLimit = -2;
        this.heightLimit = -2;
        this.visible = Boolean.TRUE;
    }

    /**
     * Returns 0 because nothing written below is a file descriptor.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: resource, the colors, the margins, gravity, alpha,
     * text, the three limits, both descriptions, the offset, the paddings, the sizes, visible,
     * locale, autoVisible and slotIndex.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.resource);
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.badgeTextColor);
        parcel.writeSerializable(this.borderColor);
        parcel.writeSerializable(this.iconColor);
        parcel.writeSerializable(this.horizontalMargin);
        parcel.writeSerializable(this.verticalMargin);
        parcel.writeSerializable(this.gravity);
        parcel.writeInt(this.alpha);
        parcel.writeString(this.text);
        parcel.writeInt(this.numberLimit);
        parcel.writeInt(this.widthLimit);
        parcel.writeInt(this.heightLimit);
        // Both descriptions are written as plain Strings, so any styling spans are lost, and a
        // null stays null.
        CharSequence charSequence = this.contentDescription;
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        CharSequence charSequence2 = this.contentDescriptionResource;
        parcel.writeString(charSequence2 != null ? charSequence2.toString() : null);
        parcel.writeInt(this.horizontalOffset);
        parcel.writeSerializable(this.paddingStart);
        parcel.writeSerializable(this.paddingEnd);
        parcel.writeSerializable(this.paddingTop);
        parcel.writeSerializable(this.paddingBottom);
        parcel.writeSerializable(this.badgeWidth);
        parcel.writeSerializable(this.badgeHeight);
        parcel.writeSerializable(this.minHeight);
        parcel.writeSerializable(this.minWidth);
        parcel.writeSerializable(this.maxWidth);
        parcel.writeSerializable(this.maxHeight);
        parcel.writeSerializable(this.visible);
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.autoVisible);
        parcel.writeSerializable(this.slotIndex);
    }

    // Leaves all fields at their Java defaults.
    public BadgeState(int i) {
    }
}
