/*
 * Dispatches on the value it receives. The two ActionItem choices start the picker with a newly
 * created image or video URI. The integer codes close the album, take media, or switch between the
 * media and album screens while updating the next button. Any other value changes nothing.
 */
package com.rallevex.recgo

import androidx.navigation.Navigation
import com.rallevex.media.AlbumActivity

/**
 * The system album's action events (AlbumViewModel.perform): -1 closes the album, 100 takes a
 * photo or video for the album's media type, 27 opens the album list and 28 goes back to the
 * media grid. The photo/video chooser hands its ActionItem back to the same handler.
 */
class PickResultHandler(private val activity: AlbumActivity) : ValueCallback3 {
    override fun invoke(obj: Any?): Any {
        val viewModel = activity.viewModel
        when (obj) {
            ActionItem.IMAGE -> activity.launchPicker(activity.createImageUri(), MediaType2.IMAGE.ordinal)
            // The video branch passes 4 as its second argument, where the image branch passes
            // MediaType2.IMAGE.ordinal.
            ActionItem.VIDEO -> activity.launchPicker(activity.createVideoUri(), 4)
            -1 -> activity.finish()
            100 -> when (viewModel.mediaType) {
                // Calling invoke again with an ActionItem reuses the branches above.
                MediaType2.IMAGE -> invoke(ActionItem.IMAGE)
                MediaType2.VIDEO -> invoke(ActionItem.VIDEO)
                else -> {
                    val dialog = ThreeOptionDialogFragment()
                    dialog.labels = arrayOf(
                        activity.getString(R.string.sys_album_take_photo),
                        activity.getString(R.string.sys_album_video)
                    )
                    // actions lines up with labels by index, so the first option yields IMAGE.
                    // OptionClickListener passes actions[index] to this listener.
                    dialog.actions = arrayOf(ActionItem.IMAGE, ActionItem.VIDEO)
                    // With this handler as the listener, the chosen ActionItem comes back through
                    // invoke.
                    dialog.listener = this
                    dialog.show(activity.supportFragmentManager, "")
                }
            }
            27 -> {
                val navController = Navigation.findNavController(activity.binding.fragmentContainer)
                // The guard skips navigation unless the media grid is showing, so a repeated 27
                // does nothing.
                if (navController.currentDestination?.id == R.id.mediaFragment) {
                    activity.binding.nextButton.setIconResource(R.drawable.sys_album_album_icon)
                    activity.binding.nextButton.setText(R.string.sys_album_albums)
                    navController.navigate(R.id.action_mediaFragment_to_albumFragment)
                }
            }
            28 -> {
                val navController = Navigation.findNavController(activity.binding.fragmentContainer)
                if (navController.currentDestination?.id == R.id.albumFragment) {
                    activity.binding.nextButton.setIconResource(R.drawable.sys_album_media_icon)
                    // Back on the media grid, the button shows the current title from titleData
                    // instead of a fixed string.
                    activity.binding.nextButton.text = viewModel.titleData.value
                    navController.navigate(R.id.action_albumFragment_to_mediaFragment)
                }
            }
        }
        // Every value, matched or not, returns Unit.
        return Unit
    }
}
