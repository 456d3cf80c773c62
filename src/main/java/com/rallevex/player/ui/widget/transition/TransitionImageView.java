/*
 * Frame layout that shows either a GL surface playing a transition effect or, for transition ID
 * -1, a static placeholder image. setupTransition creates each child the first time it is needed,
 * then only switches visibility between them and sets the renderer's program. The renderer comes
 * from a lazy value and draws only on request. renderFrame, called on attach, requests a frame and
 * posts a TransitionRunnable 30 ms later, but only while the view is attached.
 */
package com.rallevex.player.ui.widget.transition;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.rallevex.recgo.FrameTicker;
import com.rallevex.recgo.LazyValue;
import com.rallevex.recgo.R;
import com.rallevex.recgo.RenderSource;
import com.rallevex.recgo.ShaderEffect;
import com.rallevex.recgo.SolidColorEffect;
import com.rallevex.recgo.Transition2;
import com.rallevex.recgo.TransitionEffect;
import com.rallevex.recgo.TransitionRenderer;
import com.rallevex.recgo.TransitionRunnable;

public final class TransitionImageView extends FrameLayout {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Created on the first getRender call; field initializers run after the FrameLayout
     * constructor, so getContext is already set here.
     */
    public final LazyValue renderLazy = new LazyValue(new RenderSource(getContext(), 5));
    public final FrameTicker frameTicker = new FrameTicker(11, this);

    /**
     * Null until setupTransition receives an ID other than -1.
     */
    public GLSurfaceView glSurfaceView;
    /**
     * Null until setupTransition receives -1.
     */
    public AppCompatImageView imageView;

    /**
     * Casts the lazy value to TransitionRenderer; the same instance is given to the GL surface and
     * receives every setProgram call.
     */
    private final TransitionRenderer getRender() {
        return (TransitionRenderer) renderLazy.getValue();
    }

    public TransitionImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On a re-attach with an existing GL view the renderer reloads its textures; a surface
        // created later in setupTransition loads them anyway.
        if (glSurfaceView != null) {
            getRender().texturesDirty = true;
        }
        // Requests a first frame as soon as the view attaches.
        renderFrame();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getHandler().removeCallbacks(new TransitionRunnable(frameTicker, 2));
    }

    public final void setupTransition(Transition2 transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        int transitionType = transition.transitionID;
        // Default visibility before branching is image hidden and GL shown; each branch then sets
        // both again once its own view exists.
        AppCompatImageView appCompatImageView = imageView;
        if (appCompatImageView != null) {
            appCompatImageView.setVisibility(View.GONE);
        }

        GLSurfaceView gLSurfaceView = glSurfaceView;
        if (gLSurfaceView != null) {
            gLSurfaceView.setVisibility(View.VISIBLE);
        }

        if (transitionType == -1) {
            if (imageView == null) {
                // Placeholder is a full-size view with a centred icon on a dark background; it is
                // added as a child once and kept.
                imageView = new AppCompatImageView(getContext());
                AppCompatImageView appCompatImageView1 = imageView;
                appCompatImageView1.setLayoutParams(
                        new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT
                        )
                );
                appCompatImageView1.setScaleType(ImageView.ScaleType.CENTER);
                appCompatImageView1.setBackgroundColor(Color.parseColor("#1f1f1f"));
                appCompatImageView1.setImageResource(R.drawable.ic_player_none);
                AppCompatImageView appCompatImageView2 = imageView;
                this.addView(appCompatImageView2);
            }
            AppCompatImageView appCompatImageView1 = imageView;
            appCompatImageView1.setVisibility(View.VISIBLE);

            GLSurfaceView gLSurfaceView1 = glSurfaceView;
            if (gLSurfaceView1 != null) {
                gLSurfaceView1.setVisibility(View.GONE);
            }
        } else {
            if (glSurfaceView == null) {
                glSurfaceView = new GLSurfaceView(getContext());
                GLSurfaceView gLSurfaceView1 = glSurfaceView;
                // GLSurfaceView needs the client version set before setRenderer, and setRenderer
                // may run only once per surface, hence the null check guarding this block.
                gLSurfaceView1.setEGLContextClientVersion(2);
                GLSurfaceView gLSurfaceView2 = glSurfaceView;
                gLSurfaceView2.setRenderer(getRender());
                GLSurfaceView gLSurfaceView3 = glSurfaceView;
                // In RENDERMODE_WHEN_DIRTY a frame is drawn only when requestRender is called,
                // which renderFrame does.
                gLSurfaceView3.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                GLSurfaceView gLSurfaceView4 = glSurfaceView;
                addView(gLSurfaceView4);
            }

            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            GLSurfaceView gLSurfaceView5 = glSurfaceView;
            gLSurfaceView5.setVisibility(View.VISIBLE);

            // Each ID is also passed to setProgram. IDs 1, 8, 9 and 10 use TransitionEffect with
            // codes 1, 0, 2 and 3; 2 and 3 use a SolidColorEffect with a black or white start
            // colour; 4 to 7 use ShaderEffect with directions 1 to 4. Any other ID leaves the
            // renderer's current program unchanged.
            switch (transitionType) {
                case 1:
                    getRender().setProgram(1, new TransitionEffect(1));
                    break;
                case 2: {
                    TransitionRenderer render = getRender();
                    SolidColorEffect effect = new SolidColorEffect();
                    effect.startColor = Color.BLACK;
                    render.setProgram(2, effect);
                    break;
                }
                case 3: {
                    TransitionRenderer render = getRender();
                    SolidColorEffect effect = new SolidColorEffect();
                    effect.startColor = Color.WHITE;
                    render.setProgram(3, effect);
                    break;
                }
                case 4: {
                    TransitionRenderer render = getRender();
                    ShaderEffect effect = new ShaderEffect();
                    effect.direction = 1;
                    render.setProgram(4, effect);
                    break;
                }
                case 5: {
                    TransitionRenderer render = getRender();
                    ShaderEffect effect = new ShaderEffect();
                    effect.direction = 2;
                    render.setProgram(5, effect);
                    break;
                }
                case 6: {
                    TransitionRenderer render = getRender();
                    ShaderEffect effect = new ShaderEffect();
                    effect.direction = 3;
                    render.setProgram(6, effect);
                    break;
                }
                case 7: {
                    TransitionRenderer render = getRender();
                    ShaderEffect effect = new ShaderEffect();
                    effect.direction = 4;
                    render.setProgram(7, effect);
                    break;
                }
                case 8:
                    getRender().setProgram(
                            8,
                            new TransitionEffect(0)
                    );
                    break;
                case 9:
                    getRender().setProgram(9, new TransitionEffect(2));
                    break;
                case 10:
                    getRender().setProgram(10, new TransitionEffect(3));
                    break;
                default:
                    break;
            }

        }
    }

    public final void renderFrame() {
        // Nothing is requested or posted while detached, and View.getHandler returns null when the
        // view is not attached.
        if (isAttachedToWindow()) {
            if (glSurfaceView != null) {
                glSurfaceView.requestRender();
            }
            getHandler().postDelayed(new TransitionRunnable(frameTicker, 3), 30);
        }
    }


}
