/*
 * Shows purchasable VIP items in a RecyclerView, with one of four layouts per item, each bound
 * through its own holder type. getItemViewType maps an item to a type code, onCreateViewHolder
 * inflates the matching data-binding layout, and onBindViewHolder binds by holder class and tags
 * the root view with its position. Every layout gets the same click handling. selectedPosition
 * starts at -1 and, within this class, is read only when binding the Christmas layout.
 */
package com.rallevex.recgo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

@Suppress("UNCHECKED_CAST")
class VipSkuAdapter(val callback: (ActivityController) -> Unit) : ListAdapter<ActivityController, RecyclerView.ViewHolder>(ItemDiffCallback() as DiffUtil.ItemCallback<ActivityController>) {

    /**
     * -1 matches no position, so no row shows as selected until something assigns it. Assigning it
     * does not rebind any rows by itself.
     */
    var selectedPosition = -1

    /**
     * An explicit SHOW or CHRISTMAS viewType wins. Annual packages (PromoPackages.YEAR_PACKAGES) use the old
     * layout only when no item in the current list is eligible for trial. All other items use
     * V_TYPE_VIP.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        when (item.viewType) {
            V_TYPE_VIP_CHRISTMAS -> {
                return V_TYPE_VIP_CHRISTMAS
            }
            V_TYPE_SHOW -> {
                return V_TYPE_SHOW
            }
            else -> {
                if (PromoPackages.YEAR_PACKAGES.contains(item.sku)) {
                    // Example: in the list [annual, monthly with trial], the annual item gets
                    // V_TYPE_VIP; remove the trial-eligible item and it gets V_TYPE_SHOW_OLD. Rows
                    // already on screen pick up such a change only when they are rebound.
                    if (this.currentList.firstOrNull {
                            it.isEligibleForTrial()
                        } == null) {
                        return V_TYPE_SHOW_OLD
                    }
                }
                return V_TYPE_VIP
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            V_TYPE_SHOW -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: ActionButtonBinding =
                    DataBindingUtil.inflate<ActionButtonBinding>(
                        inflater,
                        R.layout.item_vip_sku,
                        parent,
                        false
                    )
                VipSkuViewHolder(binding)
            }
            V_TYPE_SHOW_OLD -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: RecordingControlsBinding =
                    DataBindingUtil.inflate<RecordingControlsBinding>(
                        inflater,
                        R.layout.item_vip_sku2_2,
                        parent,
                        false
                    )
                VipSkuOldViewHolder(binding)
            }
            V_TYPE_VIP -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: ViewModelBinding = DataBindingUtil.inflate<ViewModelBinding>(
                    inflater,
                    R.layout.item_vip_sku2,
                    parent,
                    false
                )
                VipSkuViewHolder2(binding)
            }
            // The Christmas layout uses BindingViewHolder2, which onBindViewHolder fills directly
            // instead of calling a bind method on it.
            V_TYPE_VIP_CHRISTMAS -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: ItemBinding = DataBindingUtil.inflate<ItemBinding>(
                    inflater,
                    R.layout.item_vip_sku2_christmas,
                    parent,
                    false
                )
                BindingViewHolder2(binding)
            }
            else -> {
                // Any unknown type code falls back to the same layout and holder as V_TYPE_SHOW.
                val inflater = LayoutInflater.from(parent.context)
                val binding: ActionButtonBinding =
                    DataBindingUtil.inflate<ActionButtonBinding>(
                        inflater,
                        R.layout.item_vip_sku,
                        parent,
                        false
                    )
                VipSkuViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val layout: View
        // The branch is picked by holder class, not by view type. The final else casts to
        // VipSkuViewHolder, so any other holder class would throw there.
        if (holder is BindingViewHolder2) {
            val bindingHolder = holder
            val item = getItem(position)
            getItemCount()
            // The selected flag is set only when the holder's binding adapter is a VipSkuAdapter,
            // by comparing this position with that adapter's selectedPosition; e.g. with
            // selectedPosition 2, only row 2 is marked selected.
            if (bindingHolder.getBindingAdapter() is VipSkuAdapter) {
                val adapter = bindingHolder.getBindingAdapter() as VipSkuAdapter
                val selected = position == adapter.selectedPosition
                bindingHolder.binding.setSelected(selected)
            }
            bindingHolder.binding.setViewModel(item)
            // executePendingBindings applies the new values now rather than on the next frame, so
            // a recycled row does not briefly show its previous item.
            bindingHolder.binding.executePendingBindings()
            layout =
                bindingHolder.binding.root
        } else if (holder is VipSkuViewHolder2) {
            val listHolder2 = holder
            val item = getItem(position)
            getItemCount()
            listHolder2.bind(item, position)
            layout =
                listHolder2.binding.root
        } else if (holder is VipSkuOldViewHolder) {
            val oldHolder = holder
            val item = getItem(position)
            getItemCount()
            oldHolder.bind(item, position)
            layout =
                oldHolder.binding.root
        } else {
            val viewHolder = holder as VipSkuViewHolder
            val item = getItem(position)
            getItemCount()
            viewHolder.bind(item, position)
            layout =
                viewHolder.binding.root
        }
        // The tag is reset to the current position on every bind, so a recycled view carries its
        // new row; it goes stale if items move without a rebind.
        layout.setTag(position)
        // Every layout gets the same handler, UiCallbacks(8, this), registered through ViewUtils
        // with a 400 ms interval.
        ViewUtils.setDebouncedClickListener(layout, 400L, UiCallbacks(8,this))
    }

    companion object {
        // 列表项类型
        private const val V_TYPE_SHOW = 1
        private const val V_TYPE_VIP = 2
        private const val V_TYPE_VIP_CHRISTMAS = 5
        /**
         * The codes only need to differ from one another: getItemViewType returns them and
         * onCreateViewHolder switches on them.
         */
        private const val V_TYPE_SHOW_OLD = 22
    }

}
