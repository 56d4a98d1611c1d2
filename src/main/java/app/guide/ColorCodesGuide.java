/*
 * Guide entry about color codes whose COLOR_CODES_GUIDE constant passes title, subtitle and
 * illustration ids to GuideItem. equals checks only the type, so every ColorCodesGuide equals
 * every other whatever its ids. The constant hashCode keeps this consistent.
 */
package app.guide;

import dk.ok.android.obrono.R;

public final class ColorCodesGuide extends GuideItem {
   public static final ColorCodesGuide COLOR_CODES_GUIDE = new ColorCodesGuide(
                               R.string.guide_color_codes_title,
                               R.string.guide_color_codes_subtitle,
                               R.drawable.illustration_assistance_guide_homechargerlights);


   public ColorCodesGuide(int v, int v1, int v2) {
      super(v, v1, v2);
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(!(other instanceof ColorCodesGuide)) {
         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 957167933;
   }

   @Override
   public String toString() {
      return "ColorCodesGuide";
   }
}
