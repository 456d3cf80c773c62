/*
 * Registers view attributes with an Android inspector PropertyMapper. Each call pairs a property
 * name with its R.attr constant and returns the id the mapper assigns, and that id identifies the
 * property when values are read later. Tint and tint-mode properties use mapObject, the auto-size
 * sizes use mapInt and autoSizeTextType uses mapIntEnum. Two unrelated helpers set an audio
 * capture policy and turn on TLS session tickets for a socket.
 */
package com.rallevex.recgo;

import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

import javax.net.ssl.SSLSocket;

public abstract class ViewPropertyMappers {
    public static int mapBackgroundTint(PropertyMapper propertyMapper) {
        // The returned int is the only handle to this property, so the caller must keep it to
        // supply the value when properties are read.
        return propertyMapper.mapObject("backgroundTint", R.attr.backgroundTint);
    }

    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, IntFunction intFunction) {
        // intFunction turns each stored int into the name the inspector shows, so the numeric
        // setting is displayed as text rather than as a bare number.
        return propertyMapper.mapIntEnum("autoSizeTextType", R.attr.autoSizeTextType, intFunction);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("backgroundTintMode", R.attr.backgroundTintMode);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("checkMarkTintMode", R.attr.checkMarkTintMode);
    }

    public static int mapTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("tint", R.attr.tint);
    }

    public static int mapTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("tintMode", R.attr.tintMode);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("drawableTint", R.attr.drawableTint);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("drawableTintMode", R.attr.drawableTintMode);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int i) {
        // The policy int is passed through without a check here; the builder accepts the
        // AudioAttributes ALLOW_CAPTURE_BY constants.
        builder.setAllowedCapturePolicy(i);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        // Always turns tickets on. SSLSockets rejects a socket the platform does not support with
        // IllegalArgumentException.
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper) {
        // Sizes and step granularity are mapped as plain ints, without the int-to-name conversion
        // that autoSizeTextType uses.
        return propertyMapper.mapInt("autoSizeMaxTextSize", R.attr.autoSizeMaxTextSize);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeMinTextSize", R.attr.autoSizeMinTextSize);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeStepGranularity", R.attr.autoSizeStepGranularity);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("buttonTint", R.attr.buttonTint);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("buttonTintMode", R.attr.buttonTintMode);
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("checkMarkTint", R.attr.checkMarkTint);
    }
}
