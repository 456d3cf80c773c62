/*
 * Bottom sheet that lists five fixed resolutions, 4K down to 480P, in a recycler view, with close
 * and done buttons. Each option carries a label, a number from 1 to 5, title and description
 * strings, a pixel Size, an integer value and a flag. Each option is wrapped as an item and the
 * list is submitted to a ResolutionAdapter. resolutionListener is a two-argument callback dropped
 * on dismissal, and the recycler view comes from a lazily resolved value.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public final class ResolutionDialogFragment extends BottomSheetDialogFragment {
    /**
     * Cleared in onDismiss, so the fragment stops referencing it once closed; it has to be set
     * again before the sheet is shown anew.
     */
    public kotlin.jvm.functions.Function2 resolutionListener;
    /**
     * Resolved through DispatchLambda2 with code 29; onViewCreated reads it three times.
     */
    public final LazyValue recyclerView = new LazyValue(new DispatchLambda2(29, this));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is the normal dialog style, with the custom_full_dialog_style theme applied.
        setStyle(0, R.style.custom_full_dialog_style);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_resolution, viewGroup, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        this.resolutionListener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((RecyclerView) this.recyclerView.getValue()).setItemAnimator(null);
        ((MaterialButton) view.findViewById(R.id.btn_done)).setIconResource(R.drawable.ic_vip_banner_tag);
        RecyclerView recyclerView = (RecyclerView) this.recyclerView.getValue();
        // The adapter gets a ViewHolderFactory built from the root view with code 2.
        ResolutionAdapter resolutionAdapter = new ResolutionAdapter(new ViewHolderFactory(view, 2));
        // Order here is display order; only the 1080P entry passes true as its final argument.
        Iterable<ResolutionOption> iterable = (Iterable<ResolutionOption>) CollectionsKt.listOf(new ResolutionOption[]{
                new ResolutionOption("4K", 1, R.string.resolution_4k_title, R.string.resolution_4k_description, new Size(3840, 2160), 20971520, false),
                new ResolutionOption("2K", 2, R.string.resolution_2k_title, R.string.resolution_2k_description, new Size(2560, 1440), 16777216, false),
                new ResolutionOption("1080P", 3, R.string.resolution_1080_title, R.string.resolution_1080_description, new Size(1920, 1080), 12582912, true),
                new ResolutionOption("720P", 4, R.string.resolution_720_title, R.string.resolution_720_description, new Size(1280, 720), 8388608, false),
                new ResolutionOption("480P", 5, R.string.resolution_480_title, R.string.resolution_480_description, new Size(640, 480), 4194304, false)
        });
        // Presized from the source size, 5 here; collectionSizeOrDefault falls back to 10 for
        // non-collections.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ResolutionOption resolutionOption : iterable) {
            arrayList.add(new ItemWrapper(resolutionOption));
        }
        // The list is submitted before the adapter is attached to the recycler view.
        resolutionAdapter.submitList(arrayList);
        recyclerView.setAdapter(resolutionAdapter);
        ((RecyclerView) this.recyclerView.getValue()).setNestedScrollingEnabled(false);
        // Both buttons share ClickListener2, told apart by code 0 for close and 1 for done.
        view.findViewById(R.id.btn_close).setOnClickListener(new ClickListener2(this, 0));
        view.findViewById(R.id.btn_done).setOnClickListener(new ClickListener2(this, 1));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // DialogShowListener with code 5 runs when the dialog is shown.
        onCreateDialog.setOnShowListener(new DialogShowListener(5));
        return onCreateDialog;
    }
}
