/*
 * A subscription-trial dialog built on RewardAdDialog that cannot be dismissed by back press or an
 * outside tap. Once the view exists, it optionally restyles the title, then fills the terms,
 * subscribe tip, yearly price and struck-through converted price from skuItem. It also starts a
 * heart animation on the done button. Each view is looked up and skipped if absent. skuItem must
 * be assigned before the view is created whenever any price view is present.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.rallevex.recgo.vip.VipHelper;

public final class VipTrialDialogFragment extends RewardAdDialog {
   /**
    * A lateinit-style field: reading it unset throws UninitializedPropertyAccessException naming
    * "skuItem".
    */
   public ActivityController skuItem;
   /**
    * Defaults to true; set it false before the view is created to keep the layout's own title
    * text.
    */
   public boolean showFreeTrialTitle;

   public VipTrialDialogFragment() {
      super();
      this.showFreeTrialTitle = true;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Applied in onCreate so it holds before the dialog is shown.
      this.setCancelable(false);
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      super.onDismiss(dialog);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // With no content view, none of the texts or animation are set up.
      if (this.contentView != null) {
         if (this.showFreeTrialTitle) {
            TextView titleView = (TextView)view.findViewById(R.id.tv_title);
            if (titleView != null) {
               String title = this.getString(R.string.vip_try_premium_free);
               Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
               String styledPart = this.getString(R.string.vip_try_premium_free_style);
               Intrinsics.checkNotNullExpressionValue(styledPart, "getString(...)");
               // The full title and the part to style go together to
               // Analytics3.setTextWithHighlight.
               Analytics3.setTextWithHighlight(titleView, title, styledPart);
            }
         }

         TextView textView = (TextView)view.findViewById(R.id.tv_vip_terms_content);
         if (textView != null) {
            // Lets long terms text scroll inside the TextView instead of being clipped.
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            ActivityController item = this.skuItem;
            if (item == null) {
               Intrinsics.throwUninitializedPropertyAccessException("skuItem");
               throw null;
            }

            // The trial-terms string is formatted with the SKU price as its single argument.
            textView.setText(this.getString(R.string.subscription_terms_annual_trial, new Object[]{item.price}));
         }

         textView = (TextView)view.findViewById(R.id.tv_subscribe_tip);
         if (textView != null) {
            ActivityController item = this.skuItem;
            if (item == null) {
               Intrinsics.throwUninitializedPropertyAccessException("skuItem");
               throw null;
            }

            textView.setText((CharSequence)this.getString(R.string.vip_annual_tip, new Object[]{item.price}));
         }

         textView = (TextView)view.findViewById(R.id.tv_yearly_price);
         if (textView != null) {
            ActivityController item = this.skuItem;
            if (item == null) {
               Intrinsics.throwUninitializedPropertyAccessException("skuItem");
               throw null;
            }

            // item.name is passed to getString, so it must be a string resource id, not plain
            // text.
            String period = this.getString(item.name);
            ActivityController sameItem = this.skuItem;
            if (sameItem == null) {
               Intrinsics.throwUninitializedPropertyAccessException("skuItem");
               throw null;
            }

            // Joined with two spaces, for example period "1 year" and price "9.99" give "1 year
            // 9.99".
            textView.setText((CharSequence)(period + "  " + sameItem.price));
         }

         textView = (TextView)view.findViewById(R.id.tv_convert_price);
         if (textView != null) {
            ActivityController item = this.skuItem;
            if (item == null) {
               Intrinsics.throwUninitializedPropertyAccessException("skuItem");
               throw null;
            }

            textView.setText((CharSequence)item.convertedPrice);
            // strike-through the converted price
            textView.setPaintFlags(textView.getPaintFlags() | 16);
         }

         View doneButton = view.findViewById(R.id.btn_done);
         if (doneButton != null) {
            VipHelper.bindingHeartAnimation(this, doneButton);
         }

      }
   }
}
