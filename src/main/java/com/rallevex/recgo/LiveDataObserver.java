/*
 * Adapts one of several callback objects to a LiveData Observer. kind is fixed at construction and
 * picks the concrete type that target is cast to, and every method switches on it. onChanged hands
 * each value to the target's invoke, and getFunctionDelegate exposes the target as a Kotlin
 * Function. equals and hashCode follow the target alone, so two wrappers around one target compare
 * equal and hash alike.
 */
package com.rallevex.recgo;

import androidx.lifecycle.Observer;

/**
 * Implementing FunctionAdapter as well as Observer is what lets another wrapper's equals, which
 * demands both interfaces, accept this one as a match.
 */
public final class LiveDataObserver implements Observer, kotlin.jvm.internal.FunctionAdapter {
    /**
     * Values 0 through 15 each select a case. Any other value, negative or larger, falls to the
     * default case. Some kinds share a type: 2, 4 and 8 all cast to LambdaDispatcher, and 11 and
     * 12 both cast to UiCallbacks.
     */
    public final int kind;
    /**
     * Cast per kind to a more specific type. If the target's class does not fit the type its kind
     * names, the cast throws ClassCastException the first time any method below reaches it.
     */
    public final ValueCallback3 target;

    /**
     * Neither argument is checked. With a null target, getFunctionDelegate returns null, while
     * hashCode, onChanged and equals (once past its type checks) throw NullPointerException.
     */
    public LiveDataObserver(ValueCallback3 valueCallback3, int i) {
        this.kind = i;
        this.target = valueCallback3;
    }

    /**
     * Equality is by wrapped target only: another object matches when it is both an Observer and a
     * Wrapper whose getFunctionDelegate equals this target. The other side's kind is never compared, so
     * wrappers of different kinds around the same target are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        // Stays false unless the target equals the other side's delegate.
        boolean z = false;
        // The branches differ only in the cast applied to target. A cast does not change which
        // equals method runs, so kind only decides which type the target is required to have.
        switch (this.kind) {
            case 0:
                // Anything that is not also a FunctionAdapter, including a plain Observer, is never equal.
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                // This asks target.equals(delegate) and not the reverse, so for the result to be
                // symmetric, the targets' own equals methods must be symmetric.
                if (((AlbumObserver) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((CameraPanelCallback) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                // Example: wrappers of kinds 2 and 4 around one LambdaDispatcher. The kind-4
                // wrapper's getFunctionDelegate returns that same object, so this branch returns
                // true for it.
                if (((LambdaDispatcher) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 3:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((FloatMenuActions) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 4:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                // Same cast and test as kinds 2 and 8. Among these kinds, only the stored number
                // differs, not the behavior.
                if (((LambdaDispatcher) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 5:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((ActionCallback4) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 6:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((ThumbnailProvider) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 7:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((MusicPanelAction) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 8:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((LambdaDispatcher) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 9:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((ProjectMenuAction) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 10:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((AdapterCallback) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 11:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((UiCallbacks) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 12:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                // Identical to kind 11; both cast to UiCallbacks.
                if (((UiCallbacks) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 13:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((ParametersTextBinder) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 14:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((ActionDispatcher) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            case 15:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((VipActivityCallback) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
            // Any kind outside 0 to 15 lands here, so an unlisted value still requires the target
            // to be a DispatchingFunction.
            default:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                if (((DispatchingFunction) this.target).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                    z = true;
                }
                return z;
        }
    }

    /**
     * Returns the target's own hash whatever the kind. Wrappers that are equal through a shared
     * target therefore get equal hashes, which hash-based collections rely on.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return ((AlbumObserver) this.target).hashCode();
            case 1:
                return ((CameraPanelCallback) this.target).hashCode();
            case 2:
                return ((LambdaDispatcher) this.target).hashCode();
            case 3:
                return ((FloatMenuActions) this.target).hashCode();
            case 4:
                return ((LambdaDispatcher) this.target).hashCode();
            case 5:
                return ((ActionCallback4) this.target).hashCode();
            case 6:
                return ((ThumbnailProvider) this.target).hashCode();
            case 7:
                return ((MusicPanelAction) this.target).hashCode();
            case 8:
                return ((LambdaDispatcher) this.target).hashCode();
            case 9:
                return ((ProjectMenuAction) this.target).hashCode();
            case 10:
                return ((AdapterCallback) this.target).hashCode();
            case 11:
                return ((UiCallbacks) this.target).hashCode();
            case 12:
                return ((UiCallbacks) this.target).hashCode();
            case 13:
                return ((ParametersTextBinder) this.target).hashCode();
            case 14:
                return ((ActionDispatcher) this.target).hashCode();
            case 15:
                return ((VipActivityCallback) this.target).hashCode();
            default:
                return ((DispatchingFunction) this.target).hashCode();
        }
    }

    /**
     * Returns the constructor's target unchanged. The cast only checks the type, so equals in
     * another wrapper compares against this very instance.
     */
    @Override
    public final kotlin.Function<Object> getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return (AlbumObserver) this.target;
            case 1:
                return (CameraPanelCallback) this.target;
            case 2:
                return (LambdaDispatcher) this.target;
            case 3:
                return (FloatMenuActions) this.target;
            case 4:
                return (LambdaDispatcher) this.target;
            case 5:
                return (ActionCallback4) this.target;
            case 6:
                return (ThumbnailProvider) this.target;
            case 7:
                return (MusicPanelAction) this.target;
            case 8:
                return (LambdaDispatcher) this.target;
            case 9:
                return (ProjectMenuAction) this.target;
            case 10:
                return (AdapterCallback) this.target;
            case 11:
                return (UiCallbacks) this.target;
            case 12:
                return (UiCallbacks) this.target;
            case 13:
                return (ParametersTextBinder) this.target;
            case 14:
                return (ActionDispatcher) this.target;
            case 15:
                return (VipActivityCallback) this.target;
            default:
                return (DispatchingFunction) this.target;
        }
    }

    /**
     * LiveData calls this on the main thread for each new value. The value, possibly null, goes
     * unfiltered to the target's invoke, and whatever invoke returns is discarded.
     */
    @Override
    public final void onChanged(Object obj) {
        // Uses the same kind-to-type mapping as equals, hashCode and getFunctionDelegate. Changing
        // one switch without the others would make them require different types for the same kind.
        switch (this.kind) {
            case 0:
                ((AlbumObserver) this.target).invoke(obj);
                return;
            case 1:
                ((CameraPanelCallback) this.target).invoke(obj);
                return;
            case 2:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
            case 3:
                ((FloatMenuActions) this.target).invoke(obj);
                return;
            case 4:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
            case 5:
                ((ActionCallback4) this.target).invoke(obj);
                return;
            case 6:
                ((ThumbnailProvider) this.target).invoke(obj);
                return;
            case 7:
                ((MusicPanelAction) this.target).invoke(obj);
                return;
            case 8:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
            case 9:
                ((ProjectMenuAction) this.target).invoke(obj);
                return;
            case 10:
                ((AdapterCallback) this.target).invoke(obj);
                return;
            case 11:
                ((UiCallbacks) this.target).invoke(obj);
                return;
            case 12:
                ((UiCallbacks) this.target).invoke(obj);
                return;
            case 13:
                ((ParametersTextBinder) this.target).invoke(obj);
                return;
            case 14:
                ((ActionDispatcher) this.target).invoke(obj);
                return;
            case 15:
                ((VipActivityCallback) this.target).invoke(obj);
                return;
            default:
                ((DispatchingFunction) this.target).invoke(obj);
                return;
        }
    }
}
