/*
 * Shows the filters from the preview activity's editor view model and reports the choice to a
 * FilterCallback. The list holds copies of the filters, so marking the entry whose id equals
 * selectedFilterId does not change the view model's items. Cancel, done and dismiss each decide
 * what the callback receives, or whether it is called at all.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.rallevex.player.ui.PreviewActivity

class FilterPanelFragment : BaseFilterPanel() {

    var selectedFilterId = -1
    var appliedFilterId = -1
    var listener: FilterCallback? = null

    override fun getLayoutId(): Int = R.layout.planel_filter
    override fun getTitleResId(): Int = R.string.player_filter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        recycler.itemAnimator = null
        val adapter = FilterAdapter(LambdaDispatcher(16, this@FilterPanelFragment))
        adapter.submitList(
            with((requireActivity() as PreviewActivity).editorViewModel) {
                filters.value.map {
                    it.copy()
                }.apply {
                    // 设置默认选中项
                    find { it.id == selectedFilterId }?.selected = true
                }
            }
        )
        recycler.adapter = adapter
    }

    /**
     * Raises the cancel button above the bottom system inset.
     */
    override fun onApplyInsets(view: View, insets: Insets) {
        with(view.findViewById<View>(R.id.btn_cancel)) {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.bottomMargin = insets.bottom
            }
        }
    }

    /**
     * Cancel passes selectedFilterId in both id positions with both flags false, so the caller
     * sees the filter left as it was.
     */
    override fun onCancel() {
        listener?.invoke(
            selectedFilterId,
            selectedFilterId,
            false,
            false
        )
    }

    /**
     * Once the listener is cleared, later cancel or done actions reach no callback.
     */
    override fun onPanelDismiss() {
        listener = null
    }

    /**
     * Done passes appliedFilterId next to the selected id, together with the state of the
     * apply-global chip and true for the last flag.
     */
    override fun onDone() {
        closePanel()
        val checkGlobal = requireView().findViewById<Chip>(R.id.chip_apply_global)
        listener?.invoke(
            selectedFilterId,
            appliedFilterId,
            checkGlobal.isChecked,
            true
        )
    }
}
