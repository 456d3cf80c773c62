/*
 * Static helpers that build and tune a recorder notification channel and make single platform
 * calls for configuration colour mode, WebView settings, canvas clipping, audio focus and
 * MediaPlayer seeking, using fixed or caller-given values.
 */
package com.rallevex.recgo;

import android.app.NotificationChannel;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.webkit.WebSettings;

public abstract class SystemServiceUtils {
    public static void setChannelDescription(NotificationChannel notificationChannel) {
        // The text is fixed, so every channel passed here gets the same description.
        notificationChannel.setDescription("Display recoder state");
    }

    public static void doNothing() {
    }

    public static NotificationChannel createRecorderChannel(String str) {
        // The caller gives only the channel id. The display name and importance 2 are fixed, and
        // disableLights and disableVibration can turn those features off afterwards.
        return new NotificationChannel(str, "ExampleRecorder", 2);
    }

    public static void disableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    public static void disableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
    }

    public static void setColorMode(Configuration configuration, int i) {
        // Writes the public field directly; this code stores the int as given, with no range
        // check.
        configuration.colorMode = i;
    }

    public static void disableSafeBrowsing(WebSettings webSettings) {
        // Turns off Safe Browsing for whichever WebView owns these settings.
        webSettings.setSafeBrowsingEnabled(false);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Removes the rectangle from the current clip, so drawing inside it is skipped until the
        // clip is restored.
        canvas.clipOutRect(rectF);
    }

    public static AudioFocusRequest.Builder copyAudioFocusBuilder(AudioFocusRequest audioFocusRequest) {
        // The new builder starts with every setting copied from the given request, so a changed
        // request can be built while the original stays as it was.
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static AudioFocusRequest.Builder newAudioFocusBuilder(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    public static void seekToClosest(MediaPlayer mediaPlayer, long j) {
        // Position j is in milliseconds. The seek mode is always 3, whatever the caller wants.
        mediaPlayer.seekTo(j, 3);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }
}
