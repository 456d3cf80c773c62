/*
 * Abstract binding for the media picker layout. The generated subclass passes in the confirm,
 * cancel and next buttons, the root layout, the fragment container and the divider.
 * importCountText is not passed in but looked up by id under the root. contentBinding holds the
 * AlbumViewModel variable the layout is bound to.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.rallevex.media.AlbumViewModel;

public abstract class MediaPickerBinding extends ViewDataBinding {


    public final MaterialButton confirmButton;
    public final ConstraintLayout rootLayout;
    public final FragmentContainerView fragmentContainer;

    public final MaterialButton cancelButton;
    public final View divider;
    public final MaterialButton nextButton;
    /** The "(n/max) new" count of the picks (BaseCaptureActivity's ActionCallback3 1/2). */
    public final android.widget.TextView importCountText;

    /**
     * Not assigned in this constructor, so it stays null until a subclass or caller sets it.
     */
    public AlbumViewModel contentBinding;

    public MediaPickerBinding(DataBindingComponent _bindingComponent, View root,
                                MaterialButton confirmButton,
                                ConstraintLayout rootLayout,
                                FragmentContainerView fragmentContainer,
                                MaterialButton cancelButton,
                                View divider,
                                MaterialButton nextButton) {
        // The third argument is the number of local observable fields ViewDataBinding tracks for
        // this layout.
        super(_bindingComponent, root, 2);
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.nextButton = nextButton;
        // Looked up here rather than passed in; findViewById returns null when the inflated layout
        // has no tv_import_count view.
        this.importCountText = root.findViewById(R.id.tv_import_count);
    }
}
