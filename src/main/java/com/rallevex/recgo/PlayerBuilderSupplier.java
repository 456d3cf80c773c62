/*
 * Supplier that, on each get call, passes the stored RenderersFactory to one of five static
 * methods on the DefaultPreloadManager and ExoPlayer builders, chosen by providerId.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

public final class PlayerBuilderSupplier implements ValueProvider5 {

   public final int providerId;
   public final RenderersFactory renderersFactory;

   public PlayerBuilderSupplier(RenderersFactory factory, int providerId) {
      this.providerId = providerId;
      this.renderersFactory = factory;
   }

   @Override
   public final Object get() {
      switch(this.providerId) {
         case 0:
            return DefaultPreloadManager.Builder.Æ(this.renderersFactory);
         case 1:
            return ExoPlayer.Builder.À(this.renderersFactory);
         case 2:
            return ExoPlayer.Builder.Å(this.renderersFactory);
         case 3:
            return ExoPlayer.Builder.Ð(this.renderersFactory);
         // Any providerId outside 0 to 3, including negative values, lands here, so no id makes
         // get fail at selection.
         default:
            return ExoPlayer.Builder.Í(this.renderersFactory);
      }
   }
}
