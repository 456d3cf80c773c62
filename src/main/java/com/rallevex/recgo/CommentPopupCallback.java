/*
 * Handles the ActionItem a user picks in a comment popup; the type given at construction (0, 1 or
 * any other value) chooses the behaviour. Each branch logs an Analytics2 event whose name depends
 * on the type and whose label depends on the item. It may then open the store listing or
 * FeqActivity, and it forwards the item to the delegate when one is set. For DONE1 under any type
 * other than 0, it also records the application hash in CommentPrefs and saves a true flag in the
 * appComment preferences. invoke always returns Unit.INSTANCE.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.comment.FeqActivity;

public final class CommentPopupCallback implements ValueCallback3 {
    public final int type;
    public final FragmentActivity activity;
    public final ValueCallback3 delegate;

    public CommentPopupCallback(FragmentActivity activity, ValueCallback3 delegate, int type) {
        this.type = type;
        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0: {
                // The cast throws ClassCastException when the value is not an ActionItem.
                ActionItem actionItem = (ActionItem)value;
                // DONE1 (Rate now) opens the store listing and DONE2 opens FeqActivity. Any other
                // item logs only the third label.
                switch (actionItem) {
                    case DONE1:
                        Analytics2.INSTANCE.logEventWithLocale((Context)activity, "OperationCustomCommentPopupTap1", "\u559c\u6b22");
                        RecgoStore.openStoreListing(activity, "xiaomi", false, 0);
                        break;
                    case DONE2:
                        Analytics2.INSTANCE.logEventWithLocale((Context)activity, "OperationCustomCommentPopupTap1", "\u4e0d\u559c\u6b22");
                        // The activity is launched through safedkStartActivity, so the intent is
                        // logged and checked before startActivity runs.
                        safedkStartActivity(activity, new Intent(activity, FeqActivity.class));
                        break;
                    default:
                        Analytics2.INSTANCE.logEventWithLocale((Context)activity, "OperationCustomCommentPopupTap1", "\u5173\u95ed");
                }

                // The delegate is optional; when it is null, forwarding is simply skipped.
                if (this.delegate != null) {
                    this.delegate.invoke(actionItem);
                    break;
                }

                break;
            }
            case 1: {
                ActionItem actionItem = (ActionItem)value;
                // Only DONE1 and DONE2 log an event here. Any other item reaches the delegate
                // without one.
                if (actionItem == ActionItem.DONE1) {
                    Analytics2.INSTANCE.logEventWithLocale((Context)activity, "OperationCustomCommentPopupTap2", "\u8bc4\u8bba");
                    RecgoStore.openStoreListing(activity, "xiaomi", false, 0);
                    CommentPrefs.appHashCode =  activity.getApplication().hashCode();
                    // apply() writes the preference asynchronously. The default branch sets this
                    // same key.
                    SharedPreferences sp = activity.getApplication().getSharedPreferences("appComment", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putBoolean("alreadyCommentForCustom2", true);
                    edit.apply();
                } else if (actionItem == ActionItem.DONE2) {
                    Analytics2.INSTANCE.logEventWithLocale((Context)activity, "OperationCustomCommentPopupTap2", "\u5173\u95ed");
                }

                if (this.delegate != null) {
                    this.delegate.invoke(actionItem);
                    break;
                }

                break;
            }
            default: {
                ActionItem actionItem = (ActionItem)value;
                // Unlike type 1, this branch also logs DONE3. Items other than these three log
                // nothing.
                if (actionItem == ActionItem.DONE1) {
                    Analytics2.INSTANCE.logEventWithLocale((Context)activity, "OperationCustomCommentPopupTap4", "\u53bb\u8bc4\u8bba");
                    RecgoStore.openStoreListing(activity, "xiaomi", false, 0);
                    CommentPrefs.appHashCode = activity.getApplication().hashCode();
                    SharedPreferences sp = activity.getApplication().getSharedPreferences("appComment", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putBoolean("alreadyCommentForCustom2", true);
                    edit.apply();
                } else if (actionItem == ActionItem.DONE2) {
                    Analytics2.INSTANCE.logEventWithLocale((Context)activity, "OperationCustomCommentPopupTap4", "\u4e0d\u559c\u6b22");
                } else if (actionItem == ActionItem.DONE3) {
                    Analytics2.INSTANCE.logEventWithLocale((Context)activity, "OperationCustomCommentPopupTap4", "\u5173\u95ed");
                }

                if (this.delegate != null) {
                    this.delegate.invoke(actionItem);
                    break;
                }
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Returns without starting anything when the intent is null. Otherwise it logs the call,
     * passes the intent to BrandSafetyUtils.detectAdClick with a fixed package name, and then
     * starts it.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }
}
