/*
 * Runs one of eleven callback behaviours chosen by callSite (cases 0 to 9 plus the default), using
 * up to three values captured at construction. invoke casts those captured values and its argument
 * to the types the chosen branch expects. Sites 0 and 1 log ad load time and impressions, 2
 * animates a progress view, 3 to 6 drive the review prompt and dialog, 7 finishes a text-clip edit
 * in the preview, 8 checks overlay permission, 9 deletes a screenshot, and the default starts a
 * coroutine. The general constructor takes the site and its captures, while the two short
 * constructors fix sites 2 and 6 and fill the slots those branches read.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelKt;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.TextSource;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.player.ui.action.EditTextAction;
import com.rallevex.player.ui.widget.EditView;
import com.rallevex.recgo.ui.activity.ScreenshotShareActivity;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;
import com.rallevex.utils.view.RatingBar;

import java.util.Iterator;
import java.util.List;

/**
 * Lets one class stand in for many single-argument callbacks. Every branch returns Unit except
 * site 2, which returns a Boolean.
 */
public final class ActionDispatcher implements ValueCallback3 {

    /**
     * Values 0 to 9 pick the matching case in invoke, and any other value runs the default branch.
     */
    public final int callSite;
    /**
     * Which type each captured slot holds depends on callSite. A mismatch between the stored type
     * and the cast in invoke throws ClassCastException when the callback fires.
     */
    public final Object capturedA;
    public final Object capturedB;
    public final Object capturedC;

    public ActionDispatcher(int callSite, Object capturedA, Object capturedB, Object capturedC) {
        this.callSite = callSite;
        this.capturedA = capturedA;
        this.capturedB = capturedB;
        this.capturedC = capturedC;
    }

    @Override
    public final Object invoke(Object obj) {
        ThrottleTimestamp throttleTimestamp;
        // This is the return value of every branch except site 2.
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.capturedC;
        Object obj3 = this.capturedB;
        Object obj4 = this.capturedA;
        switch (this.callSite) {
            case 0:
                throttleTimestamp = (ThrottleTimestamp) obj4;
                SplashActivity splashActivity = (SplashActivity) obj3;
                String splashSource = (String) obj2;
                // obj says whether the splash ad showed. Nothing is logged when it is false.
                if (((Boolean) obj).booleanValue()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "splash");
                    // Whole seconds since the stored timestamp. The millisecond difference is cast
                    // to int before the division by 1000, so 4500 ms gives 4.
                    bundle.putInt("value", (int) (System.currentTimeMillis() - throttleTimestamp.timestamp) / 1000);
                    Analytics.logEvent(bundle, "ad_loadtime");
                    // Resetting the timestamp here makes the next load time count from this
                    // impression, not from the original load.
                    throttleTimestamp.timestamp = System.currentTimeMillis();
                    Analytics2.INSTANCE.logEventWithLocale(splashActivity, "AdShowStatus", splashSource.concat("-展示"));
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "splash");
                    bundle2.putString("from", splashSource);
                    Analytics.logEvent(bundle2, "ad_impressions");
                }
                return unit;
            // This is the same logging as site 0, with type interstitial and any FragmentActivity
            // as the context.
            case 1:
                throttleTimestamp = (ThrottleTimestamp) obj4;
                FragmentActivity adActivity = (FragmentActivity) obj3;
                String interstitialSource = (String) obj2;
                if (((Boolean) obj).booleanValue()) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("type", "interstitial");
                    bundle3.putInt("value", (int) (System.currentTimeMillis() - throttleTimestamp.timestamp) / 1000);
                    Analytics.logEvent(bundle3, "ad_loadtime");
                    throttleTimestamp.timestamp = System.currentTimeMillis();
                    Analytics2.INSTANCE.logEventWithLocale(adActivity, "AdShowStatus", interstitialSource.concat("-展示"));
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("type", "interstitial");
                    bundle4.putString("from", interstitialSource);
                    Analytics.logEvent(bundle4, "ad_impressions");
                }
                return unit;
            case 2:
                ButtonHolder holder = (ButtonHolder) obj3;
                ProgressState progress = (ProgressState) obj2;
                throttleTimestamp = (ThrottleTimestamp) obj4;
                // obj is a position in milliseconds, and the target fraction is capped at 1. For
                // example, 3000 ms of a 12000 ms duration gives 0.25, and 15000 ms gives 1.
                float minF = Math.min(1.0f, (float) (((double) ((Long) obj).longValue()) / holder.durationMs));
                float jump = minF - progress.value;
                // Only a forward jump above 0.01 is animated. Smaller or backward moves just post
                // an alpha update, at most once per 16 ms.
                if (jump > 0.01d) {
                    // Each unit of progress maps to 1200 ms of animation. A jump of 0.25 gives
                    // animationMs = 300, which is about 30 steps of 10 ms.
                    long animationMs = (long) (jump * 1200);
                    // The elapsed animation time, passed to each posted runnable along with the
                    // total animationMs.
                    CounterRef counterRef = new CounterRef();
                    // The loop sleeps 10 ms per step on the calling thread and only posts the view
                    // updates. On the main thread, the posted updates could not run until the loop
                    // ended.
                    while (counterRef.value < animationMs) {
                        View view = holder.progressView;
                        if (view == null) {
                            // tvProgress is a lateinit property, so reaching this point before it
                            // is assigned throws.
                            Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                            throw null;
                        }
                        view.post(new PostProgressRunnable(holder, progress, minF, counterRef, animationMs, 1));
                        try {
                            Thread.sleep(10L);
                        } catch (InterruptedException e) {
                            // An interrupt ends the animation early, and progress.value keeps its
                            // old value.
                            throw sneakyThrow(e);
                        }
                        counterRef.value += 10;
                    }
                    // The target is stored only after every step is posted, so the next call
                    // measures its jump from here.
                    progress.value = minF;
                } else {
                    if (System.currentTimeMillis() - throttleTimestamp.timestamp > 16) {
                        throttleTimestamp.timestamp = System.currentTimeMillis();
                        View view2 = holder.progressView;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                            throw null;
                        }
                        view2.post(new PostAlphaRunnable(holder, minF, 1));
                    }
                }
                // Returns true once the holder is finished or detached, and false otherwise.
                return Boolean.valueOf(holder.finished || holder.isDetached());
            case 3:
                kotlin.jvm.functions.Function2 resultCallback = (kotlin.jvm.functions.Function2) obj4;
                FragmentActivity reviewActivity = (FragmentActivity) obj3;
                ValueCallback3 valueCallback3 = (ValueCallback3) obj2;
                // On true it reports InAppReviews. On false it shows CustomDialog1 and reports
                // that type. Both paths pass true as the first argument.
                if (((Boolean) obj).booleanValue()) {
                    resultCallback.invoke(Boolean.TRUE, CommentDialogType.InAppReviews);
                } else {
                    // Moves the last prompt time one minute into the past before showing the
                    // custom dialog.
                    CommentPrefs.lastCommentPromptTime = System.currentTimeMillis() - 60000;
                    CommentDialogType commentDialogType = CommentDialogType.CustomDialog1;
                    CommentPrefs.showCommentDialog(reviewActivity, commentDialogType, "", "", valueCallback3);
                    resultCallback.invoke(Boolean.TRUE, commentDialogType);
                }
                return unit;
            case 4:
                View dialogView = (View) obj4;
                View itemView = (View) obj3;
                List list = (List) obj2;
                // obj is the star count. Ratings 1 to 3 and 4 to 5 get different banner, button
                // text and tip, and only 5 tints the stars tag gold.
                int rating = ((Integer) obj).intValue();
                // Any rating selection enables the submit button.
                View submitButton = dialogView.findViewById(R.id.btn_submit);
                if (submitButton != null) {
                    submitButton.setEnabled(true);
                }
                View banner = dialogView.findViewById(R.id.iv_banner);
                if (banner != null) {
                    banner.setBackgroundResource(rating <= 3 ? R.drawable.ic_custom_review2_banner2 : R.drawable.ic_custom_review2_banner3);
                }
                TextView submitText = (TextView) dialogView.findViewById(R.id.btn_submit);
                if (submitText != null) {
                    submitText.setText(rating <= 3 ? R.string.submit : R.string.comment12_submit_on_google_play);
                }
                TextView tipText = (TextView) dialogView.findViewById(R.id.tv_tip);
                if (tipText != null) {
                    tipText.setText(rating <= 3 ? R.string.comment12_tip2 : R.string.comment12_tip3);
                }
                View starsTag = dialogView.findViewById(R.id.stars_tag);
                if (starsTag != null) {
                    starsTag.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(rating == 5 ? "#FFBB00" : "#E1E1E1")));
                }
                if (itemView != null) {
                    // The item view shows only for ratings of 3 or less.
                    itemView.setVisibility(rating <= 3 ? View.VISIBLE : View.GONE);
                }
                // list holds one title resource per star, so rating 1 reads index 0. An index
                // outside the list is caught, which leaves the title visible with its previous
                // text.
                try {
                    TextView titleText = (TextView) dialogView.findViewById(R.id.tv_title);
                    if (titleText != null) {
                        titleText.setVisibility(View.VISIBLE);
                        titleText.setText(((Number) list.get(rating - 1)).intValue());
                    }
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return unit;
            case 5:
                View reviewView = (View) obj4;
                CustomReviewDialog2 reviewDialog = (CustomReviewDialog2) obj3;
                List tagPairs = (List) obj2;
                Intrinsics.checkNotNullParameter((View)obj, "it");
                    RatingBar ratingBar = (RatingBar) reviewView.findViewById(R.id.stars);
                    // A missing rating bar counts as 0 stars, and counts above 5 are clamped to 5.
                    int starNum = ratingBar != null ? ratingBar.getStarNum() : 0;
                    if (starNum > 5) {
                        starNum = 5;
                    }

                    StringBuilder sb = new StringBuilder();
                    // Builds the tap event as the popup source, a dash, the star count and a
                    // suffix, such as source-4 followed by the suffix.
                    sb.append(reviewDialog.popupSource);
                    sb.append("-");
                    sb.append(starNum);
                    sb.append("星");
                    reviewDialog.trackTap(sb.toString());

                    // With 4 or 5 stars it reports (true, true) and closes the dialog. With 0 to 3
                    // stars it reports (true, false) and collects written feedback.
                    if (starNum > 3) {
                        Function2 reviewCallback = reviewDialog.reviewInfo;
                        if (reviewCallback != null) {
                            reviewCallback.invoke(Boolean.TRUE, Boolean.TRUE);
                        }
                        reviewDialog.dismissAllowingStateLoss();
                    } else {
                        Function2 reviewCallback = reviewDialog.reviewInfo;
                        if (reviewCallback != null) {
                            reviewCallback.invoke(Boolean.TRUE, Boolean.FALSE);
                        }
                        EditText editText = (EditText) reviewView.findViewById(R.id.et_content);
                        // The trimmed text of the content field. It stays empty if the field or
                        // its text is missing.
                        String content = "";
                        if (editText != null) {
                            Editable textElement = editText.getText();
                            if (textElement != null) {
                                String text = textElement.toString();
                                if (text != null) {
                                    content = StringsKt.trim((CharSequence) text).toString();
                                }
                            }
                        }
                        // Each pair maps a tag view id to its label. Selected tags are joined with
                        // a trailing comma, so labels A and B give "A,B,".
                        Iterable<Pair2> pairs = tagPairs;
                        String tags = "";
                        Iterator<Pair2> iterator2 = pairs.iterator();
                        while (iterator2.hasNext()) {
                            Pair2 pair = iterator2.next();
                            View child = reviewView.findViewById(((Number) pair.first).intValue());
                            if (child != null && child.isSelected()) {
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(tags);
                                sb2.append(pair.second);
                                sb2.append(",");
                                tags = sb2.toString();
                            }
                        }
                        // Submits only when there is text or at least one tag, and otherwise just
                        // closes. The submitted flag makes later taps do nothing once a submission
                        // has started.
                        if (content.length() > 0 || tags.length() > 0) {
                            if (!reviewDialog.submitted) {
                                reviewDialog.submitted = true;
                                View root = reviewDialog.getView();
                                View progressBar = root != null ? root.findViewById(R.id.progress) : null;
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                                // Runs in the dialog's lifecycle scope and passes the star count,
                                // the tag string and the trimmed text.
                                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(reviewDialog), null, null, new SubmitReviewCoroutine(reviewDialog, starNum, tags, content, null), 3);
                            }
                        } else {
                            reviewDialog.dismissAllowingStateLoss();
                        }
                    }
                return unit;
            case 6:
                // Close button: logs the source-based close event, then reports (false, false)
                // through the captured callback.
                String closeSource = (String) obj2;
                Intrinsics.checkNotNullParameter((ActionItem) obj, "<unused var>");
                String closeEvent = closeSource + "-关闭";
                CustomReviewDialog2 closedDialog = (CustomReviewDialog2) obj4;
                closedDialog.trackTap(closeEvent);
                Function2 closeCallback = (Function2) obj3;
                closeCallback.invoke(Boolean.FALSE, Boolean.FALSE);
                return unit;
            case 7:
                PreviewActivity previewActivity = (PreviewActivity) obj4;
                Clip clip = (Clip) obj3;
                Clip clip2 = (Clip) obj2;
                // The edit view becomes clickable again in every case. A true obj skips all
                // further handling.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                previewActivity.getBinding().editView.setEnableClick(true);
                if (!booleanValue) {
                    TextSource textSource = clip.getMediaSource().getTextSource();
                    Intrinsics.checkNotNull(textSource);
                    // There are three outcomes. Empty text on the clip being edited removes that
                    // clip. Non-empty text either replaces the edited clip through an
                    // EditTextAction or adds the clip as a new text clip after hiding it. Empty
                    // text for a clip that is not current only clears the selection.
                    if (textSource.getTextContent().length() != 0 || previewActivity.currentClip != clip2) {
                        TextSource textSource2 = clip.getMediaSource().getTextSource();
                        Intrinsics.checkNotNull(textSource2);
                        // This test uses equality, while the outer one used reference identity. So
                        // an equal but distinct current clip with empty text still takes the edit
                        // path.
                        if (textSource2.getTextContent().length() != 0 || Intrinsics.areEqual(previewActivity.currentClip, clip2)) {
                            previewActivity.getBinding().editView.applyClipTransform(clip);
                            if (Intrinsics.areEqual(previewActivity.currentClip, clip2)) {
                                ActionManager actionManager = previewActivity.actionManager;
                                if (actionManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("actionManager");
                                    throw null;
                                }
                                EditTextAction editTextAction = new EditTextAction(clip2, clip);
                                actionManager.execute(previewActivity, editTextAction);
                                editTextAction.redo();
                            } else {
                                clip.setVisible(false);
                                previewActivity.addTextClip(clip);
                            }
                        } else {
                            EditView.clearSelection(previewActivity.getBinding().editView);
                        }
                    } else {
                        Track track = previewActivity.currentTrack;
                        Intrinsics.checkNotNull(track);
                        // indexOf returns -1 if the clip is no longer in the current track, and
                        // then nothing is removed.
                        int indexOf = track.getClips().indexOf(clip2);
                        // A current text clip whose text was emptied is deleted (undoably), when it
                        // is still in the current track.
                        if (indexOf != -1) {
                            ActionManager actionManager2 = previewActivity.actionManager;
                            if (actionManager2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("actionManager");
                                throw null;
                            }

                            Track track2 = previewActivity.currentTrack;
                            Intrinsics.checkNotNull(track2);

                            List<Track> listOfTracks = previewActivity.getPlayer().getTimeline().getTracks();

                            Track track3 = previewActivity.currentTrack;
                            Intrinsics.checkNotNull(track3);

                            int indexOf2 = listOfTracks.indexOf(track3);

                            Track track4 = previewActivity.currentTrack;
                            Intrinsics.checkNotNull(track4);

                            // Passes the track's position in the timeline and the clip's position
                            // within the track, both computed before removal.
                            actionManager2.remove(previewActivity, track2, clip2, indexOf2, track4.getClips().indexOf(clip2));

                        }
                    }
                }
                return unit;
            case 8:
                RecordFragment recordFragment = (RecordFragment) obj4;
                Provider3 onPermitted = (Provider3) obj3;
                String settingKey = (String) obj2;
                Intrinsics.checkNotNullParameter((ActionItem)obj, "it");
                // With overlay permission granted, it runs the callback. Without it, only the
                // show_float_window key turns the switch and the stored setting off, and other
                // keys do nothing.
                if (Settings.canDrawOverlays(recordFragment.requireContext())) {
                    onPermitted.invoke();
                } else if (settingKey.equals("show_float_window")) {
                    recordFragment.getBinding().floatWindowSwitch.setChecked(false);
                    RecordController settings = recordFragment.getRecordContext();
                    if (settings != null) {
                        settings.setFloatWindowShown(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                }
                return unit;
            case 9:
                ScreenshotShareActivity activity = (ScreenshotShareActivity) obj4;
                ScreenshotViewProvider onDeleted = (ScreenshotViewProvider) obj3;
                String uriString = (String) obj2;
                // On confirm, it starts a RecordFileCountReporter with the intent's id (-1 when
                // absent), deletes the URI and calls onDeleted. On cancel, it closes the activity
                // only in paintbrush mode.
                if (((Boolean) obj).booleanValue()) {
                    CompressViewModel audioViewModel = activity.getViewModel();
                    int intExtra = activity.getIntent().getIntExtra("id", -1);
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(audioViewModel), Defaults.defaultLevel, null, new RecordFileCountReporter(audioViewModel, intExtra, 1, null), 2);
                    Object deleteResult;
                    try {
                        // A throwing delete becomes a Result failure. Its trace is printed, and
                        // onDeleted still runs afterwards.
                        deleteResult = activity.getContentResolver().delete(Uri.parse(uriString), null, null);
                    } catch (Throwable thV) {
                        deleteResult = ResultKt.createFailure(thV);
                    }
                    Throwable failure = deleteResult instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) deleteResult).exception : null;
                    if (failure != null) {
                        failure.printStackTrace();
                    }
                    onDeleted.invoke();
                } else if (activity.paintbrushMode) {
                    activity.finish();
                }
                return unit;
            default:
                // Any other call site launches AdLoadCoroutine in the view model scope, with the
                // mediator, the received list and the application.
                StudioViewModel studioViewModel = (StudioViewModel) obj4;
                MediatorLiveData mediator = (MediatorLiveData) obj3;
                Application application = (Application) obj2;
                List it = (List) obj;
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(studioViewModel), Defaults.defaultLevel, null, new AdLoadCoroutine(mediator, it, application, null), 2);
                return unit;
        }
    }

    /**
     * Site 2 constructor. The slots match the casts in case 2: A holds the timestamp, B the holder
     * and C the progress.
     */
    public ActionDispatcher(ButtonHolder holder, ProgressState progress, ThrottleTimestamp throttleTimestamp) {
        this.callSite = 2;
        this.capturedB = holder;
        this.capturedC = progress;
        this.capturedA = throttleTimestamp;
    }

    /**
     * Site 6 constructor. A holds the dialog, B the callback and C the source.
     */
    public ActionDispatcher(CustomReviewDialog2 dialog, String source, Function2 callback) {
        this.callSite = 6;
        this.capturedA = dialog;
        this.capturedC = source;
        this.capturedB = callback;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type, so callers can write throw
        // sneakyThrow(e) without a throws clause. The return type exists only so that throw
        // statement compiles.
        throw (T) thrown;
    }
}
