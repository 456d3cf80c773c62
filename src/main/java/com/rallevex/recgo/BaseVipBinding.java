/*
 * Abstract data-binding base for a subscription layout. It holds the benefits and toolbar
 * backgrounds, a yearly-plan view, the collapsed, expanded, toggle and arrow views of a terms
 * section, and a SubscribeViewModel slot.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseVipBinding extends ViewDataBinding {
    public final View benefitsBg;
    public final ConstraintLayout rootLayout;
    public final View toolbarBg;
    public final AppCompatTextView termsCollapsedView;
    public final AppCompatTextView termsExpandedView;
    public final AppCompatTextView termsToggle;
    public final View termsArrow;
    public final View viewYearly;
    /**
     * Neither final nor set by the constructor, so it stays null until assigned after binding.
     */
    public SubscribeViewModel viewModel;

    public BaseVipBinding(DataBindingComponent component, View decorView, View benefitsBg, ConstraintLayout rootLayout, View toolbarBg, AppCompatTextView termsCollapsedView, AppCompatTextView termsExpandedView, AppCompatTextView termsToggle, View termsArrow, View viewYearly) {
        // Reserves one observed local field in ViewDataBinding, where BaseBinding reserves three.
        super(component, decorView, 1);
        this.benefitsBg = benefitsBg;
        this.rootLayout = rootLayout;
        this.toolbarBg = toolbarBg;
        this.termsCollapsedView = termsCollapsedView;
        this.termsExpandedView = termsExpandedView;
        this.termsToggle = termsToggle;
        this.termsArrow = termsArrow;
        this.viewYearly = viewYearly;
    }
}
