/*
 * One callback class for the project-list fragment; caseIndex picks the behaviour. Case 7 installs
 * instances for cases 0 to 3 into a ThemeColors holder. Case 0 opens a more-actions dialog, and
 * case 1 prepares a VideoEditActivity intent, shows a loading dialog and starts an
 * OpenProjectTask. Cases 2 and 3 add a project to or remove it from the view model's selection,
 * then publish the new count. The remaining cases handle a saved String, ad results, a
 * rename-enable Boolean, a Long and a delete confirmation. Every branch returns Unit.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel;
import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.rallevex.recgo.edit.ui.VideoEditActivity;

import java.util.ArrayList;
import java.util.List;

public final class ProjectMenuAction implements ValueCallback3 {
    /**
     * Chosen at construction; each instance serves exactly one branch of invoke.
     */
    public final int caseIndex;
    public final ProjectListFragment fragment;

    public ProjectMenuAction(ProjectListFragment editorHost, int i) {
        this.caseIndex = i;
        this.fragment = editorHost;
    }

    @Override // com.rallevex.recgo.ValueCallback3
    public final Object invoke(Object obj) {
        Boolean bool;
        Unit unit = Unit.INSTANCE;
        ProjectListFragment editorHost = this.fragment;
        switch (this.caseIndex) {
            case 0:
                ProjectItem projectItem = (ProjectItem) obj;
                Intrinsics.checkNotNullParameter(projectItem, "project");
                editorHost.reportClick("更多");
                ProjectMoreDialogFragment importExportDialog = new ProjectMoreDialogFragment();
                ProjectMoreActions clipDao = new ProjectMoreActions();
                // Indexes 0, 1 and 2 on ProjectActionCallback are wired to rename, copy and delete
                // for the same project.
                clipDao.renameAction = new ProjectActionCallback(editorHost, projectItem, 0);
                clipDao.copyAction = new ProjectActionCallback(editorHost, projectItem, 1);
                clipDao.deleteAction = new ProjectActionCallback(editorHost, projectItem, 2);
                // The actions object reaches the dialog through its binding field, set before
                // show.
                importExportDialog.binding = clipDao;
                importExportDialog.show(editorHost.getChildFragmentManager(), null);
                return unit;
            case 1:
                ProjectItem projectItem2 = (ProjectItem) obj;
                Intrinsics.checkNotNullParameter(projectItem2, "it");
                editorHost.reportClick("编辑");
                Intent intent = new Intent(editorHost.requireContext(), (Class<?>) VideoEditActivity.class);
                // The same Intent instance is shared by the dialog's dismiss callback
                // (DispatchingFunction index 8) and the task's callback (SwitchFunction2 index 9).
                DispatchingFunction dispatchingFunction = new DispatchingFunction(editorHost, 8, intent);
                ImportExportDialog loadingDialog = new ImportExportDialog();
                loadingDialog.dismissCallback = dispatchingFunction;
                loadingDialog.show(editorHost.getChildFragmentManager(), null);
                MyProjectViewModel viewModel = editorHost.getProjectViewModel();
                SwitchFunction2 switchFunction2 = new SwitchFunction2(9, intent);
                // Launched in the view model's scope, so the open task belongs to the view model
                // and not to the fragment's view.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), Defaults.defaultLevel, null, new OpenProjectTask(viewModel, projectItem2, switchFunction2), 2);
                return unit;
            case 2:
                ProjectItem projectItem3 = (ProjectItem) obj;
                Intrinsics.checkNotNullParameter(projectItem3, "it");
                // selectedProjects is an ArrayList, so add accepts duplicates. The published count
                // is the size after the change; for example, two selected plus one gives count 3.
                editorHost.getProjectViewModel().selectedProjects.add(projectItem3);
                Integer num = editorHost.getProjectViewModel().selectedProjects.size();
                // FragmentKt.setFragmentResult publishes through the parent fragment manager,
                // under request key removeCount with the value under key count.
                FragmentKt.setFragmentResult(editorHost, "removeCount", BundleKt.bundleOf(new Pair("count", num)));
                return unit;
            case 3:
                ProjectItem projectItem4 = (ProjectItem) obj;
                Intrinsics.checkNotNullParameter(projectItem4, "it");
                // ArrayList.remove drops only the first equal entry and does nothing if the
                // project is absent; the count is still published.
                editorHost.getProjectViewModel().selectedProjects.remove(projectItem4);
                Integer num2 = editorHost.getProjectViewModel().selectedProjects.size();
                FragmentKt.setFragmentResult(editorHost, "removeCount", BundleKt.bundleOf(new Pair("count", num2)));
                return unit;
            case 4:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // The success toast appears only once case 5 has marked the ad flow finished.
                if (editorHost.adFlowFinished) {
                    ToastHelper.show(R.string.save_success);
                }
                return unit;
            case 5:
                AdStatus adStatus = (AdStatus) obj;
                Intrinsics.checkNotNullParameter(adStatus, "result");
                // Set before any check, so a failed ad or a detached fragment still allows case
                // 4's toast.
                editorHost.adFlowFinished = true;
                // Only ShowSucceed on an attached fragment with an activity proceeds;
                // requireContext below would throw on a detached fragment.
                if (editorHost.isAdded() && editorHost.getActivity() != null && adStatus == AdStatus.ShowSucceed) {
                    int flag = App.ZERO;
                    AppContextHolder adManager = AppContainer.from(editorHost).getAppContext();
                    Context requireContext = editorHost.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    // A shown ad counts toward the VIP page offered after every n closed ads; this
                    // only runs while the fragment is attached.
                    adManager.shouldShowVipPageByCloseAd(requireContext, true);
                }
                return unit;
            case 6:
                bool = (Boolean) obj;
                bool.booleanValue();
                // Unlike cases 2 and 3, this result goes to the child fragment manager, under
                // request key rename with the Boolean under key enable.
                editorHost.getChildFragmentManager().setFragmentResult("rename", BundleKt.bundleOf(new Pair("enable", bool)));
                return unit;
            case 7:
                ThemeColors themeColors = (ThemeColors) obj;
                Intrinsics.checkNotNullParameter(themeColors, "$this$MyProjectAdapter");
                // The handlers' field names are fixed here: textColor gets case 0, bgColor 1,
                // accentColor 2 and iconColor 3.
                themeColors.textColor = new ProjectMenuAction(editorHost, 0);
                themeColors.bgColor = new ProjectMenuAction(editorHost, 1);
                themeColors.accentColor = new ProjectMenuAction(editorHost, 2);
                themeColors.iconColor = new ProjectMenuAction(editorHost, 3);
                return unit;
            case 8:
                Long tick = (Long) obj;
                Boolean bool2 = editorHost.isNativeAdA;
                int i = App.ZERO;
                boolean nativeAdInMyProjectA = AppContainer.from(editorHost).adParameters.getNativeAdInMyProjectA();
                Intrinsics.checkNotNullParameter("loadNative: isNativeAdA == " + bool2 + " , nativeAdInMyProjectA == " + nativeAdInMyProjectA, "msg");
                // Reload the native ad when the configured variant no longer matches the loaded one
                Boolean bool3 = editorHost.isNativeAdA;
                // A null isNativeAdA skips the reload entirely. equals compares the Boolean with
                // the freshly read configured value.
                if (bool3 != null && !bool3.equals(AppContainer.from(editorHost).adParameters.getNativeAdInMyProjectA())) {
                    editorHost.reloadNativeAd();
                }
                return unit;
            case 9:
                bool = (Boolean) obj;
                // Only a true confirmation deletes; false leaves the selection unchanged.
                if (bool.booleanValue()) {
                    editorHost.reportClick("管理确认删除");
                    MyProjectViewModel viewModel2 = editorHost.getProjectViewModel();
                    FragmentCallback callback = new FragmentCallback(editorHost, 2);
                    ArrayList arrayList = viewModel2.selectedProjects;
                    // The selection is copied before it is cleared. The task gets a fixed list,
                    // while the shared selection is empty at once.
                    List toDelete = CollectionsKt.toList(arrayList);
                    arrayList.clear();
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), Defaults.defaultLevel, null, new DeleteProjectsTask(toDelete, viewModel2, callback), 2);
                }
                return unit;
            // Any other index takes an AdStatus and launches the reward-close report on the main
            // dispatcher in the fragment's lifecycle scope.
            default:
                AdStatus adStatus2 = (AdStatus) obj;
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(editorHost);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Defaults.defaultLevel;
                CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), null, new RewardCloseReportCoroutine(null, adStatus2, editorHost), 2);
                return unit;
        }
    }
}
