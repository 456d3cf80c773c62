/*
 * Carries out one of several activity actions each time invoke is called, chosen by the actionId
 * fixed at construction. Id 0 takes an int code. With that code, -1 finishes the activity, 100
 * starts photo or video capture (asking the user when the view model fixes neither type), and 27
 * and 28 swap the nav host between the media and album fragments. Ids 1 and 2 refresh the
 * import-count label, from the passed list or from the view model's select list. Every other id
 * takes an ActionItem and starts the matching capture, and the chooser dialog opened by code 100
 * uses id 3 to reach that branch.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import java.util.List;

public final class ActionCallback3 implements ValueCallback3 {
    /**
     * Picks the branch of invoke: 0, 1 and 2 have their own cases, and any other value falls to
     * the ActionItem branch.
     */
    public final int actionId;
    /**
     * Activity whose binding, view model, capture helpers and fragment manager the branches work
     * through.
     */
    public final BaseCaptureActivity owner;

    public ActionCallback3(BaseCaptureActivity baseCaptureActivity, int actionId) {
        this.actionId = actionId;
        this.owner = baseCaptureActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue;
        int i = this.actionId;
        Unit unit = Unit.INSTANCE;
        BaseCaptureActivity baseCaptureActivity = this.owner;
        switch (i) {
            case 0:
                // In case 0, obj must be a Number or the cast throws ClassCastException; codes
                // other than -1, 100, 27 and 28 change nothing.
                intValue = ((Number) obj).intValue();
                if (intValue != -1) {
                    if (intValue != 100) {
                        if (intValue != 27) {
                            // Code 28 acts only while the album fragment is showing: it sets the
                            // button icon and moves to the media fragment.
                            if (intValue == 28) {
                                FragmentContainerView fragmentContainerView = baseCaptureActivity.getBinding().fragmentContainer;
                                Intrinsics.checkNotNullExpressionValue(fragmentContainerView, "fragmentContainer");
                                // The current destination can be null, and the null check then
                                // skips the switch.
                                NavDestination destination = Navigation.findNavController(fragmentContainerView).getCurrentDestination();
                                if (destination != null && destination.getId() == R.id.albumFragment) {
                                    baseCaptureActivity.getBinding().nextButton.setIconResource(R.drawable.sys_album_media_icon);
                                    FragmentContainerView fragmentContainerView2 = baseCaptureActivity.getBinding().fragmentContainer;
                                    Intrinsics.checkNotNullExpressionValue(fragmentContainerView2, "fragmentContainer");
                                    Navigation.findNavController(fragmentContainerView2).navigate(R.id.action_albumFragment_to_mediaFragment);
                                }
                            }
                        } else {
                            FragmentContainerView fragmentContainerView3 = baseCaptureActivity.getBinding().fragmentContainer;
                            Intrinsics.checkNotNullExpressionValue(fragmentContainerView3, "fragmentContainer");
                            NavDestination destination2 = Navigation.findNavController(fragmentContainerView3).getCurrentDestination();
                            // The destination check matters because NavController.navigate throws
                            // IllegalArgumentException for an action not reachable from the
                            // current destination. For example, a second 27 finds the album
                            // fragment already showing and does nothing.
                            if (destination2 != null && destination2.getId() == R.id.mediaFragment) {
                                baseCaptureActivity.getBinding().nextButton.setIconResource(R.drawable.sys_album_album_icon);
                                baseCaptureActivity.getBinding().nextButton.setText(R.string.sys_album_albums);
                                FragmentContainerView fragmentContainerView4 = baseCaptureActivity.getBinding().fragmentContainer;
                                Intrinsics.checkNotNullExpressionValue(fragmentContainerView4, "fragmentContainer");
                                Navigation.findNavController(fragmentContainerView4).navigate(R.id.action_mediaFragment_to_albumFragment);
                            }
                        }
                    } else {
                        // Code 100: a fixed IMAGE type goes straight to photo capture with a new
                        // image URI and a fixed VIDEO type to video capture; any other type opens
                        // the chooser dialog.
                        MediaType2 currentType = baseCaptureActivity.getViewModel().getMediaType();
                        MediaType2 imageType = MediaType2.IMAGE;
                        if (currentType == imageType) {
                            baseCaptureActivity.launchCapture(baseCaptureActivity.createImageUri(), imageType);
                        } else {
                            MediaType2 currentType2 = baseCaptureActivity.getViewModel().getMediaType();
                            MediaType2 videoType = MediaType2.VIDEO;
                            if (currentType2 == videoType) {
                                baseCaptureActivity.launchCapture(baseCaptureActivity.createVideoUri(), videoType);
                            } else {
                                // Neither type is fixed: let the user pick photo or video
                                String[] labels = {baseCaptureActivity.getString(R.string.sys_album_take_photo),
                                        baseCaptureActivity.getString(R.string.sys_album_video)};
                                // Labels and actions are paired by index: label 0 (take photo)
                                // with IMAGE, label 1 (video) with VIDEO.
                                ActionItem[] actionTypes = (ActionItem[]) kotlin.collections.CollectionsKt.listOf(new ActionItem[]{ActionItem.IMAGE, ActionItem.VIDEO}).toArray(new ActionItem[0]);
                                // Id 3 has no case of its own, so the option picked in the dialog
                                // lands in the default branch and starts that capture.
                                ActionCallback3 actionCallback3 = new ActionCallback3(baseCaptureActivity, 3);
                                Intrinsics.checkNotNullParameter(actionTypes, "actionTypes");
                                ThreeOptionDialogFragment threeOptionDialogFragment = new ThreeOptionDialogFragment();
                                threeOptionDialogFragment.labels = labels;
                                threeOptionDialogFragment.actions = actionTypes;
                                threeOptionDialogFragment.listener = actionCallback3;
                                threeOptionDialogFragment.show(baseCaptureActivity.getSupportFragmentManager(), "");
                            }
                        }
                    }
                } else {
                    // -1 closes the activity and changes nothing else.
                    baseCaptureActivity.finish();
                }
                break;
            case 1:
                // Case 1: obj is the current list, and the count shown is its size minus the view
                // model's selected count.
                List list = (List) obj;
                if (baseCaptureActivity.getViewModel().isSingleSelect()) {
                    // INVISIBLE rather than GONE, so the label keeps its layout space.
                    baseCaptureActivity.getBinding().importCountText.setVisibility(View.INVISIBLE);
                } else {
                    TextView textView = baseCaptureActivity.getBinding().importCountText;
                    Object total = baseCaptureActivity.getViewModel().getMaxSelectCount().getValue();
                    // The max-count LiveData value may be null; checkNotNull then throws
                    // NullPointerException instead of formatting the text.
                    Intrinsics.checkNotNull(total);
                    // Example: max 9, a list of 5 and 2 already selected give "(3/9)" followed by
                    // the import string. With a max of 1000 or more the limit is dropped, giving
                    // "(3)".
                    textView.setText(((Number) total).intValue() < 1000 ? "(" + (list.size() - baseCaptureActivity.getViewModel().getSelectedCount()) + '/' + baseCaptureActivity.getViewModel().getMaxSelectCount().getValue() + ')' + baseCaptureActivity.getString(R.string.sys_album_new_import) : "(" + (list.size() - baseCaptureActivity.getViewModel().getSelectedCount()) + ')' + baseCaptureActivity.getString(R.string.sys_album_new_import));
                }
                break;
            case 2:
                // Case 2 ignores obj and builds the same text as case 1 from the view model's
                // select list, whose value must also be non-null.
                if (baseCaptureActivity.getViewModel().isSingleSelect()) {
                    baseCaptureActivity.getBinding().importCountText.setVisibility(View.INVISIBLE);
                } else {
                    TextView textView2 = baseCaptureActivity.getBinding().importCountText;
                    Object total2 = baseCaptureActivity.getViewModel().getMaxSelectCount().getValue();
                    Intrinsics.checkNotNull(total2);
                    String text;
                    if (((Number) total2).intValue() < 1000) {
                        Object imported = baseCaptureActivity.getViewModel().getSelectList().getValue();
                        Intrinsics.checkNotNull(imported);
                        text = "(" + (((List) imported).size() - baseCaptureActivity.getViewModel().getSelectedCount()) + '/' + baseCaptureActivity.getViewModel().getMaxSelectCount().getValue() + ')' + baseCaptureActivity.getString(R.string.sys_album_new_import);
                    } else {
                        Object imported2 = baseCaptureActivity.getViewModel().getSelectList().getValue();
                        Intrinsics.checkNotNull(imported2);
                        text = "(" + (((List) imported2).size() - baseCaptureActivity.getViewModel().getSelectedCount()) + ')' + baseCaptureActivity.getString(R.string.sys_album_new_import);
                    }
                    textView2.setText(text);
                }
                break;
            default:
                // Default branch: obj must be a non-null ActionItem; the parameter check throws on
                // null.
                ActionItem actionItem = (ActionItem) obj;
                Intrinsics.checkNotNullParameter(actionItem, "it");
                if (actionItem == ActionItem.IMAGE) {
                    baseCaptureActivity.launchCapture(baseCaptureActivity.createImageUri(), MediaType2.IMAGE);
                } else {
                    baseCaptureActivity.launchCapture(baseCaptureActivity.createVideoUri(), MediaType2.VIDEO);
                }
                return unit;
        }
        return unit;
    }
}
