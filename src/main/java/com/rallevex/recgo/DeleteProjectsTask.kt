/*
 * Runs as a suspend lambda over a coroutine scope. All deletes happen in one IO block, and onDone
 * is switched to the main thread only after that block returns.
 */
package com.rallevex.recgo

import com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The manage mode's confirmed delete (ProjectMenuAction 9): deletes each of [projects] (a copy of
 * the selection) from the project table, then runs [onDone] on the main thread.
 */
class DeleteProjectsTask(
    private val projects: List<*>,
    private val viewModel: MyProjectViewModel,
    private val onDone: Provider3,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // Each entry must be a ProjectItem; a failed cast or a throwing delete ends the loop
            // and skips onDone.
            for (project in projects) viewModel.repository.delete((project as ProjectItem).projectId)
        }
        withContext(Dispatchers.Main) { onDone.invoke() }
    }
}
