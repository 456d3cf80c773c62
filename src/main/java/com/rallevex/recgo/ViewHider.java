/*
 * Hides a view only when it has a parent, then always asks the target to dismiss with a zero
 * argument.
 */
package com.rallevex.recgo;

import android.view.View;

public final class ViewHider {
   public final ActionTarget target;

   public ViewHider(ActionTarget target) {
      this.target = target;
   }

   public final void hideView(View view) {
      if (view.getParent() != null) {
         view.setVisibility(8);
      }

      this.target.dismissAfter(0);
   }
}
