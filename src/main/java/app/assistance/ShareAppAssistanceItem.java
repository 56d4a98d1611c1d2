/*
 * Holds one shared share-the-app option, INSTANCE, built from the tray icon and the share title
 * and subtitle resources; equality, hash and text depend only on the class.
 */
package app.assistance;

import dk.ok.android.obrono.R;

/**
 * Represents the option to share the app
 */
public final class ShareAppAssistanceItem extends AssistanceItem {
   public static final ShareAppAssistanceItem INSTANCE = new ShareAppAssistanceItem(R.drawable.icon_assistance_share_tray,
         R.string.assistance_share_app_title, R.string.assistance_share_app_subtitle);

   public ShareAppAssistanceItem(int iconRes, int titleRes, int subtitleRes) {
      super(iconRes, titleRes, subtitleRes);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Resource ids are not compared, so any two instances of this class are equal.
         return !(other instanceof ShareAppAssistanceItem) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return -1684948823;
   }

   @Override
   public String toString() {
      return "ShareApp";
   }
}
