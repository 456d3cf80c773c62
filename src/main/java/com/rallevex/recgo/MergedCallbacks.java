/*
 * Apart from the type switch, the class holds static helpers that work on their own. One builds a
 * looping heart animation tied to a lifecycle, and others send calls into an omidBridge object in
 * a WebView and list process information for processes sharing the app's uid. The instance methods
 * Æ, Ã and Á each branch on type: Æ resolves components from a container, Ã parses a value from a
 * kC reader with a scale, and Á reads one flag. Static instances exist for types 1 to 29 except
 * 11, 13 and 16.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.rallevex.recgo.vip.VipHelper$bindingHeartAnimation$1$1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

// One class serving several roles; "type" selects the behaviour of the shared methods.
public class MergedCallbacks implements H80, Zg, wy, jg, qK, Ai0 {
    public static final MergedCallbacks KIND_10 = new MergedCallbacks(10);
    public static final MergedCallbacks KIND_12 = new MergedCallbacks(12);
    public static final MergedCallbacks KIND_14 = new MergedCallbacks(14);
    public static final MergedCallbacks KIND_15 = new MergedCallbacks(15);
    public static final MergedCallbacks KIND_17 = new MergedCallbacks(17);
    public static final MergedCallbacks KIND_18 = new MergedCallbacks(18);
    public static final MergedCallbacks KIND_19 = new MergedCallbacks(19);
    public static final MergedCallbacks KIND_2 = new MergedCallbacks(2);
    public static final MergedCallbacks KIND_20 = new MergedCallbacks(20);
    public static final MergedCallbacks KIND_21 = new MergedCallbacks(21);
    public static final MergedCallbacks KIND_22 = new MergedCallbacks(22);
    public static final MergedCallbacks KIND_23 = new MergedCallbacks(23);
    public static final MergedCallbacks KIND_24 = new MergedCallbacks(24);
    public static final MergedCallbacks KIND_25 = new MergedCallbacks(25);
    public static final MergedCallbacks KIND_26 = new MergedCallbacks(26);
    public static final MergedCallbacks KIND_27 = new MergedCallbacks(27);
    public static final MergedCallbacks KIND_28 = new MergedCallbacks(28);
    public static final MergedCallbacks KIND_29 = new MergedCallbacks(29);
    public static final MergedCallbacks KIND_3 = new MergedCallbacks(3);
    public static final MergedCallbacks KIND_4 = new MergedCallbacks(4);
    public static final MergedCallbacks KIND_5 = new MergedCallbacks(5);
    public static final MergedCallbacks KIND_6 = new MergedCallbacks(6);
    public static final MergedCallbacks KIND_7 = new MergedCallbacks(7);
    public static final MergedCallbacks KIND_8 = new MergedCallbacks(8);
    public static final MergedCallbacks KIND_9 = new MergedCallbacks(9);

    public static final MergedCallbacks KIND_1 = new MergedCallbacks(1);
    /**
     * Each switch gives its own meaning to a type, and values it doesn't list fall to its default
     * branch. For example, type 1 parses a colour in Ã but builds the analytics connector in Æ.
     */
    public final int type;

    public MergedCallbacks(int i) {
        this.type = i;
    }

    public static void startHeartAnimation(LifecycleOwner owner, View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(1000L);
        // Mode 1 is ValueAnimator.RESTART and count -1 is INFINITE, so the 0 to 1 ramp restarts
        // every second until the animator is stopped.
        animator.setRepeatMode(1);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        xU isActive = new xU();
        // The same isActive object is given to both the lifecycle observer and the update
        // listener, so what one sets the other sees.
        isActive.É = true;
        owner.getLifecycle().À(new VipHelper$bindingHeartAnimation$1$1(animator, isActive));
        animator.addUpdateListener(new AnimatorUpdateHandler(isActive, 2, view));
        animator.start();
    }

    @Override
    public Object Æ(wR container) {
        Object executor;
        switch (this.type) {
            // Types 5 to 8 each look up the Executor qualified by a different class (r8, CD, nb or
            // O70) and wrap it in lq. The null check throws if the container returns null.
            case 5:
                executor = container.Å(new fS(r8.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(executor, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new lq((Executor) executor);
            case 6:
                executor = container.Å(new fS(CD.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(executor, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new lq((Executor) executor);
            case 7:
                executor = container.Å(new fS(nb.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(executor, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new lq((Executor) executor);
            case 8:
                executor = container.Å(new fS(O70.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(executor, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new lq((Executor) executor);
            default:
                // Every other type, including all static instances outside 5 to 8, builds the
                // analytics connector through the registrar.
                return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
        }
    }

    @Override
    public Object Ã(kC reader, float scale) {
        switch (this.type) {
            case 1:
                // When ß() reports 1 the components are wrapped, so Á opens the wrapper and È
                // closes it after reading.
                boolean isArray = reader.ß() == 1;
                if (isArray) {
                    reader.Á();
                }
                double red = reader.Ó();
                double green = reader.Ó();
                double blue = reader.Ó();
                // A fourth component is read only when ß() reports 7; otherwise alpha defaults to
                // 1.0.
                double alpha = reader.ß() == 7 ? reader.Ó() : 1.0d;
                if (isArray) {
                    reader.È();
                }
                // Components that are all at most 1 are taken as fractions and scaled to 0 to 255.
                // For example, (0.5, 1, 0, 1) becomes argb(255, 127, 255, 0), since the int casts
                // truncate 127.5. Alpha is scaled only when it is itself at most 1, and is left
                // unscaled whenever any colour component exceeds 1.
                if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
                    red *= 255.0d;
                    green *= 255.0d;
                    blue *= 255.0d;
                    if (alpha <= 1.0d) {
                        alpha *= 255.0d;
                    }
                }
                return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
            case 9:
                // Type 9 returns the value times scale. Type 10 rounds that product to the nearest
                // whole number, so 2.4 with scale 2 gives 5.
                return pC.Ã(reader) * scale;
            case 10:
                return Math.round(pC.Ã(reader) * scale);
            case 12:
                return pC.Á(reader, scale);
            default:
                // Default branch: the first two numbers are percentages, and any further values
                // are skipped by calling ë while Ï() is true. For example, (50, 200) with scale 1
                // gives dX(0.5, 2.0).
                boolean isScaleArray = reader.ß() == 1;
                if (isScaleArray) {
                    reader.Á();
                }
                float x = (float) reader.Ó();
                float y = (float) reader.Ó();
                while (reader.Ï()) {
                    reader.ë();
                }
                if (isScaleArray) {
                    reader.È();
                }
                return new dX((x / 100.0f) * scale, (y / 100.0f) * scale);
        }
    }

    public void callOmidBridge(WebView webView, String script, Object... args) {
        // A null WebView makes the whole call do nothing.
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append("if(window.omidBridge!==undefined){");
            sb.append("omidBridge").append(".").append(script).append("(");
            if (args.length > 0) {
                // null is written as null and non-strings through their toString. Strings starting
                // with "{" are inserted unquoted, and other strings go in double quotes. For
                // example, script setState with args "x" and 3 gives omidBridge.setState("x",3).
                for (Object ob : args) {
                    if (ob == null) {
                        sb.append("null");
                    } else if (!(ob instanceof String)) {
                        sb.append(ob);
                    } else {
                        String str = ob.toString();
                        if (str.startsWith("{")) {
                            sb.append(str);
                        } else {
                            sb.append('\"');
                            sb.append(str);
                            sb.append('\"');
                        }
                    }
                    sb.append(",");
                }
                // Removes the comma left after the last argument. This runs only when there was at
                // least one argument, so an empty call keeps its "(".
                sb.setLength(sb.length() - 1);
            }
            sb.append(")}");
            String string = sb.toString();
            Handler handler = webView.getHandler();
            // The script runs at once when the view has no handler or the caller is already on its
            // looper. Otherwise a Yu built from the view and script is posted to that handler.
            if (handler == null || Looper.myLooper() == handler.getLooper()) {
                evaluateScript(webView, string);
            } else {
                handler.post(new Yu(this, webView, string));
            }
        }
    }

    public void applyPadding(float f, float f2, float f3, LZ lz) {
        // Only f is used; it goes to lz.Â with 0 as the second value, and f2 and f3 have no
        // effect.
        lz.Â(f, 0.0f);
    }

    @Override
    public pK Ñ(WK wk) {
        // Ñ returns U70.Á for every type and ignores its argument; À and Â likewise always return
        // 0.
        return U70.Á;
    }

    @Override
    public int À() {
        return 0;
    }

    @Override
    public int Â() {
        return 0;
    }

    @Override
    public Object Á() {
        // reading ng0.À makes sure that class is initialized before the flags are read
        List list = ng0.À;
        switch (this.type) {
            // Types 19 to 28, except 27, call Ln0.Ê.get() and then read a Long flag from On0.
            // Types 20, 25 and 26 cast it to int, keeping only the low 32 bits.
            case 19:
                Ln0.Ê.get();
                return ((Long) On0.À.À()).longValue();
            case 20:
                Ln0.Ê.get();
                return (int) ((Long) On0.æ.À()).longValue();
            case 21:
                Ln0.Ê.get();
                return ((Long) On0.Á.À()).longValue();
            case 22:
                Ln0.Ê.get();
                return ((Long) On0.Æ.À()).longValue();
            case 23:
                Ln0.Ê.get();
                return ((Long) On0.Ï.À()).longValue();
            case 24:
                Ln0.Ê.get();
                return ((Long) On0.Ô.À()).longValue();
            case 25:
                Ln0.Ê.get();
                return (int) ((Long) On0.ç.À()).longValue();
            case 26:
                Ln0.Ê.get();
                return (int) ((Long) On0.ì.À()).longValue();
            case 28:
                Ln0.Ê.get();
                return ((Long) On0.Õ.À()).longValue();
            default:
                // Every other type, including 27 and 29, reads from Oo0 after Mo0.Ê.get(). The
                // cast throws ClassCastException if the stored value is not a String.
                Mo0.Ê.get();
                return (String) Oo0.Ä.À();
        }
    }

    public boolean isMenuFragment() {
        // True only when the runtime object is also an nG.
        return this instanceof nG;
    }

    public static I7 createProcessInfo(String str, int i, int i2, int i3) {
        // Bit 4 of i3 replaces i2 with 0. For example, i3 = 4 ignores whatever i2 was passed,
        // while i3 = 0 keeps it.
        if ((i3 & 4) != 0) {
            i2 = 0;
        }
        Intrinsics.checkNotNullParameter(str, "processName");
        o50 builder = new o50();
        builder.À = str;
        builder.Á = i;
        builder.Â = i2;
        // Ã is always false here, whereas getSameUidProcesses sets it by comparing each name with
        // the app's own process name.
        builder.Ã = false;
        return builder.Â();
    }

    public static void evaluateScript(WebView webView, String str) {
        // A null view, or a null or empty script, is ignored without error.
        if (webView == null || TextUtils.isEmpty(str)) {
            return;
        }
        try {
            webView.evaluateJavascript(str, null);
        } catch (IllegalStateException e) {
            webView.loadUrl("javascript: " + str);
        }
    }

    public static ArrayList getSameUidProcesses(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        cp emptyList = cp.É;
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = null;
        // The cast is guarded, so a missing or unexpected service falls back to cp.É below instead
        // of throwing.
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        List list = runningAppProcesses == null ? emptyList : runningAppProcesses;
        ArrayList arrayList = new ArrayList();
        for (Object obj : cf.ì((Iterable) list)) {
            // Keeps only processes whose uid equals this app's uid, so other apps' processes never
            // reach the result.
            if (((ActivityManager.RunningAppProcessInfo) obj).uid == uid) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(ef.ã(arrayList));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
            o50 builder = new o50();
            String str2 = runningAppProcessInfo.processName;
            // A process with a null name throws NullPointerException and aborts the whole listing.
            if (str2 == null) {
                throw new NullPointerException("Null processName");
            }
            builder.À = str2;
            builder.Á = runningAppProcessInfo.pid;
            builder.Â = runningAppProcessInfo.importance;
            // Ã marks the entries whose name equals the app's own process name.
            builder.Ã = Intrinsics.areEqual(runningAppProcessInfo.processName, processName);
            arrayList2.add(builder.Â());
        }
        return arrayList2;
    }
}
