/*
 * Builds the album screen's graph in code and assigns it to the host's NavController, replacing
 * any graph it already had. install must run after the activity's content view is set, because it
 * finds the host fragment by its container id.
 */
package com.rallevex.media

import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.rallevex.recgo.R

/**
 * The system album's navigation graph (the media grid and the album list), set on the
 * NavHostFragment of activity_sys_album's fragment_container. It is built here because the build's
 * aapt has no navigation resources.
 */
object AlbumNavGraph {
    fun install(activity: FragmentActivity) {
        // The cast throws if the container holds no NavHostFragment, including when
        // findFragmentById returns null.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val navController = host.navController
        navController.graph = navController.createGraph(R.id.nav_sys_album, R.id.mediaFragment) {
            fragment<MediaFragment>(R.id.mediaFragment) {
                action(R.id.action_mediaFragment_to_albumFragment) { destinationId = R.id.albumFragment }
                action(R.id.action_mediaFragment_to_mediaFragment) {
                    destinationId = R.id.mediaFragment
                    // Popping up to and including mediaFragment makes a media-to-media navigation
                    // replace the current media screen instead of stacking another; the return
                    // from the album list works the same way.
                    navOptions { popUpTo(R.id.mediaFragment) { inclusive = true } }
                }
            }
            fragment<AlbumFragment>(R.id.albumFragment) {
                action(R.id.action_albumFragment_to_mediaFragment) {
                    destinationId = R.id.mediaFragment
                    navOptions { popUpTo(R.id.mediaFragment) { inclusive = true } }
                }
            }
        }
    }
}
