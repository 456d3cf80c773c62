/*
 * Callback that runs one menu action for a single project in ProjectListFragment, chosen by kind.
 * Each action first logs an analytics click with its label. Rename and delete open a dialog on the
 * child fragment manager and leave the follow-up to a ViewModelAction set as its dismiss callback.
 * Copy calls the shared view model directly.
 */
package com.rallevex.recgo;

/**
 * The buttons of one project's "more" sheet (ProjectMoreDialogFragment): kind 0 renames it (the rename
 * dialog, then ViewModelAction 0), kind 1 stores a copy of it, kind 2 deletes it once the user
 * confirms (ViewModelAction 1). The list follows the table by itself.
 */
public final class ProjectActionCallback implements Provider3 {
    public final ProjectListFragment fragment;
    public final ProjectItem project;
    public final int kind;

    public ProjectActionCallback(ProjectListFragment fragment, ProjectItem project, int kind) {
        this.fragment = fragment;
        this.project = project;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // reportClick adds the prefix, so this logs 项目-重命名 under studio_page.
                fragment.reportClick("重命名");
                RenameDialogFragment dialog = new RenameDialogFragment();
                // The dialog opens with the current name filled in.
                dialog.name = project.name;
                dialog.dismissCallback = new ViewModelAction(fragment, project, 0);
                dialog.show(fragment.getChildFragmentManager(), null);
                break;
            }
            case 1: {
                fragment.reportClick("复制");
                fragment.getProjectViewModel().copy(project);
                break;
            }
            // Any kind other than 0 and 1 opens the delete confirmation.
            default: {
                fragment.reportClick("删除");
                CustomAlertDialog dialog = new CustomAlertDialog();
                dialog.titleResId = R.string.more_delete;
                dialog.tipResId = R.string.delete_tip;
                dialog.cancelTextResId = R.string.cancel;
                dialog.doneTextResId = R.string.done;
                dialog.dismissCallback = new ViewModelAction(fragment, project, 1);
                dialog.show(fragment.getChildFragmentManager(), null);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
