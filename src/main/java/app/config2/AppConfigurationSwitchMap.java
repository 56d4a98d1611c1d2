/*
 * Lookup table from AppConfiguration ordinals to small switch case numbers: business maps to 1 and
 * consumer to 2, and any other constant keeps 0.
 */
package app.config2;

import dk.brarono.sharedapplication.AppConfiguration;

public abstract class AppConfigurationSwitchMap {
   public static final int[] $SwitchMap$dk$shape$sharedapplication$AppConfiguration;

   static {
      int[] mapping = new int[AppConfiguration.values().length];
      try {
         // Each constant is set in its own try, so a NoSuchFieldError for a constant missing at
         // run time is dropped and that slot stays 0.
         mapping[AppConfiguration.business.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[AppConfiguration.consumer.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$dk$shape$sharedapplication$AppConfiguration = mapping;
   }
}
