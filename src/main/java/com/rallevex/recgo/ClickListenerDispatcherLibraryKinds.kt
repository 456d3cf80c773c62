/*
 * Applies a track chosen in the player's settings list. For kind 8 the owner and extra are cast to
 * ucb and TrackOverride, the track selector's parameters are rebuilt so that only the chosen
 * renderer keeps a selection override and stays enabled, the result is set on the
 * DefaultTrackSelector, the track's name is passed to view.Å, and the settings window is
 * dismissed. Any other kind leaves the when without acting.
 */
package com.rallevex.recgo

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Assertions

/**
 * Uncalled library-internal kinds moved out of ClickListenerDispatcher: kind 8, the track row
 * click of ExoPlayer's StyledPlayerControlView track selection adapter (obfuscated ui.ucb; no
 * caller builds ClickListenerDispatcher(..., 8, ...)). Left out of the build
 * (P11-platform-library-copies).
 */
fun ClickListenerDispatcher.libraryKind() {
        when (kind) {
            8 -> {
                val view = owner as com.google.android.exoplayer2.ui.ucb
                val override = extra as TrackOverride
                val controlView = view.Ã
                // Without tracks or a track selector there is nothing to override, so the click is
                // ignored.
                if (view.Â == null || controlView.trackSelector == null) {
                    return
                }
                // buildUpon starts from a copy of the current parameters, so the selector sees no
                // change until setParameters after the loop.
                var parameters = controlView.trackSelector.parameters.buildUpon()
                var i = 0
                // Only renderer indices listed in view.À are touched; with À = [1, 3] and
                // rendererIndex 3, renderer 3 gets the groupIndex/trackIndex override and is
                // enabled, and renderer 1 loses its overrides and is disabled.
                while (i < view.À.size) {
                    val rendererType = view.À[i]
                    // The chosen renderer gets the override and is enabled; every other renderer
                    // in the list has overrides cleared and is disabled.
                    parameters =
                        if (rendererType == override.rendererIndex) {
                            parameters.setSelectionOverride(
                                rendererType,
                                Assertions.checkNotNull(view.Â).getTrackGroups(rendererType),
                                DefaultTrackSelector.SelectionOverride(override.groupIndex, override.trackIndex),
                            ).setRendererDisabled(rendererType, false)
                        } else {
                            parameters.clearSelectionOverrides(rendererType).setRendererDisabled(
                                rendererType,
                                true,
                            )
                        }
                    i++
                }
                (Assertions.checkNotNull(controlView.trackSelector) as DefaultTrackSelector).setParameters(parameters)
                view.Å(override.trackName)
                controlView.settingsWindow.dismiss()
            }

        }
}
