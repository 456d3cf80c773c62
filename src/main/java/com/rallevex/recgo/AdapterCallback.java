/*
 * Routes all of MyRecordFragment's list, menu, selection and ad callbacks through one invoke
 * method, with the integer type set at construction choosing the branch. The type-6 instance does
 * the wiring: it fills a TrackSet with new instances of types 0 to 4, so item, edit, more and
 * selection events come back into this class. Screens are opened through the fragment's
 * exportLauncher or through startActivityWithBrandSafety. Selection counts and rename state are
 * published as fragment results. Ad-status branches check that the fragment is still attached
 * before calling requireContext, which throws on a detached fragment.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.edit.ui.ImageEditActivity;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.ui.activity.ImagePreviewActivity;
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public final class AdapterCallback implements ValueCallback3 {
    /**
     * Values 0 to 12 have their own branches, and each one casts the untyped argument differently;
     * any other value runs the ad-result job.
     */
    public final int type;
    public final MyRecordFragment fragment;

    public AdapterCallback(MyRecordFragment myRecordFragment, int type) {
        this.type = type;
        this.fragment = myRecordFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                final MenuItem2 it = (MenuItem2) obj;
                final String title = it.name;
                String path = it.filePath;
                final int id = it.id;
                int mediaType = it.mediaType;
                // Media type 100 is checked before the file check, so such records reach the
                // repair dialog even when their file is gone.
                if (mediaType == 100) {
                    this.fragment.showRepairDialog(it);
                    break;
                }
                CompressViewModel viewModel = this.fragment.getViewModel();
                final ActivityResultLauncher exportLauncher = this.fragment.exportLauncher;
                // A missing file only triggers refreshList; nothing is opened or reported.
                if (!viewModel.fileExists(it)) {
                    this.fragment.refreshList();
                    break;
                }
                // Type 1 opens the image preview and type 2 opens the audio player, both through
                // exportLauncher with the same id, path and name extras. Any other type goes to
                // the view model's deleteRecord with a type-0 RecordActionHandler.
                if (mediaType == 1) {
                    this.fragment.reportRecordExport(mediaType, "查看");
                    Intent intent = new Intent(this.fragment.requireContext(), ImagePreviewActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("path", path);
                    intent.putExtra("name", title);
                    exportLauncher.launch(intent);
                    break;
                } else if (mediaType != 2) {
                    this.fragment.getViewModel().deleteRecord(it, new RecordActionHandler(this.fragment, it, 0));
                    break;
                } else {
                    this.fragment.reportRecordExport(mediaType, "播放");
                    Intent intent = new Intent(this.fragment.requireContext(), AudioPlayerActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("path", path);
                    intent.putExtra("name", title);
                    exportLauncher.launch(intent);
                    break;
                }
            case 1:
                final MenuItem2 it2 = (MenuItem2) obj;
                int mediaType2 = it2.mediaType;
                // Unlike the item click, this report is sent before the file check, so it is sent
                // even when the file is missing.
                this.fragment.reportRecordExport(mediaType2, "编辑");
                if (!this.fragment.getViewModel().fileExists(it2)) {
                    this.fragment.refreshList();
                } else if (mediaType2 == 1) {
                    Intent intent = new Intent(this.fragment.requireContext(), ImageEditActivity.class);
                    intent.putExtra("path", it2.filePath);
                    startActivityWithBrandSafety(this.fragment, intent);
                } else {
                    // For non-image records the VideoEditActivity intent is not started here; it
                    // is handed to deleteRecord inside an IntentLauncher, and any Throwable from
                    // that call is caught and not rethrown.
                    final Intent intent = new Intent(this.fragment.requireContext(), VideoEditActivity.class);
                    try {
                        this.fragment.getViewModel().deleteRecord(it2, new IntentLauncher(this.fragment, intent, 0));
                    } catch (Throwable th) {
                        kotlin.ResultKt.createFailure(th);
                    }
                }
                break;
            case 2:
                MenuItem2 menuItem2 = (MenuItem2) obj;
                int mediaType3 = menuItem2.mediaType;
                this.fragment.reportRecordExport(mediaType3, "更多");
                RecordMoreDialog recordMoreDialog = new RecordMoreDialog();
                recordMoreDialog.mode = mediaType3;
                RecordingSession actions = new RecordingSession();
                // Each slot holds the action of the button that reads it (ViewClickDispatcher):
                // rename, share, save, compression, video to audio, repair (open), delete.
                actions.callback = new MenuActionHandler(this.fragment, menuItem2, 0);
                actions.source = new MenuActionHandler(this.fragment, menuItem2, 2);
                // The state slot takes a type-1 RecordActionHandler; the other six slots take
                // MenuActionHandler types 0 to 5, one of each.
                actions.state = new RecordActionHandler(this.fragment, menuItem2, 1);
                actions.options = new MenuActionHandler(this.fragment, menuItem2, 5);
                actions.owner = new MenuActionHandler(this.fragment, menuItem2, 4);
                actions.handler = new MenuActionHandler(this.fragment, menuItem2, 3);
                actions.target = new MenuActionHandler(this.fragment, menuItem2, 1);
                recordMoreDialog.listener = actions;
                recordMoreDialog.show(this.fragment.getChildFragmentManager(), null);
                break;
            case 3:
                MenuItem2 menuItem22 = (MenuItem2) obj;
                // There is no duplicate check, and the new size goes to the parent as count under
                // removeCount. For example, selecting two records sends 2.
                this.fragment.getViewModel().selectedRecords.add(menuItem22);
                Integer valueOf = Integer.valueOf(this.fragment.getViewModel().selectedRecords.size());
                FragmentKt.setFragmentResult(this.fragment, "removeCount", BundleKt.bundleOf(new kotlin.Pair("count", valueOf)));
                break;
            case 4:
                MenuItem2 menuItem23 = (MenuItem2) obj;
                // ArrayList.remove drops only the first equal element and ignores a record that is
                // not present; the size is then sent the same way as for a selection.
                this.fragment.getViewModel().selectedRecords.remove(menuItem23);
                Integer valueOf2 = Integer.valueOf(this.fragment.getViewModel().selectedRecords.size());
                FragmentKt.setFragmentResult(this.fragment, "removeCount", BundleKt.bundleOf(new kotlin.Pair("count", valueOf2)));
                break;
            case 5:
                AdStatus adStatus = (AdStatus) obj;
                // The VIP page check runs only after an ad was actually shown and only while the
                // fragment is attached.
                if (this.fragment.isAdded() && this.fragment.getActivity() != null && adStatus == AdStatus.ShowSucceed) {
                    AppContainer.from(this.fragment).getAppContext().shouldShowVipPageByCloseAd(this.fragment.requireContext(), true);
                }
                break;
            case 6:
                TrackSet config = (TrackSet) obj;
                // Each of the adapter configuration's five callbacks gets a new instance bound to
                // this same fragment.
                config.onItemClick = new AdapterCallback(this.fragment, 0);
                config.onEditClick = new AdapterCallback(this.fragment, 1);
                config.onMoreClick = new AdapterCallback(this.fragment, 2);
                config.onSelect = new AdapterCallback(this.fragment, 3);
                config.onDeselect = new AdapterCallback(this.fragment, 4);
                break;
            case 7:
                if (this.fragment.getRepairFlag()) {
                    ToastHelper.show(R.string.save_success);
                }
                break;
            case 8:
                AdStatus adStatus2 = (AdStatus) obj;
                // The flag is set whatever the ad status, so a later type-7 call shows the save
                // toast even if the ad failed.
                this.fragment.setRepairFlag(true);
                if (this.fragment.isAdded() && this.fragment.getActivity() != null && adStatus2 == AdStatus.ShowSucceed) {
                    AppContainer.from(this.fragment).getAppContext().shouldShowVipPageByCloseAd(this.fragment.requireContext(), true);
                }
                break;
            case 9:
                // Forwards the Boolean to child fragments listening for rename, under the key
                // enable.
                this.fragment.getChildFragmentManager().setFragmentResult("rename", BundleKt.bundleOf(new kotlin.Pair("enable", (Boolean) obj)));
                break;
            case 10:
                ActionItem actionItem = (ActionItem) obj;
                if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
                    // Only SHOWING sets adShowing to true; every other ActionItem clears it, and
                    // nothing changes while the fragment is detached.
                    AppContainer.from(this.fragment).getAppContext().adShowing = actionItem == ActionItem.SHOWING;
                }
                break;
            case 11:
                // Only a true confirmation deletes; false leaves the selection untouched.
                if (((Boolean) obj).booleanValue()) {
                    this.fragment.reportFileAction("管理确认删除");
                    CompressViewModel viewModel2 = this.fragment.getViewModel();
                    AdCallback adCallback = new AdCallback(this.fragment, 3);
                    ArrayList list = viewModel2.selectedRecords;
                    // Hand a copy of the selection to the delete job and clear the live selection right away
                    List snapshot = CollectionsKt.toList(list);
                    list.clear();
                    // The delete job runs on the IO dispatcher in the view model scope, so it is
                    // cancelled with the view model rather than with the fragment.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), kotlinx.coroutines.Dispatchers.getIO(), null, new RecordCountReporter(snapshot, viewModel2, adCallback, null), 2);
                }
                break;
            case 12:
                Boolean nativeAdFlag = this.fragment.getNativeAdFlag();
                // Reloads only when a flag has been recorded and it differs from the current
                // adParameters value; a null flag never triggers a reload.
                if (nativeAdFlag != null && !nativeAdFlag.equals(AppContainer.from(this.fragment).adParameters.getNativeAdInMyRecordA())) {
                    this.fragment.loadNativeAd();
                }
                break;
            default:
                AdStatus adStatus3 = (AdStatus) obj;
                MyRecordFragment myRecordFragment2 = this.fragment;
                // The argument is cast to AdStatus and passed to AdResultJob on the main
                // dispatcher of the fragment's lifecycle scope, which cancels the job when the
                // fragment is destroyed.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(myRecordFragment2), kotlinx.coroutines.Dispatchers.getMain(), null, new AdResultJob(null, adStatus3, myRecordFragment2), 2);
                break;
        }
        return Unit.INSTANCE;
    }

    // Starts the activity after reporting the intent to SafeDK brand-safety tracking.
    public static void startActivityWithBrandSafety(Fragment host, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent is only logged; nothing is started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        host.startActivity(intent);
    }
}
