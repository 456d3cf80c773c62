/*
 * Holds the studio screen's LiveData: a pro-status flag the banner reacts to, the saved project
 * count, and the state of handing one chosen project to the editor. setTimeline has to run before
 * exportTimeline. exportTimeline reads that project's timeline on the IO dispatcher, starts the
 * editor, and posts InProgress followed by Success or Failure. cancelExport drops the chosen
 * project and returns the state to Idle. The database is reached through the application's
 * generated component.
 */
package com.rallevex.recgo

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallevex.recgo.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.rallevex.recgo.data.ProjectPreview
import com.rallevex.recgo.edit.ui.VideoEditActivity

/**
 * The studio tab's state: whether the VIP banner has to change its visibility (it shows while the
 * user is not pro), and the hand-over of a project's timeline to the editor.
 */
class StudioViewModel(application: Application) : AndroidViewModel(application) {

    /** The banner's visibility changes when the pro status differs from the one the banner was laid out for. */
    data class DataState(val changeVisibility: Boolean)

    sealed class ExportState {
        data class InProgress(val progress: Int) : ExportState()
        data class Failure(val error: Throwable) : ExportState()
        data class Success(val createProject: Boolean, val data: ProjectPreview) : ExportState()
        object Idle : ExportState()
    }

    /** Re-reads the pro status; a change from the laid-out state (not pro) asks the banner to toggle. */
    inner class SessionState {
        fun refresh() {
            val changed = BillingHelper.isVip()
            // The first refresh always posts, because a missing value never equals a Boolean (null
            // != false); later refreshes post only when the status changes.
            if (dataStateData.value?.changeVisibility != changed) {
                dataStateData.value = DataState(changed)
            }
            // viewModelScope runs on the main thread, so the count is read on IO and only the
            // assignment happens back on main.
            viewModelScope.launch { editMode.value = withContext(Dispatchers.IO) { ProjectRepository(database().projectDao()).count() } }
        }
    }

    private val dataStateData = MutableLiveData<DataState>()
    private val exportStateData = MutableLiveData<ExportState>(ExportState.Idle)
    private var timeline: ProjectPreview? = null

    val sessionState = SessionState()
    /** How many projects (edited videos) are saved, as of the last refresh; the review prompt after an edit counts one more. */
    @JvmField val editMode = MutableLiveData<Int>()
    val dataState: LiveData<DataState> get() = dataStateData
    val exportState: LiveData<ExportState> get() = exportStateData

    fun setTimeline(timeline: ProjectPreview) {
        this.timeline = timeline
    }

    /**
     * Opens the editor on the project that was set, with its saved timeline; the state reports the
     * start, then success, or failure when the timeline cannot be read or the editor not started.
     */
    fun exportTimeline() {
        // Without a prior setTimeline the call does nothing, and the state stays as it was.
        val project = timeline ?: return
        exportStateData.value = ExportState.InProgress(0)
        val context = getApplication<Application>()
        viewModelScope.launch {
            val result = runCatching {
                // A null timeline throws inside runCatching, so it becomes a Failure instead of
                // opening the editor.
                val json = withContext(Dispatchers.IO) {
                    ProjectRepository(database().projectDao()).timelineOf(project.id)
                } ?: throw IllegalStateException("project ${project.id} has no timeline")
                // The application context is not an activity, so starting one from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(
                    Intent(context, VideoEditActivity::class.java)
                        .putExtra("timeline", json)
                        .putExtra("project", project)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            val error = result.exceptionOrNull()
            // Success always carries createProject = false on this path.
            exportStateData.value = if (error == null) ExportState.Success(false, project) else ExportState.Failure(error)
        }
    }

    /**
     * Casts the application to ComponentHolder and its component to MultiInterfaceHolder; either
     * cast failing throws ClassCastException.
     */
    private fun database() = (getApplication<Application>() as ComponentHolder).generatedComponent()
        .let { (it as MultiInterfaceHolder).databaseProvider.get() as AppDatabase }

    fun cancelExport() {
        timeline = null
        exportStateData.value = ExportState.Idle
    }
}
