/*
 * Runs as a suspend block in a coroutine scope. It loads one project on the IO dispatcher and then
 * calls back with two values taken from that same row.
 */
package com.rallevex.recgo

import com.rallevex.recgo.data.ProjectPreview
import com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opening a project from the list (ProjectMenuAction 1): reads the project's row and hands its
 * timeline JSON and its ProjectPreview to [onLoaded] (SwitchFunction2 9 puts them on the editor's
 * intent, which the loading dialog then starts). A project that is gone hands nothing on.
 */
class OpenProjectTask(
    private val viewModel: MyProjectViewModel,
    private val project: ProjectItem,
    private val onLoaded: (Any?, Any?) -> Any?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If projectOf returns null, the task returns before onLoaded, so the caller gets no
        // callback at all.
        val p = withContext(Dispatchers.IO) { viewModel.repository.projectOf(project.projectId) } ?: return
        // Both arguments come from one read, so the timeline and the preview always describe the
        // same snapshot of the row.
        onLoaded(p.timeline, ProjectPreview(p.id, p.name, p.coverPath, p.videoUri, p.durationUs, p.modifyTimeMillis))
    }
}
