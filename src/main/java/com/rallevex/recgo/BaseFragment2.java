/*
 * Leaves a subclass to name only its layout; the view is inflated unattached and the fragment
 * manager adds it to the container.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose view is its layout, inflated from getLayoutId; subclasses bind it in
 * onViewCreated.
 */
public abstract class BaseFragment2 extends Fragment {
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }
}
