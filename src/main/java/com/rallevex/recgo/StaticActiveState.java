/*
 * Fixed state that always reports active and never finished, and returns itself as its target.
 */
package com.rallevex.recgo;

public final class StaticActiveState extends ActiveStateBase implements ConfigSource {
   @Override
   public final boolean isActive() {
      return true;
   }

   @Override
   public final StaticActiveState getTarget() {
      return this;
   }

   @Override
   public final boolean isFinished() {
      return false;
   }
}
