/*
 * Coroutine body for a rename. The repository's rename runs on the IO dispatcher, and its Boolean
 * then goes to onDone on the main dispatcher.
 */
package com.rallevex.recgo

import com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The rename dialog's new [name] for [project] (ViewModelAction 0): stored in the project table,
 * then [onDone] (ProjectMenuAction 6) hears on the main thread whether the row took it; true
 * closes the dialog, false shows its error.
 */
class ProjectAction(
    private val viewModel: MyProjectViewModel,
    private val name: String,
    private val project: ProjectItem,
    private val onDone: ValueCallback3,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // rename runs blocking Room queries, which must stay off the main thread.
        val renamed = withContext(Dispatchers.IO) { viewModel.repository.rename(project.projectId, name) }
        withContext(Dispatchers.Main) { onDone.invoke(renamed) }
    }
}
