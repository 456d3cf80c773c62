/*
 * Supplies the ViewModel factory for VideoStudioFragment when invoked. It takes the store owner
 * from the held supplier and uses that owner's default factory if it has one; otherwise it uses
 * the fragment's own default factory.
 */
package com.rallevex.recgo;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {

    public final VideoStudioFragment owner;
    public final Object storeOwnerSupplier;

    public ViewModelFactoryProvider(VideoStudioFragment owner, ValueHolder2 storeOwnerSupplier) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.storeOwnerSupplier = storeOwnerSupplier;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner value = (ViewModelStoreOwner) ((ValueHolder2) this.storeOwnerSupplier).getValue();
        // An owner that does not implement HasDefaultViewModelProviderFactory, or that returns
        // null from it, falls back to the fragment's factory, so the provider always returns a
        // factory.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
        ViewModelProvider.Factory defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
        return defaultViewModelProviderFactory == null ? this.owner.getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
    }
}
