/*
 * Shows one category's music list in a RecyclerView, through a MusicListAdapter whose choices go
 * to an AdShowListener. musicType must be set before the view is created, or reading it throws
 * UninitializedPropertyAccessException. On the local page without the audio permission, only the
 * tip is shown. Otherwise refresh loads the list on the IO dispatcher and passes each result, on
 * the main thread, to MusicPanelAction kind 1.
 */
package com.rallevex.recgo

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.player.ui.panel.music.MusicType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One category page of MusicPanel: the bundled list of [musicType], or the device's music for the
 * "local" category, which first needs the audio permission (the tip asks for it).
 */
class MusicListFragment : BaseFragment() {
    lateinit var musicType: MusicType

    /** The editor's media context, taken from the parent MusicPanel (DispatchLambda2 kind 20). */
    val viewModel = LazyValue<MediaLoader>(DispatchLambda2(20, this))

    /** The permission tip of the local page, null once the permission is granted. */
    var permissionTipView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.page_music, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, a rebound row (for instance when a download's progress changes)
        // is redrawn without a change animation.
        recycler.itemAnimator = null
        recycler.adapter = MusicListAdapter(AdShowListener(this, 1, recycler))
        val tip = view.findViewById<View>(R.id.tv_permission_tip)
        val permission = PermissionConstants.AUDIO_PERMISSION
        // An empty AUDIO_PERMISSION skips the permission check, and a non-local category always
        // loads straight away.
        if (musicType.isLocal() && permission.isNotEmpty() &&
            ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED
        ) {
            tip.visibility = View.VISIBLE
            // A tap on the tip goes to MusicPanelAction kind 0, with no argument.
            tip.setOnClickListener { MusicPanelAction(this, 0).invoke(null) }
            permissionTipView = tip
        } else {
            tip.visibility = View.GONE
            refresh()
        }
    }

    /** Loads the category's music off the main thread and shows it (MusicPanelAction kind 1). */
    fun refresh() {
        // viewModel.value is read here, on the calling thread, before the coroutine starts.
        val loader = MusicLoader(musicType, viewModel.value)
        // The load runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. Calling refresh while there is no view makes viewLifecycleOwner throw.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loader.loadMusics(FlowCollector { musics ->
                withContext(Dispatchers.Main) { MusicPanelAction(this@MusicListFragment, 1).invoke(musics) }
            })
        }
    }
}
