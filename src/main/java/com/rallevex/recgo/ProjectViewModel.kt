/*
 * AndroidViewModel that holds one ValueState in LiveData and emits one-shot events. recordProject
 * and clear change the project list, while fetchProjects re-sorts it and stores the ordering. send
 * wraps each Event in a LiveEvent for its observers.
 */
package com.rallevex.recgo

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallevex.recgo.data.ProjectPreview

/**
 * The studio's projects, shared by the activity's fragments: the projects recorded this session in
 * the chosen ordering, and one-shot events ([LiveEvent]s of [Event]) for the studio tab.
 */
class ProjectViewModel(application: Application) : AndroidViewModel(application) {

    sealed class Event {
        object Rename : Event()
        data class ShowMessage(val message: String) : Event()
        object Export : Event()
        /** Open [timeline] in the editor; [extra] carries the data of an edit started elsewhere. */
        data class LaunchEditor(val timeline: ProjectPreview, val extra: Bundle? = null) : Event()
    }

    /** [ordering]: ORDER_BY_TIME (newest first) or ORDER_BY_NAME. */
    data class ValueState(val ordering: Int = ORDER_BY_TIME, val projects: List<ProjectPreview> = emptyList())

    private val events = MutableLiveData<LiveEvent>()
    private val valueData = MutableLiveData(ValueState())

    val eventLiveData: LiveData<LiveEvent> get() = events
    /** The main screen's refresh request (ClickActionListener kind 23 posts LiveEvent(Unit)). */
    @JvmField val refreshEvent = MutableLiveData<LiveEvent>()
    val valueLiveData: LiveData<ValueState> get() = valueData
    /**
     * Never null, because valueData starts with ValueState(). Every writer uses setValue, which
     * must run on the main thread.
     */
    val valueState: ValueState get() = valueData.value!!

    fun send(event: Event) {
        events.value = LiveEvent(event)
    }

    fun clear() {
        // Keeps the ordering and empties the list.
        valueData.value = ValueState(valueState.ordering)
    }

    /** Adds [project], or replaces the one with its id. */
    fun recordProject(project: ProjectPreview) {
        // A replaced or new project goes to the end whatever the ordering; the list is not
        // re-sorted until fetchProjects runs.
        val projects = valueState.projects.filter { it.id != project.id } + project
        valueData.value = valueState.copy(projects = projects)
    }

    fun fetchProjects(ordering: Int) {
        val projects = when (ordering) {
            // sortedBy is stable and compares names as Strings, case-sensitively, so "Zoo" sorts
            // before "apple". Every ordering other than ORDER_BY_NAME sorts by time.
            ORDER_BY_NAME -> valueState.projects.sortedBy { it.name }
            else -> valueState.projects.sortedByDescending { it.modifyTimeMillis }
        }
        valueData.value = ValueState(ordering, projects)
    }

    companion object {
        const val ORDER_BY_TIME = 0
        const val ORDER_BY_NAME = 1
    }
}
