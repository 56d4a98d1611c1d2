/*
 * Lookup table from CameraParkingNotificationCategory ordinals to switch case numbers:
 * PARKING_ENDED is 1, PARKING_STARTED 2 and PARKING_ERROR 3, and any other constant keeps 0.
 */
package app.parking4;

import dk.brarono.sharedapplication.pushNotification.cameraparking.CameraParkingNotificationCategory;

public abstract class CameraParkingCategorySwitchMap {
   public static final int[] $SwitchMap$dk$shape$sharedapplication$pushNotification$cameraparking$CameraParkingNotificationCategory;

   static {
      int[] mapping = new int[CameraParkingNotificationCategory.values().length];
      try {
         // Each constant sits in its own try, so one that is absent at run time raises
         // NoSuchFieldError, which is dropped, and its slot stays 0 while the others are still
         // filled.
         mapping[CameraParkingNotificationCategory.PARKING_ENDED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[CameraParkingNotificationCategory.PARKING_STARTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[CameraParkingNotificationCategory.PARKING_ERROR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$dk$shape$sharedapplication$pushNotification$cameraparking$CameraParkingNotificationCategory = mapping;
   }
}
