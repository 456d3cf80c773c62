/*
 * RecyclerView holder for two row kinds, chosen by viewType. Type 0 rows go through bindToggle
 * with a ShapedImageItemBinding and a BindingViewModel. All other types bind an
 * ItemResolutionBinding to a ResolutionOption. Each bind sets the view model, executes pending
 * bindings at once, and, for resolution rows, overrides the icon and selected state.
 */
package com.rallevex.recgo;

import android.view.View;

public final class OptionViewHolder extends ItemViewHolder {
    public final LazyValue binding;
    public final int viewType;

    public OptionViewHolder(View view, int type) {
        super(view);
        this.viewType = type;
        LazyValue v;
        // Type 1 gets a BindingProvider with selector 11, and every other type gets selector 1;
        // bind routes type 0 to bindToggle and all non-zero types to the resolution branch.
        switch (type) {
            case 1:
                v = new LazyValue(new BindingProvider(11, this));
                break;
            default:
                v = new LazyValue(new BindingProvider(1, this));
                break;
        }
        this.binding = v;
    }

    @Override
    public final void bind(int position, int flatPosition, Object item) {
        switch (this.viewType) {
            case 0:
                bindToggle(position, flatPosition, item);
                break;
            default: {
                ItemWrapper wrapper = (ItemWrapper) item;
                // The binding is fetched through binding.getValue() at each use instead of being
                // cached in a local across steps.
                ViewBindingBase value = (ViewBindingBase) this.binding.getValue();
                ResolutionOption option = (ResolutionOption) wrapper.item;
                ItemResolutionBinding v1 = (ItemResolutionBinding) value;
                // The generated setter: marks the option dirty, notifies and asks for a rebind.
                v1.setViewModel(option);
                ((ViewBindingBase) this.binding.getValue()).executePendingBindings();
                ((ViewBindingBase) this.binding.getValue()).iconView.setImageResource(((ResolutionOption) wrapper.item).selected ? R.drawable.ic_checkbox_sel : R.drawable.ic_resolution_unsel);
                ViewBindingBase value1 = (ViewBindingBase) this.binding.getValue();
                BillingHelper billingHelper = BillingHelper.INSTANCE;
                // True only when billing is available and position is 0, 1 or 2. For example,
                // position 2 with billing gives true, and position 3 or billing unavailable gives
                // false.
                value1.setSelected(BillingHelper.isBillingAvailable() && position <= 2 && position > -1);
                break;
            }
        }
    }

    /**
     * Binds type 0 rows: wrapper.item must be a BindingViewModel and the lazy binding a
     * ShapedImageItemBinding, otherwise the casts throw.
     */
    private final void bindToggle(int position, int flatPosition, Object item) {
        ItemWrapper wrapper = (ItemWrapper) item;
        ImageItemBinding value = (ImageItemBinding) this.binding.getValue();
        BindingViewModel viewModel = (BindingViewModel) wrapper.item;
        ShapedImageItemBinding v0 = (ShapedImageItemBinding) value;
        // Same as the resolution row: the generated setter, then execute at once.
        v0.setViewModel(viewModel);
        ((ImageItemBinding) this.binding.getValue()).executePendingBindings();
    }

}
