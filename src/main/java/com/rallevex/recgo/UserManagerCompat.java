/*
 * Records once, at class initialization, whether the device is below API 24, and holds a static
 * UserManager field.
 */
package com.rallevex.recgo;

import android.os.Build;
import android.os.UserManager;

public abstract class UserManagerCompat {
   public static UserManager userManager;
   public static volatile boolean isPreNougat = !isAtLeastNougat();

   public static boolean isAtLeastNougat() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
   }
}
