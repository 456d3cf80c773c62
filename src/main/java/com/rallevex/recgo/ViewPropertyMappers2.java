/*
 * Static helpers around three platform APIs: two read optional MediaFormat keys with fallback
 * values, one asks the AccessibilityManager for a recommended timeout, and the rest register a
 * named property with a view inspector PropertyMapper and return the id it assigns. The choice of
 * mapInt, mapBoolean or mapObject sets how each property's value is typed.
 */
package com.rallevex.recgo;

import android.media.MediaFormat;
import android.view.accessibility.AccessibilityManager;
import android.view.inspector.PropertyMapper;

public abstract class ViewPropertyMappers2 {

    /**
     * Returns -1 when the format has no caption service number key.
     */
    public static int getCaptionServiceNumber(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }

    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager, int timeoutMillis) {
        // The value 3 is passed unchanged as the content flags for the timeout lookup.
        return accessibilityManager.getRecommendedTimeoutMillis(timeoutMillis, 3);
    }

    /**
     * Each map method pairs a property name with an attribute id; the returned int is the key
     * later used to write that property's value.
     */
    public static int mapImeOptions(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("imeOptions", 16843364);
    }

    /**
     * Long.MAX_VALUE is the fallback when the subsample offset key is absent, so a missing key
     * stays apart from any real offset.
     */
    public static long getSubsampleOffset(MediaFormat mediaFormat) {
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static int mapMaxWidth(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("maxWidth", 16843039);
    }

    /**
     * Some properties use an attribute from the app's own R.attr, others a literal platform
     * attribute id.
     */
    public static int mapTrackTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("trackTintMode", R.attr.trackTintMode);
    }

    public static int mapTextOn(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("textOn", 16843044);
    }

    public static int mapThumb(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumb", 16843074);
    }

    /**
     * showText, splitTrack and iconifiedByDefault are registered as booleans, so their values must
     * be written as booleans.
     */
    public static int mapShowText(PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("showText", R.attr.showText);
    }

    public static int mapSplitTrack(PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("splitTrack", R.attr.splitTrack);
    }

    public static int mapSwitchMinWidth(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("switchMinWidth", R.attr.switchMinWidth);
    }

    public static int mapSwitchPadding(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("switchPadding", R.attr.switchPadding);
    }

    public static int mapTitleMarginEnd(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("titleMarginEnd", R.attr.titleMarginEnd);
    }

    public static int mapTitleMarginStart(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("titleMarginStart", R.attr.titleMarginStart);
    }

    public static int mapTitleMarginTop(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("titleMarginTop", R.attr.titleMarginTop);
    }

    public static int mapIconifiedByDefault(PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("iconifiedByDefault", R.attr.iconifiedByDefault);
    }

    public static int mapCollapseIcon(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("collapseIcon", R.attr.collapseIcon);
    }

    /**
     * queryHint and collapseIcon are object properties, so their values are written as objects
     * under these ids.
     */
    public static int mapQueryHint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("queryHint", R.attr.queryHint);
    }

    public static int mapTextOff(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("textOff", 16843045);
    }

    public static int mapThumbTextPadding(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("thumbTextPadding", R.attr.thumbTextPadding);
    }

    public static int mapThumbTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumbTint", R.attr.thumbTint);
    }

    /**
     * thumbTintMode and trackTintMode are mapped as objects, not ints.
     */
    public static int mapThumbTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumbTintMode", R.attr.thumbTintMode);
    }

    public static int mapTrack(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("track", R.attr.track);
    }

    public static int mapTrackTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("trackTint", R.attr.trackTint);
    }
}
