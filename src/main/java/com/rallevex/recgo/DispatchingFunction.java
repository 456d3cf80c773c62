/*
 * Implements one ValueCallback3 whose invoke runs one of seventeen numbered callback bodies, or a
 * default one, picked by caseIndex. Each body casts firstArg and secondArg to the objects it needs
 * and casts the invoke argument to the value that callback receives. The bodies cover ad-status
 * forwarding, recorder handler setup, a rating dialog, list selection, purchase and editor
 * navigation, a brush panel, a storage dialog, player source switching, a subscription price page
 * and slider haptics. Every body returns Unit.INSTANCE. The two static helpers start an activity
 * from a Context or a Fragment after passing the intent to BrandSafetyUtils.detectAdClick.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.button.MaterialButton;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.ad.LoadAdErr;
import com.rallevex.media.MediaFragment;
import com.rallevex.player.ui.widget.CustomSlider;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.record.service.BaseFloatMenuService;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.player.PlayerActivity;
import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;
import com.rallevex.recgo.vip.VipActivity;
import com.rallevex.recgo.vip.VipActivity3;
import com.rallevex.utils.view.RatingBar;

import java.util.Objects;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

// One shared callback class; caseIndex selects which callback body runs.
public final class DispatchingFunction implements ValueCallback3 {
   /**
    * Which body invoke runs: 0 to 16 pick their own case, and any other value falls to the slider
    * body. Set once per instance, so one instance always runs the same body.
    */
   public final int caseIndex;
   /**
    * Context objects for the chosen body. A case casts them to its own types, so a pairing that
    * does not match caseIndex fails with ClassCastException when invoke runs, not when the object
    * is built.
    */
   public final Object firstArg;
   public final Object secondArg;

   /**
    * Parameter order differs from field order: the first parameter goes to secondArg and the third
    * to firstArg, so callers must pass the objects in that swapped order.
    */
   public DispatchingFunction(Object second, int index, Object first) {
      this.caseIndex = index;
      this.secondArg = second;
      this.firstArg = first;
   }

   /**
    * Fixed to case 15. Here the activity is firstArg and the holder secondArg, the reverse of the
    * general constructor's placement.
    */
   public DispatchingFunction(VipActivity3 activity, ValueHolder holder) {
      this.caseIndex = 15;
      this.firstArg = activity;
      this.secondArg = holder;
   }

   /**
    * Runs the body for caseIndex on arg. Every path returns the same Unit instance, so callers get
    * no result besides the side effects.
    */
   @Override
   public final Object invoke(Object arg) {
      Unit unit = Unit.INSTANCE;
      switch (this.caseIndex) {
         case 0: {
            ValueHolder holder = (ValueHolder) this.secondArg;
            ValueCallback3 next = (ValueCallback3) this.firstArg;
            Object event = arg;
            Intrinsics.checkNotNullParameter(event, "it");
            // A load error event marks the holder as LoadError before the event is forwarded
            // (AdProvider.loadRewarded's step); other events leave the holder unchanged.
            if (event instanceof LoadAdErr) {
               holder.value = AdStatus.LoadError;
            }
            // The event is forwarded whatever its type, after the holder update, so the next
            // callback already sees LoadError when it handles a load error.
            next.invoke(event);
            return unit;
         }
         case 1: {
            BaseFloatMenuService service = (BaseFloatMenuService) this.secondArg;
            ThrottleTimestamp timestamp = (ThrottleTimestamp) this.firstArg;
            EditorHolder recorder = (EditorHolder) arg;
            int orientation = BaseFloatMenuService.orientation;
            Intrinsics.checkNotNullParameter(recorder, "$this$ScreenRecorder");
            // Fills the recorder's four handler slots. The first two share the service and the
            // same throttle timestamp object, so both go through one shared throttle state.
            recorder.primary = new AdShowListener(service, 0, timestamp);
            recorder.quaternary = new ActionHandler2(service, 0, timestamp);
            recorder.secondary = new LambdaDispatcher(8, service);
            recorder.tertiary = new ServiceActionD(service);
            return unit;
         }
         case 2: {
            View view = (View) this.secondArg;
            CustomReviewDialog dialog = (CustomReviewDialog) this.firstArg;
            Intrinsics.checkNotNullParameter((View) arg, "it");
            RatingBar ratingBar = (RatingBar) view.findViewById(R.id.stars);
            // A missing stars view counts as zero stars, and the count is capped at five, so the
            // reported tag and the branch below only ever see 0 to 5.
            int starNum;
            if (ratingBar != null) {
               starNum = ratingBar.getStarNum();
            } else {
               starNum = 0;
            }
            if (starNum > 5) {
               starNum = 5;
            }
            // The reported tag joins the dialog's popup source, a dash, the star count and a fixed
            // suffix character; for example source "main" with 4 stars gives "main-4" plus that
            // suffix.
            dialog.reportTap(dialog.popupSource + "-" + starNum + "\u661f");
            // Three stars or fewer calls the listener with (true, false); four or five calls it
            // with (true, true). For example 4 stars gives (true, true), 2 gives (true, false). A
            // null listener is skipped.
            if (starNum <= 3) {
               Function2 listener = dialog.listener;
               if (listener != null) {
                  listener.invoke(Boolean.TRUE, Boolean.FALSE);
               }
            } else {
               Function2 listener = dialog.listener;
               if (listener != null) {
                  Boolean yes = Boolean.TRUE;
                  listener.invoke(yes, yes);
               }
            }
            // Dismissed on every path, after the listener runs.
            dialog.dismiss();
            return unit;
         }
         case 3: {
            // The coroutine handler dispatcher's delayed resume (kotlinx's HandlerContext): the
            // handler and the runnable it posted.
            android.os.Handler owner = (android.os.Handler) this.secondArg;
            Runnable runner = (Runnable) this.firstArg;
            Throwable error = (Throwable) arg;
            // Takes back the runnable this handler was given; the Throwable argument is not read,
            // so removal happens whatever the cause.
            owner.removeCallbacks(runner);
            return unit;
         }
         case 4: {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.secondArg;
            CustomAdapter adapter = (CustomAdapter) this.firstArg;
            Intrinsics.checkNotNullParameter((MaterialButton) arg, "it");
            RecyclerView.ViewHolder holder = (BindingViewHolder) viewHolder;
            // Only a bound holder whose position lies inside the current list goes on; a detached
            // holder or a position past the end ignores the click.
            if (holder.getAbsoluteAdapterPosition() >= 0
                    && adapter.getCurrentList().size() > holder.getAbsoluteAdapterPosition()) {
               int position = holder.getAbsoluteAdapterPosition();
               int previous = adapter.selectedPosition;
               // Both the newly selected row and the previously selected one are redrawn so the
               // old highlight clears. When the same row is tapped again nothing is redrawn.
               if (position != previous) {
                  adapter.selectedPosition = holder.getAbsoluteAdapterPosition();
                  adapter.notifyItemChanged(adapter.selectedPosition);
                  adapter.notifyItemChanged(previous);
               }
               kotlin.jvm.functions.Function3 listener = adapter.listener;
               Object item = adapter.getItem(holder.getAbsoluteAdapterPosition());
               Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
               // The listener is told about the click even when the selection did not change, with
               // the item, its position and ActionItem.CLICK.
               listener.invoke(item, holder.getAbsoluteAdapterPosition(), ActionItem.CLICK);
            }
            return unit;
         }
         case 5: {
            MainActivity activity = (MainActivity) this.secondArg;
            SkuDetails details = (SkuDetails) this.firstArg;
            ActionItem action = (ActionItem) arg;
            int defaultInt = MainActivity.DEFAULT_INT;
            Intrinsics.checkNotNullParameter(action, "it");
            // Every action other than DONE1 returns at once with no side effect.
            if (action != ActionItem.DONE1) {
               return unit;
            }
            // The two static VipActivity fields are set before the purchase flow starts, so they
            // hold these values during that flow.
            VipActivity.retainPopupSource = "\u7d2f\u79ef\u4f7f\u7528\u5f39\u7a97";
            VipActivity.isSubscription2 = false;
            BillingHelper.launchPurchaseFlow(activity, details);
            return unit;
         }
         case 6: {
            MainActivity activity = (MainActivity) this.secondArg;
            String timeline = (String) this.firstArg;
            Boolean cancelled = (Boolean) arg;
            int defaultInt = MainActivity.DEFAULT_INT;
            Intrinsics.checkNotNull(cancelled);
            // A false argument opens the editor with the timeline; true does nothing. The "from"
            // extra records that the edit started from the preview window.
            if (!cancelled) {
               Intent intent = new Intent(activity, VideoEditActivity.class);
               intent.putExtra("timeline", timeline);
               intent.putExtra("from", "view_preview_window_edit");
               startActivityFromContext(activity, intent);
            }
            return unit;
         }
         case 7: {
            Fragment fragment = (MediaFragment) this.secondArg;
            MediaItem2 media = (MediaItem2) this.firstArg;
            Intrinsics.checkNotNullParameter((ArrayList) arg, "it");
            Activity activity = fragment.requireActivity();
            Intent intent = new Intent();
            // The result intent carries a one-element list holding only the captured media item;
            // the list given to invoke is only checked for null and then ignored.
            intent.putExtra("medias", kotlin.collections.CollectionsKt.arrayListOf(new MediaItem2[]{media}));
            // -1 is Activity.RESULT_OK. The host activity is finished right after, so the caller
            // receives this result.
            activity.setResult(-1, intent);
            fragment.requireActivity().finish();
            return unit;
         }
         case 8: {
            ProjectListFragment host = (ProjectListFragment) this.secondArg;
            Intent intent = (Intent) this.firstArg;
            // The intent is started only when the argument is false; true leaves the fragment as
            // it is.
            if (!(Boolean) arg) {
               startActivityFromFragment(host, intent);
            }
            return unit;
         }
         case 9: {
            List buttons = (List) this.secondArg;
            PaintbrushPanel panel = (PaintbrushPanel) this.firstArg;
            View clicked = (MaterialButton) arg;
            Intrinsics.checkNotNullParameter(clicked, "click");
            // Each pair holds a button and the shape it stands for. Only the clicked button,
            // matched by view id, gets the highlight tint; every other button is reset to white,
            // so exactly one stays highlighted when the ids are distinct.
            for (android.util.Pair pair : (List<android.util.Pair>) buttons) {
               Object first = pair.first;
               Object shape = pair.second;
               MaterialButton button = (MaterialButton) first;
               if (button.getId() == clicked.getId()) {
                  button.setIconTint(ColorStateList.valueOf(Color.parseColor("#FF4140")));
                  // CUSTOM1 sends HAND_WRITE as the shape plus the lazily made bitmap as a bitmap
                  // colour. Any other shape is sent as is, together with the panel's current paint
                  // colour.
                  if (shape == ShapeType.CUSTOM1) {
                     CallbackHolder host = panel.callbackHolder;
                     if (host != null) {
                        RatioCallback callback = (RatioCallback) host.shapeCallback;
                        if (callback == null) {
                           // A holder that exists but has no shape callback set throws here. A
                           // null holder skips the callbacks silently, though the brush shape
                           // below is still updated.
                           Intrinsics.throwUninitializedPropertyAccessException("shape");
                           throw null;
                        }
                        callback.invoke(ShapeType.HAND_WRITE);
                     }
                     CallbackHolder host1 = panel.callbackHolder;
                     if (host1 != null) {
                        RatioCallback callback = (RatioCallback) host1.bitmapColorCallback;
                        if (callback == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("bitmapColor");
                           throw null;
                        }
                        callback.invoke((Bitmap) panel.dispatchLazy.getValue());
                     }
                  } else {
                     CallbackHolder host = panel.callbackHolder;
                     if (host != null) {
                        RatioCallback callback = (RatioCallback) host.shapeCallback;
                        if (callback == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("shape");
                           throw null;
                        }
                        callback.invoke(shape);
                     }
                     CallbackHolder host1 = panel.callbackHolder;
                     if (host1 != null) {
                        RatioCallback callback = (RatioCallback) host1.colorCallback;
                        if (callback == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("color");
                           throw null;
                        }
                        callback.invoke(panel.paintColor);
                     }
                  }
                  // Stores the pair's own shape, so a CUSTOM1 click keeps CUSTOM1 here even though
                  // HAND_WRITE was sent to the callback.
                  panel.brushShape = (ShapeType) shape;
                  continue;
               }
               button.setIconTint(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            }
            return unit;
         }
         case 10: {
            Activity activity = (PlayerActivity) this.secondArg;
            String timeline = (String) this.firstArg;
            Boolean cancelled = (Boolean) arg;
            int defaultInt = PlayerActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNull(cancelled);
            if (!cancelled) {
               Intent intent = new Intent(activity, VideoEditActivity.class);
               intent.putExtra("timeline", timeline);
               startActivityFromContext(activity, intent);
               // The player activity finishes after starting the editor, unlike case 6, which
               // keeps the main activity open.
               activity.finish();
            }
            return unit;
         }
         case 11: {
            StorageDialog storageDialog = (StorageDialog) this.secondArg;
            View view = (View) this.firstArg;
            StorageInfo info = (StorageInfo) arg;
            Intrinsics.checkNotNullParameter(info, "info");
            AppCompatImageView progressView = (AppCompatImageView) view.findViewById(R.id.progress_storage);
            if (progressView != null) {
               // Reuses the dialog's lazily made drawable, sets its percent from the storage info
               // and calls invalidateSelf before handing it to the image view.
               ProgressDrawable drawable = (ProgressDrawable) storageDialog.progressDrawable.getValue();
               drawable.percent = info.usedPercent;
               drawable.invalidateSelf();
               progressView.setImageDrawable(drawable);
            }
            TextView totalView = (TextView) view.findViewById(R.id.tv_total);
            if (totalView != null) {
               totalView.setText(info.totalStr);
            }
            // Labels use 15dp in black and values use 13dp in grey. The same four spans go to
            // every line built below and to the observer, so all lines share one style.
            AbsoluteSizeSpan labelSizeSpan = new AbsoluteSizeSpan(15, true);
            ForegroundColorSpan labelColorSpan = new ForegroundColorSpan(storageDialog.requireContext().getColor(R.color.black));
            AbsoluteSizeSpan valueSizeSpan = new AbsoluteSizeSpan(13, true);
            ForegroundColorSpan valueColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            TextView usedView = (TextView) view.findViewById(R.id.tv_used);
            if (usedView != null) {
               String label = storageDialog.getString(R.string.already_used_colon);
               Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
               usedView.setText(StorageDialog.buildSpannedText(labelSizeSpan, labelColorSpan, valueSizeSpan, valueColorSpan, label, info.usedStr, 0));
            }
            TextView freeView = (TextView) view.findViewById(R.id.tv_free);
            if (freeView != null) {
               String label = storageDialog.getString(R.string.remaining_space_colon);
               Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
               freeView.setText(StorageDialog.buildSpannedText(labelSizeSpan, labelColorSpan, valueSizeSpan, valueColorSpan, label, info.freeStr, 0));
            }
            RecordController recordContext = storageDialog.recordContext;
            if (recordContext == null) {
               Intrinsics.throwUninitializedPropertyAccessException("recordContext");
               throw null;
            }
            LiveData data = (MediatorLiveData) recordContext.params.summaryLive;
            ParametersTextBinder observer = new ParametersTextBinder(view, storageDialog, labelSizeSpan, labelColorSpan, valueSizeSpan, valueColorSpan);
            // The observer lives as long as the dialog, so later changes to the summary redraw the
            // parameters text without calling this body again.
            data.observe(storageDialog, new ObserverWrapper(observer, 13));
            // quality level -> bitrate weight
            Map bitrateWeights = kotlin.collections.MapsKt.mapOf(
                    new kotlin.Pair(1, 20), new kotlin.Pair(2, 24), new kotlin.Pair(3, 35), new kotlin.Pair(4, 44),
                    new kotlin.Pair(5, 54), new kotlin.Pair(6, 60), new kotlin.Pair(7, 70), new kotlin.Pair(8, 78),
                    new kotlin.Pair(9, 86), new kotlin.Pair(10, 94), new kotlin.Pair(11, 102), new kotlin.Pair(12, 110));
            // resolution -> size factor
            Map resolutionFactors = kotlin.collections.MapsKt.mapOf(
                    new kotlin.Pair(480, 0.8F), new kotlin.Pair(720, 0.9F), new kotlin.Pair(1080, 1.0F),
                    new kotlin.Pair(2000, 1.05F), new kotlin.Pair(4000, 1.1F));
            // Everything from here to the catch runs in one try. A missing record context, a null
            // resolution or bitrate value, or a bad template is printed and swallowed, and the
            // remaining-time line is then left unset. The recordContext check above sits outside
            // the try and still throws.
            Object result;
            try {
               RecordController context1 = storageDialog.recordContext;
               if (context1 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("recordContext");
                  throw null;
               }
               // Both values must already be set on their LiveData; a null fails checkNotNull and
               // ends up in the catch.
               Object resolutionValue = ((MutableLiveData) context1.params.resolution).getValue();
               Intrinsics.checkNotNull(resolutionValue);
               int resolutionIndex = ((Number) resolutionValue).intValue();
               RecordController context2 = storageDialog.recordContext;
               if (context2 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("recordContext");
                  throw null;
               }
               Object qualityValue = ((MutableLiveData) context2.params.bitrate).getValue();
               Intrinsics.checkNotNull(qualityValue);
               int qualityIndex = ((Number) qualityValue).intValue();
               Dialog dialog = storageDialog.getDialog();
               Window window;
               WindowManager windowManager;
               Pair2 screenSize;
               // Uses the dialog window's size when a dialog, window and window manager all exist;
               // otherwise it falls back to the resource display metrics, which may leave out
               // system bars.
               if (dialog != null && (window = dialog.getWindow()) != null
                       && (windowManager = window.getWindowManager()) != null) {
                  // API 30 and up reads the current window bounds; older versions ask the default
                  // display for its real size.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                     Integer width = windowManager.getCurrentWindowMetrics().getBounds().width();
                     Integer height = windowManager.getCurrentWindowMetrics().getBounds().height();
                     screenSize = new Pair2(width, height);
                  } else {
                     Point point = new Point();
                     windowManager.getDefaultDisplay().getRealSize(point);
                     Integer width = point.x;
                     Integer height = point.y;
                     screenSize = new Pair2(width, height);
                  }
               } else {
                  DisplayMetrics displayMetrics = storageDialog.getResources().getDisplayMetrics();
                  Integer width = displayMetrics.widthPixels;
                  Integer height = displayMetrics.heightPixels;
                  screenSize = new Pair2(width, height);
               }
               int screenWidth = ((Number) screenSize.first).intValue();
               int screenHeight = ((Number) screenSize.second).intValue();
               // Quality index 0 to 5 maps to level 1 to 6, index 6 keeps the default 8, and any
               // other index gives 12, so only levels 1 to 6, 8 and 12 are ever looked up.
               int level = 8;
               switch (qualityIndex) {
                  case 0:
                     level = 1;
                     break;
                  case 1:
                     level = 2;
                     break;
                  case 2:
                     level = 3;
                     break;
                  case 3:
                     level = 4;
                     break;
                  case 4:
                     level = 5;
                     break;
                  case 5:
                     level = 6;
                     break;
                  case 6:
                     break;
                  default:
                     level = 12;
                     break;
               }
               // Every level the mapping above can give has an entry in the table, so this lookup
               // is never null.
               Object weight = bitrateWeights.get(level);
               Intrinsics.checkNotNull(weight);
               // The pixel count is divided by 2604960, which is 1080 × 2412, so a 1080 × 2412
               // screen gives factor 1.0 and sizeRate equals the weight; quality index 6 then
               // gives 78.
               float sizeRate = (float) (screenWidth * screenHeight) / 2604960 * ((Number) weight).floatValue();
               // Resolution index 0 to 3 picks 480, 720, 1080 or 2000; any other index picks 4000,
               // and every key picked is in the factor table.
               Object factor = resolutionFactors.get(resolutionIndex != 0
                       ? resolutionIndex != 1 ? resolutionIndex != 2 ? resolutionIndex != 3 ? 4000 : 2000 : 1080 : 720 : 480);
               Intrinsics.checkNotNull(factor);
               float bytesRate = sizeRate * ((Number) factor).floatValue();
               // Worked example: 1080 × 2412 screen, quality 6, resolution index 2 gives bytesRate
               // 78 × 1.0 = 78. With 10,000,000,000 free bytes, 72 × 10,000,000,000 / 1,000,000 /
               // 78 ≈ 9230.77, cut to 9230 seconds.
               long seconds = (long) (60 * 1.2 * info.freeBytes / 1000000 / bytesRate);
               String template = storageDialog.getString(R.string.remaining_recording_time);
               Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
               Long hours = seconds / 3600;
               long sixty = 60;
               // The template takes whole hours and the leftover minutes: 9230 seconds gives 2
               // hours and 9230 / 60 % 60 = 33 minutes.
               String timeText = String.format(template, Arrays.copyOf(new Object[]{hours, Long.valueOf(seconds / sixty % sixty)}, 2));
               TextView timeView = (TextView) view.findViewById(R.id.tv_time);
               if (timeView != null) {
                  String label = storageDialog.getString(R.string.remaining_recording_time_colon);
                  Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                  timeView.setText(StorageDialog.buildSpannedText(labelSizeSpan, labelColorSpan, valueSizeSpan, valueColorSpan, label, timeText, 1));
               }
               result = unit;
            } catch (Throwable e) {
               result = kotlin.ResultKt.createFailure(e);
            }
            Throwable error = ResultKt2.exceptionOrNull(result);
            if (error != null) {
               error.printStackTrace();
            }
            return unit;
         }
         case 12: {
            ValueHolder holder = (ValueHolder) this.secondArg;
            Fragment fragment = (Fragment) this.firstArg;
            String[] permissions = (String[]) arg;
            Intrinsics.checkNotNullParameter(permissions, "it");
            ((PermissionHolder) holder.value).onNeverAsk(permissions);
            // Runs after the permission holder's never-ask handler, then offers a dialog that
            // points the user to the settings page for storage permission.
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            String tip = fragment.getString(R.string.storage_permission_tip);
            Intrinsics.checkNotNullExpressionValue(tip, "getString(...)");
            PermissionDialog.showSettingsDialog(activity, tip, R.string.float_menu_go_to_open, R.string.cancel);
            return unit;
         }
         case 13: {
            VideoPlayerActivity activity = (VideoPlayerActivity) this.secondArg;
            String timeline = (String) this.firstArg;
            Boolean cancelled = (Boolean) arg;
            int defaultInt = VideoPlayerActivity.DEFAULT_STATE;
            Intrinsics.checkNotNull(cancelled);
            if (!cancelled) {
               // The destroyed flag is read and set in one step so the player helper is released
               // at most once, even if another path also checks the flag.
               boolean released = activity.destroyed;
               activity.destroyed = true;
               if (!released) {
                  activity.playerHelper.release();
               }
               Intent intent = new Intent(activity, VideoEditActivity.class);
               intent.putExtra("timeline", timeline);
               startActivityFromContext(activity, intent);
               activity.finish();
            }
            return unit;
         }
         case 14: {
            VideoPlayerActivity activity = (VideoPlayerActivity) this.secondArg;
            MenuItem2 record = (MenuItem2) this.firstArg;
            String timeline = (String) arg;
            int defaultInt = VideoPlayerActivity.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(timeline, "timeline");
            activity.videoId = record.id;
            // The activity's own intent is rewritten with the new id, file and timeline, so later
            // reads of getIntent see the switched record, not the one it started with.
            activity.getIntent().putExtra("id", record.id);
            Intent intent = activity.getIntent();
            String file = record.filePath;
            intent.putExtra("file", file);
            activity.getIntent().putExtra("timeline", timeline);
            activity.updateOrientation();
            GestureState controller = activity.playerHelper;
            Uri uri = Uri.parse(file);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
            controller.getClass();
            Intrinsics.areEqual(DebugFlags.enabled, Boolean.TRUE);
            Player player = controller.player;
            if (player != null) {
               // Stops current playback before the seek bar and time label are reset and the new
               // source is set.
               player.stop();
            }
            VideoPlayerBinding binding = controller.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ProgressBar progressBar = binding.videoSeekbar;
            if (progressBar != null) {
               // Max 1 with progress 0 shows an empty bar until the new media reports its length;
               // the time label is reset to a zero duration.
               progressBar.setMax(1);
            }
            VideoPlayerBinding binding1 = controller.binding;
            if (binding1 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ProgressBar progressBar1 = binding1.videoSeekbar;
            if (progressBar1 != null) {
               progressBar1.setProgress(0);
            }
            VideoPlayerBinding binding2 = controller.binding;
            if (binding2 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            TextView timeView = binding2.videoCurrTime;
            if (timeView != null) {
               timeView.setText(AppUtils.formatDuration(0));
            }
            if (controller.binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            // Seeking state and the stored duration are cleared before prepare, so old values do
            // not leak into the new source. A null player skips the reload, but the UI reset above
            // has already happened.
            ExoPlayer exoPlayer = controller.player;
            if (exoPlayer != null) {
               exoPlayer.setMediaSource(controller.createMediaSource2(uri));
               controller.isSeeking = false;
               controller.totalDuration = 0;
               exoPlayer.prepare();
            }
            return unit;
         }
         case 15: {
            VipActivity3 activity = (VipActivity3) this.firstArg;
            LazyValue originPrice = activity.titleView;
            ValueHolder holder = (ValueHolder) this.secondArg;
            List skuList = (List) arg;
            int defaultInt = VipActivity3.INITIAL_STATE;
            Objects.toString(skuList);
            Intrinsics.checkNotNull(skuList);
            Iterable iterable = (Iterable) skuList;
            // Keeps only two SKUs: the sale yearly id plus the monthly id when the Christmas UI
            // flag is on, otherwise the plain yearly id plus the monthly id. All other SKUs are
            // dropped.
            ArrayList filtered = new ArrayList<>();
            for (Object element : iterable) {
               SkuDetails details = (SkuDetails) element;
               int appDefault = App.ZERO;
               if (AppContainer.from(activity).adParameters.getVipChristmasUi()
                       ? !Intrinsics.areEqual(details.getSku(), "com.recgo.year.sale")
                       && !Intrinsics.areEqual(details.getSku(), "com.recgo.month")
                       : !Intrinsics.areEqual(details.getSku(), "com.recgo.year") && !Intrinsics.areEqual(details.getSku(), "com.recgo.month")) {
                  continue;
               }
               filtered.add(element);
            }
            ArrayList skuInfos = new ArrayList<>(filtered.size());
            int size = filtered.size();
            int index = 0;
            while (index < size) {
               Object element = filtered.get(index);
               index++;
               SkuDetails details = (SkuDetails) element;
               // Each kept SKU becomes an info object in the same order. The holder, which becomes
               // the struck-through original price, is filled from one of two sources below.
               ActivityController info = Analytics3.buildSkuInfo(details, activity.pageUi, activity);
               // In trial mode a year-package SKU supplies the original price. Otherwise the
               // monthly SKU's price times twelve does, and the last matching SKU wins.
               if (activity.trialMode) {
                  if (PromoPackages.YEAR_PACKAGES.contains(info.sku)) {
                     holder.value = info.getFormattedPrice();
                  }
               } else if (Intrinsics.areEqual(details.getSku(), "com.recgo.month")) {
                  // Example: 4,990,000 micros gives monthly "4.99" and yearly "59.88". A price
                  // string "$4.99" contains "4.99", so it becomes "$59.88" and keeps its currency
                  // symbol; without a match the bare "59.88" is used.
                  Format format = new DecimalFormat("#.00");
                  String monthly = format.format(Float.valueOf(details.getPriceAmountMicros() / 1E06F));
                  String yearly = format.format(Float.valueOf(12 * details.getPriceAmountMicros() / 1E06F));
                  String price = details.getPrice();
                  Intrinsics.checkNotNullExpressionValue(price, "getPrice(...)");
                  Intrinsics.checkNotNull(monthly);
                  if (price.indexOf(monthly) != -1) {
                     String price1 = details.getPrice();
                     Intrinsics.checkNotNullExpressionValue(price1, "getPrice(...)");
                     Intrinsics.checkNotNull(yearly);
                     yearly = StringsKt.replace(price1, monthly, yearly, false);
                  }
                  Intrinsics.checkNotNull(yearly);
                  holder.value = yearly;
               }
               skuInfos.add(info);
            }
            // With at least one kept SKU the button is shown and filled from the first info whose
            // SKU is in the year packages; an empty list hides the button below.
            if (!skuInfos.isEmpty()) {
               int infoCount = skuInfos.size();
               int position = 0;
               String sku;
               Object found;
               // Linear scan in list order that stops at the first year-package info; position
               // counts past each info that was checked.
               do {
                  if (position >= infoCount) {
                     found = null;
                     break;
                  }
                  found = skuInfos.get(position);
                  position++;
                  ActivityController info = (ActivityController) found;
                  List trialSkus = PromoPackages.YEAR_PACKAGES;
                  sku = info.sku;
               } while (!PromoPackages.YEAR_PACKAGES.contains(sku));
               activity.controller = (ActivityController) found;
               activity.getSubscribeButton().setVisibility(0);
               ActivityController selected = activity.controller;
               Intrinsics.checkNotNull(selected);
               String price = selected.price;
               String originalPrice = (String) holder.value;
               // When BillingHelper.containsAny reports a year package, the button is disabled
               // with the subscribed text; otherwise it is enabled as a free-trial button and the
               // source tag is set.
               if (BillingHelper.containsAny(PromoPackages.YEAR_PACKAGES)) {
                  activity.getSubscribeButton().setEnabled(false);
                  activity.getSubscribeButton().setText(activity.getString(R.string.vip_subscribed));
               } else {
                  activity.getSubscribeButton().setEnabled(true);
                  activity.sourceTag = "\u5e74\u8ba2\u9605-\u514d\u8d39\u8bd5\u7528";
                  activity.getSubscribeButton().setText(activity.getString(R.string.vip_free_trial));
               }
               TextView trialTip = (AppCompatTextView) activity.priceView.getValue();
               String tipText = activity.getString(R.string.vip_annual_trial_tip);
               Intrinsics.checkNotNullExpressionValue(tipText, "getString(...)");
               // The texts get the price by a literal replacement of "%s", not by String.format,
               // so other format signs in the string are left as they are.
               trialTip.setText(StringsKt.replace(tipText, "%s", price, false));
               TextView termsContent = (AppCompatTextView) activity.discountView.getValue();
               String termsText = activity.getString(R.string.subscription_terms_annual_trial);
               Intrinsics.checkNotNullExpressionValue(termsText, "getString(...)");
               termsContent.setText(StringsKt.replace(termsText, "%s", price, false));
               AppCompatTextView termsContent2 = (AppCompatTextView) activity.descriptionView.getValue();
               Intrinsics.checkNotNullExpressionValue(termsContent2, "<get-tvVipTermsContent2>(...)");
               TextViewHtmlKt.setHtml(termsContent2, R.string.subscription_terms_annual_trial, price);
               ((AppCompatTextView) activity.timerView.getValue()).setText(activity.getString(selected.name) + "  " + price);
               ((AppCompatTextView) originPrice.getValue()).setText(originalPrice);
               View originPriceView = (AppCompatTextView) originPrice.getValue();
               Intrinsics.checkNotNullExpressionValue(originPriceView, "<get-tvOriginPrice>(...)");
               // The original-price view is visible (0) only when a price was found, otherwise
               // gone (8); its text is set before this check either way.
               originPriceView.setVisibility(originalPrice != null ? 0 : 8);
               // strike through the original price
               ((AppCompatTextView) originPrice.getValue())
                       .setPaintFlags(((AppCompatTextView) originPrice.getValue()).getPaintFlags() | 0x10);
               return unit;
            }
            // 4 is View.INVISIBLE, so the button keeps its layout space while no SKU is available.
            activity.getSubscribeButton().setVisibility(4);
            return unit;
         }
         case 16: {
            View view = (ConstraintLayout) this.secondArg;
            String page = (String) this.firstArg;
            Intrinsics.checkNotNullParameter((FrameLayout) arg, "it");
            String source = VipActivity.retainPopupSource;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Opens the VIP page with one of two fixed source strings: one when the page is
            // exactly "Studio", the other for every other page. The clicked FrameLayout is only
            // checked for null.
            VipActivity.start(context,
                    Intrinsics.areEqual(page, "Studio") ? "\u5de5\u4f5c\u5ba4\u5361\u7247" : "\u8bbe\u7f6e\u9875\u5361\u7247");
            return unit;
         }
         default: {
            SliderState state = (SliderState) this.secondArg;
            View slider = (CustomSlider) this.firstArg;
            int sliderValue = (Integer) arg;
            // Fires a haptic tick only when the value lands on a multiple of 100 that differs from
            // the last value seen. For example 199 to 200 ticks, 200 to 200 does not, and 200 to
            // 201 does not. The constants are VIRTUAL_KEY feedback and the flag to ignore the
            // global setting.
            if (sliderValue % 100 == 0 && sliderValue != state.lastValue) {
               slider.performHapticFeedback(3, 2);
            }
            // Updated on every call, so a value that stays on a multiple of 100 does not repeat
            // the tick.
            state.lastValue = sliderValue;
            return unit;
         }
      }
   }

   /**
    * Logs the call, passes the intent to BrandSafetyUtils.detectAdClick with a fixed package-name
    * string, then starts it from the given context.
    */
   public static void startActivityFromContext(Context context, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
      // A null intent is only logged: nothing is checked and nothing starts.
      if (intent != null) {
         BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
         context.startActivity(intent);
      }
   }

   /**
    * Same steps as startActivityFromContext but starts the intent from the fragment, so a null
    * intent likewise starts nothing.
    */
   public static void startActivityFromFragment(Fragment fragment, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
      if (intent != null) {
         BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
         fragment.startActivity(intent);
      }
   }
}
