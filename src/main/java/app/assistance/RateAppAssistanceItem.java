/*
 * Holds one shared rate-the-app option, INSTANCE, built from the star icon and the rate title and
 * subtitle resources; equality, hash and text depend only on the class.
 */
package app.assistance;

import dk.ok.android.obrono.R;

/**
 * Represents the option to rate the app
 */
public final class RateAppAssistanceItem extends AssistanceItem {
   public static final RateAppAssistanceItem INSTANCE = new RateAppAssistanceItem(R.drawable.icon_assistance_rating_stars,
         R.string.assistance_rate_app_title, R.string.assistance_rate_app_subtitle);

   public RateAppAssistanceItem(int iconRes, int titleRes, int subtitleRes) {
      super(iconRes, titleRes, subtitleRes);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Resource ids are not compared, so any two instances of this class are equal.
         return !(other instanceof RateAppAssistanceItem) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return 1507264858;
   }

   @Override
   public String toString() {
      return "RateApp";
   }
}
