/*
 * Guide entry for public charging that passes title, subtitle and illustration resource ids to
 * GuideItem. Equality ignores those ids, so any two ChargingGuide instances are equal; for
 * example, new ChargingGuide(1, 2, 3) equals CHARGING_GUIDE. The constant hashCode and fixed
 * toString are consistent with that rule.
 */
package app.guide;

import dk.ok.android.obrono.R;

public final class ChargingGuide extends GuideItem {
   public static final ChargingGuide CHARGING_GUIDE;

   static {
      CHARGING_GUIDE = new ChargingGuide(
                    R.string.guide_charging_title,
                    R.string.guide_charging_subtitle,
                    R.drawable.illustration_assistance_guide_publiccharge);
   }

   public ChargingGuide(int v, int v1, int v2) {
      super(v, v1, v2);
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(!(other instanceof ChargingGuide)) {
         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 1524966159;
   }

   @Override
   public String toString() {
      return "ChargingGuide";
   }
}
