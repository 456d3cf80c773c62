/*
 * Callback bound to a project list fragment and one project; on invoke it launches a coroutine in
 * the fragment's project view model scope. Kind 0 expects a non-null string and launches a
 * ProjectAction carrying that string, the project and a ProjectMenuAction on the fragment. Any
 * other kind expects a Boolean and launches StopPlaybackContinuation for the project only when
 * that value is true. Both branches return Unit.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

public final class ViewModelAction implements ValueCallback3 {
    public final ProjectListFragment viewModel;
    public final ProjectItem project;
    public final int kind;

    public ViewModelAction(ProjectListFragment editorHost, ProjectItem projectItem, int kind) {
        this.kind = kind;
        this.viewModel = editorHost;
        this.project = projectItem;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        switch (kind) {

            case 0: {
                String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "it");
                ProjectListFragment editorHost = this.viewModel;
                MyProjectViewModel projectViewModel = editorHost.getProjectViewModel();
                ProjectMenuAction projectMenuAction = new ProjectMenuAction(editorHost, 6);
                ProjectItem params = this.project;
                Intrinsics.checkNotNullParameter(params, "project");
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(projectViewModel), Defaults.defaultLevel, null, new ProjectAction(projectViewModel, text, params, projectMenuAction), 2);
                return Unit.INSTANCE;
            }
            default: {
                // The value is unboxed directly, so a null throws; false launches nothing.
                if (((Boolean) value).booleanValue()) {
                    MyProjectViewModel projectViewModel = this.viewModel.getProjectViewModel();
                    Intrinsics.checkNotNullParameter(this.project, "project");
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(projectViewModel), Defaults.defaultLevel, null, new StopPlaybackContinuation(projectViewModel, this.project, null), 2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
