/*
 * Animator listener that toggles the owner target's animating flag. Phase 0 sets it true when an
 * animation starts, and phase 1 sets it false when one ends; every other callback falls back to
 * the adapter's no-op. Bracketing one animation therefore needs two listeners, one per phase, and
 * any other phase does nothing.
 */
package com.rallevex.recgo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
   /**
    * Each instance reacts to one phase only, so a phase 0 listener never clears the flag.
    */
   public final int phase;
   public final VisibilityAnimator owner;

   @Override
   public void onAnimationEnd(Animator p1) {
      switch(this.phase) {
      case 1:
         this.owner.target.setAnimating(false);
         break;
      default:
         super.onAnimationEnd(p1);
      }

   }

   @Override
   public void onAnimationStart(Animator p1) {
      switch(this.phase) {
      case 0:
         this.owner.target.setAnimating(true);
         break;
      default:
         super.onAnimationStart(p1);
      }

   }

   public VisibilityAnimatorListener(VisibilityAnimator owner, int phase) {
      super();
      this.phase =  phase;
      this.owner = owner;
   }
}
