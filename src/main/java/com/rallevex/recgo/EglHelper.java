/*
 * Creates one process-wide EGL display and rendering context when the class is first loaded,
 * trying OpenGL ES 3 and falling back to ES 2. The static block replaces the default values of
 * eglDisplay and eglContext. Any failure throws a RuntimeException during class initialization,
 * which the JVM reports as ExceptionInInitializerError, and the class then stays unusable in that
 * process.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;

public abstract class EglHelper {

    public static EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public static EGLContext eglContext = EGL14.EGL_NO_CONTEXT;

    public static EGLConfig chooseConfig(EGLDisplay displayer, int version) {
        int renderType = EGL14.EGL_OPENGL_ES2_BIT;

        // A version of 3 or more asks for configs that render both ES 2 and ES 3.
        if (version >= 3) {
            renderType |= EGLExt.EGL_OPENGL_ES3_BIT_KHR;
        }

        // EGL_RECORDABLE_ANDROID asks for a config whose surfaces can feed a video encoder;
        // EGL_NONE ends the list.
        int[] attribList = {
                EGL14.EGL_BUFFER_SIZE, 32,
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, renderType,
                EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Null is returned when the call fails. When the call succeeds but nothing matches,
        // configs[0] is never filled, so null is returned as well.
        if (!EGL14.eglChooseConfig(displayer, attribList, 0, configs, 0, configs.length, numConfigs, 0)) {
            return null;
        }
        return configs[0];
    }


    static {

        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }

        int[] version = new int[2];
        // Slot 0 of version receives the major number and slot 1 the minor.
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            eglDisplay = null;
            throw new RuntimeException("unable to initialize EGL14");
        }

        eglContext = EGL14.EGL_NO_CONTEXT;

        EGLConfig eglConfig = chooseConfig(eglDisplay, 3);

        if (eglConfig != null) {
            int[] attr = new int[]{
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
                    EGL14.EGL_NONE
            };

            EGLContext egl14Context = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, attr, 0);
            // Success is judged by eglGetError after the call, not by the handle that comes back.
            if (EGL14.eglGetError() == EGL14.EGL_SUCCESS) {
                eglContext = egl14Context;
            }
        }

        // Fall back to an OpenGL ES 2 context when no ES 3 context could be created
        if (Intrinsics.areEqual(eglContext, EGL14.EGL_NO_CONTEXT)) {
            eglConfig = chooseConfig(eglDisplay, 2);
            if (eglConfig == null) {
                throw new RuntimeException("unable to find a suitable EGLConfig");
            }
            int[] attr = new int[]{
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };
            EGLContext egl14Context = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, attr, 0);
            if (EGL14.eglGetError() == EGL14.EGL_SUCCESS) {
                eglContext = egl14Context;
            } else {
                throw new RuntimeException("unable create eglContext");
            }
        }
    }
}
