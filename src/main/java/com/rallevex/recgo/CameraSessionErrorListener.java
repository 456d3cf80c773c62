/*
 * Reacts to a camera session error by rebuilding the session configuration of the owner object.
 * The kind value picks how owner is treated: 0 casts it to ImageCapture, 1 to Preview, 2 to
 * SessionConfig.ValidatingBuilder, and any other value to VideoCapture. For the three use cases,
 * the rebuild happens only when Â() returns non-null. For the builder, the error is passed on to
 * the listeners in its Í list. kind and owner are fixed at construction and must match, because a
 * mismatched pair throws a ClassCastException on the first error.
 */
package com.rallevex.recgo;

import java.util.Collections;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.impl.VideoCaptureConfig;

import java.util.Objects;

import java.util.ArrayList;

public final class CameraSessionErrorListener implements SessionConfig.ErrorListener {
    /**
     * Selects the branch in À: 0, 1 and 2 have their own cases, and every other value reaches the
     * VideoCapture branch.
     */
    public final int kind;
    public final Object owner;

    public CameraSessionErrorListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void À(SessionConfig sessionConfig) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ImageCapture imageCapture = (ImageCapture) obj;
                // Ù.pause() runs before the rebuild and Ù.Á() after it, so every step between
                // them, including ß and Ð, falls inside that pair.
                if (imageCapture.Â() != null) {
                    imageCapture.Ù.pause();
                    imageCapture.à(true);
                    String cameraId = imageCapture.Ä();
                    ImageCaptureConfig newConfig = (ImageCaptureConfig) imageCapture.Æ;
                    StreamSpec effective = imageCapture.Ç;
                    // Throws NullPointerException when Ç is null, which stops the rebuild there.
                    Objects.requireNonNull(effective);
                    SessionConfig.Builder newBuilder = imageCapture.á(cameraId, newConfig, effective);
                    imageCapture.Õ = newBuilder;
                    SessionConfig builtConfig = newBuilder.Ê();
                    // ß receives the single built config as a one-element unmodifiable list.
                    Object[] configs = new Object[]{builtConfig};
                    ArrayList configList = new ArrayList(1);
                    Object cfg = configs[0];
                    Objects.requireNonNull(cfg);
                    configList.add(cfg);
                    imageCapture.ß(Collections.unmodifiableList(configList));
                    imageCapture.Ð();
                    imageCapture.Ù.Á();
                }
                return;
            case 1:
                Preview preview = (Preview) obj;
                if (preview.Â() != null) {
                    preview.â((PreviewConfig) preview.Æ, preview.Ç);
                    preview.Ð();
                }
                return;
            case 2:
                // Forward the error to every listener registered on the builder
                ArrayList errorListeners = ((SessionConfig.ValidatingBuilder) obj).Í;
                // The size is read once, so listeners added to Í while the loop runs are not
                // called for this error.
                int size = errorListeners.size();
                int index = 0;
                while (index < size) {
                    Object item = errorListeners.get(index);
                    index++;
                    ((SessionConfig.ErrorListener) item).À(sessionConfig);
                }
                return;
            default:
                VideoCapture videoCapture = (VideoCapture) obj;
                if (videoCapture.Â() != null) {
                    videoCapture.ã();
                    VideoCaptureConfig videoConfig = (VideoCaptureConfig) videoCapture.Æ;
                    StreamSpec spec2 = videoCapture.Ç;
                    Objects.requireNonNull(spec2);
                    // Unlike the image branch, the new builder is stored in Ó and passed to â with
                    // Ò and Ç before it is built, so the list handed to ß comes from the builder
                    // after that call.
                    SessionConfig.Builder videoBuilder = videoCapture.ä(videoConfig, spec2);
                    videoCapture.Ó = videoBuilder;
                    videoCapture.â(videoBuilder, videoCapture.Ò, videoCapture.Ç);
                    Object[] videoConfigs = new Object[]{videoCapture.Ó.Ê()};
                    ArrayList videoConfigList = new ArrayList(1);
                    Object videoCfg = videoConfigs[0];
                    Objects.requireNonNull(videoCfg);
                    videoConfigList.add(videoCfg);
                    videoCapture.ß(Collections.unmodifiableList(videoConfigList));
                    videoCapture.Ð();
                }
                return;
        }
    }
}
