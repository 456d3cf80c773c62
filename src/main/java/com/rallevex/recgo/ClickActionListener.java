/*
 * A single View.OnClickListener serves many unrelated click targets. The constructor stores a kind
 * code and a target object, and onClick casts the target to the type that kind expects and runs
 * that screen's click behaviour. The cases open the media picker from the editor preview, return
 * captured media, close dialogs and activities, step through a guide, signal an export thread, and
 * forward clicks to SDK view components. Kind and target must agree, or the click fails with a
 * ClassCastException. Codes with no case of their own, such as 4, 17 and 25, take the default
 * branch and dismiss the target as a DialogFragment.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton;
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.player.ui.edittool.EditToolView;
import com.rallevex.player.ui.timeline.AddVideoButton;
import com.rallevex.recgo.edit.ui.media.MediaActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AddVideoButton addVideoButton = (AddVideoButton) this.target;
                MarkerTag addVideoListener = addVideoButton.getListener();
                // Without a listener on the button the click does nothing. The listener is cast to
                // PreviewPreparedListener to reach its activity, so any other listener type fails
                // here.
                if (addVideoListener != null) {
                    PreviewActivity previewActivity = ((PreviewPreparedListener) addVideoListener).activity;
                    // The analytics event is logged only while the shared Analytics3 value is
                    // non-null, but the activity launch goes ahead either way.
                    if (Analytics3.sharedHv != null) {
                        Analytics2.INSTANCE.logEventWithLocale(previewActivity, "edit_page", "\u6dfb\u52a0\u89c6\u9891");
                    }
                    Intent intent = new Intent();
                    // The media activity is named by explicit package and class. The result comes
                    // back to the preview activity under request code 1001, with pendingAction 5
                    // in the extras.
                    intent.setComponent(new ComponentName("com.rallevex.recgo", "com.rallevex.recgo.edit.ui.media.MediaActivity"));
                    intent.putExtra("pendingAction", 5);
                    safeStartActivityForResult(previewActivity, intent, 1001);
                    return;
                }
                return;
            case 1:
                BaseCaptureActivity captureActivity = (BaseCaptureActivity) this.target;
                // The selection's current value must be non-null, or checkNotNull throws. It is
                // copied into a new ArrayList, so the result extra is a separate list from the
                // LiveData's one.
                Object data = captureActivity.getViewModel().getSelectList().getValue();
                Intrinsics.checkNotNull(data);
                ArrayList medias = new ArrayList((Collection) data);
                // An empty selection leaves the activity open and returns nothing. Otherwise the
                // list goes back with RESULT_OK (-1) under the medias extra.
                if (!medias.isEmpty()) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("medias", medias);
                    captureActivity.setResult(-1, intent2);
                    captureActivity.finish();
                    return;
                }
                return;
            case 2:
                ((androidx.fragment.app.DialogFragment) this.target).dismiss();
                return;
            case 3:
                ((Activity) this.target).finish();
                return;
            // Codes 5 to 16, and 27, pass the target and the clicked view to a static method of
            // that component's class.
            case 5:
                ComponentButton.À((ComponentButton) this.target, view);
                return;
            case 6:
                ComponentFrameLayout.À((ComponentFrameLayout) this.target, view);
                return;
            case 7:
                ComponentGridView.À((ComponentGridView) this.target, view);
                return;
            case 8:
                ComponentHorizontalScrollView.À((ComponentHorizontalScrollView) this.target, view);
                return;
            case 9:
                ComponentImageView.À((ComponentImageView) this.target, view);
                return;
            case 10:
                ComponentInduceClickView.À((ComponentInduceClickView) this.target, view);
                return;
            case 11:
                ComponentLinearLayout.À((ComponentLinearLayout) this.target, view);
                return;
            case 12:
                ComponentListView.À((ComponentListView) this.target, view);
                return;
            case 13:
                ComponentRelativeLayout.À((ComponentRelativeLayout) this.target, view);
                return;
            case 14:
                ComponentScrollView.À((ComponentScrollView) this.target, view);
                return;
            case 15:
                ComponentTextView.À((ComponentTextView) this.target, view);
                return;
            case 16:
                ComponentWebView.À((ComponentWebView) this.target, view);
                return;
            case 18:
                ((ValueCallback3) this.target).invoke(view);
                return;
            case 19:
                EditToolView editToolView = (EditToolView) this.target;
                // The mode is read before the exit callback runs, so the code can tell afterwards
                // whether the callback changed it.
                EditMode previousMode = editToolView.editMode;
                EditActionCallbacks editActionCallbacks = editToolView.stateListener;
                if (!(editActionCallbacks == null || editActionCallbacks.onModeExit == null)) {
                    editActionCallbacks.onModeExit.invoke();
                }
                // The view falls back to MAIN only when the callback left the mode as it was and
                // the mode is not already MAIN; it then clears the mode history and rebuilds the
                // menu. For example, in a sub-mode with no callback the click returns to MAIN, but
                // a callback that switches modes itself keeps its choice.
                if (editToolView.editMode == previousMode && editToolView.editMode != EditMode.MAIN) {
                    editToolView.editMode = EditMode.MAIN;
                    editToolView.modeStack.clear();
                    editToolView.refreshMenu();
                    return;
                }
                return;
            case 20:
                VideoExportThread videoExportThread = ((CompressProgressDialog) this.target).mediaExporter;
                // A null exporter or handler raises Kotlin's uninitialized-property exception
                // rather than a plain NullPointerException. A released exporter ignores the click;
                // otherwise message code 3 is sent to its handler.
                if (videoExportThread == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaExporter");
                    throw null;
                } else if (!videoExportThread.released) {
                    Handler handler = videoExportThread.handler;
                    if (handler != null) {
                        handler.sendEmptyMessage(3);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mHandler");
                        throw null;
                    }
                } else {
                    return;
                }
            case 21:
                GuideDialog guideDialog = (GuideDialog) this.target;
                int page = guideDialog.currentPage;
                Integer[][] pages = guideDialog.pageViewIds;
                // On the last page the click closes the dialog. Otherwise it hides every view of
                // the current page, advances currentPage and shows the next page's views. With
                // three pages, clicks on pages 0 and 1 advance and the click on page 2 dismisses.
                // Every listed id must resolve to a view, or findViewById returns null and the
                // call fails.
                if (page >= pages.length - 1) {
                    guideDialog.dismiss();
                    return;
                } else {
                    Integer[] currentViews = pages[page];
                    for (Integer viewId : currentViews) {
                        guideDialog.findViewById(viewId.intValue()).setVisibility(View.GONE);
                    }
                    Integer[] nextViews = pages[++guideDialog.currentPage];
                    for (Integer nextViewId : nextViews) {
                        guideDialog.findViewById(nextViewId.intValue()).setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 22:
                ImportExportDialog dialog = (ImportExportDialog) this.target;
                ValueCallback3 resultCallback = dialog.dismissCallback;
                // The callback, if set, gets TRUE before the dialog is dismissed.
                if (resultCallback != null) {
                    resultCallback.invoke(Boolean.TRUE);
                }
                dialog.dismiss();
                return;
            case 23:
                MainActivity mainActivity = (MainActivity) this.target;
                int mainStable = MainActivity.DEFAULT_INT;
                // Each click posts a new LiveEvent wrapping Unit, so observers get a distinct
                // value every time, even for repeated clicks.
                mainActivity.getViewModel().refreshEvent.setValue(new LiveEvent(Unit.INSTANCE));
                return;
            case 24:
                ((ActionHost) this.target).performAction();
                throw null;
            case 26:
                Activity mediaActivity = (MediaActivity) this.target;
                int mediaStable = MediaActivity.stable;
                // Hands RESULT_CANCELED (0) to the caller and then closes.
                mediaActivity.setResult(0);
                mediaActivity.finish();
                return;
            case 27:
                MoreOfferContainerView.Â((MoreOfferContainerView) this.target, view);
                return;
            case 28:
                MusicViewHolder musicViewHolder = (MusicViewHolder) this.target;
                // Passes the row's absolute adapter position, boxed as an Integer, to the holder's
                // click function. A holder not bound to an adapter passes NO_POSITION (-1).
                musicViewHolder.onItemClick.invoke(Integer.valueOf(musicViewHolder.getAbsoluteAdapterPosition()));
                return;
            default:
                ((androidx.fragment.app.DialogFragment) this.target).dismiss();
                return;
        }
    }

    /**
     * Logs the call, passes the intent to detectAdClick, then starts the activity for a result
     * with the given request code. A null intent is only logged and nothing starts.
     */
    public static void safeStartActivityForResult(ComponentActivity componentActivity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
            componentActivity.startActivityForResult(intent, i);
        }
    }
}
