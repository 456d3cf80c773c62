package com.rallevex.recgo

import android.app.Application
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The project list's rows: each saved project as a [ProjectItem] (view type 0, date and mm:ss
 * duration), the "ad_path" row as the native ad slot (view type 1).
 */
class ProjectItemFlow(upstream: Flow<PagingData<ProjectEntity>>, application: Application) :
    Flow<PagingData<ProjectItem>> by upstream.map({ data -> data.map { toItem(it) } }) {

    companion object {
        private fun toItem(project: ProjectEntity): ProjectItem {
            if (project.coverPath == "ad_path") {
                return ProjectItem(-1, project.coverPath, "", "", "", 64)
            }
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(project.modifyTimeMillis))
            val duration = String.format(
                Locale.US, "%02d:%02d", project.durationUs / 60000000, project.durationUs / 1000000 % 60
            )
            return ProjectItem(project.id, project.coverPath, project.name, time, duration, 192)
        }
    }
}
