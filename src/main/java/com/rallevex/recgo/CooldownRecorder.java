/*
 * Ad show callback for a successful show. It stamps the last show and check times on
 * AdPlacementHelper, then extends the cooldown end time of each placement in its map, and then
 * reports ShowSucceed to the callback. Clicks go to the stored action. Both type branches run the
 * same steps.
 */
package com.rallevex.recgo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CooldownRecorder implements AdShowCallback {
   public final int type;
   /**
    * Maps each placement key to a cooldown length in seconds; keys must be Strings and values
    * Numbers, or the casts below throw.
    */
   public final HashMap map;
   public final LambdaDispatcher callback;
   public final MultiActionFunction action;

   public CooldownRecorder(HashMap map, LambdaDispatcher callback, MultiActionFunction action, int type) {
      this.type = type;
      this.map = map;
      this.callback = callback;
      this.action = action;
   }

   @Override
   public final void onShowSucceeded() {
      Map entries = this.map;
      LambdaDispatcher callback = this.callback;
      switch(this.type) {
      case 0: {
         AdPlacementHelper helper = AdPlacementHelper.INSTANCE;
         // One clock read gives both timestamps the same value.
         AdPlacementHelper.lastCheckTime = AdPlacementHelper.lastShowTime = System.currentTimeMillis();
         // Keeps the later end time of each placement's cooldown.
         for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            String key = (String)entry.getKey();
            int seconds = ((Number)entry.getValue()).intValue();
            // For example, 30 seconds gives an end time 30000 ms after now.
            long until = System.currentTimeMillis() + seconds * 1000;
            HashMap cooldowns = AdPlacementHelper.cooldowns;
            Long current = (Long)cooldowns.get(key);
            // A key with no stored end counts as 0, so its new end is always added; a stored 50000
            // against a new 40000 keeps 50000.
            if (until > (current != null ? current.longValue() : 0L)) {
               cooldowns.put(key, until);
            }
         }
         // Runs only after every cooldown in the map has been updated.
         callback.invoke(AdStatus.ShowSucceed);
         return;
      }
      default: {
         AdPlacementHelper helper = AdPlacementHelper.INSTANCE;
         AdPlacementHelper.lastCheckTime = AdPlacementHelper.lastShowTime = System.currentTimeMillis();
         for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            String key = (String)entry.getKey();
            int seconds = ((Number)entry.getValue()).intValue();
            long until = System.currentTimeMillis() + seconds * 1000;
            HashMap cooldowns = AdPlacementHelper.cooldowns;
            Long current = (Long)cooldowns.get(key);
            if (until > (current != null ? current.longValue() : 0L)) {
               cooldowns.put(key, until);
            }
         }
         callback.invoke(AdStatus.ShowSucceed);
         return;
      }
      }

   }

   @Override
   public final void onClick() {
      switch(this.type) {
      case 0:
         this.action.invoke();
         break;
      default:
         this.action.invoke();
      }

   }

}
