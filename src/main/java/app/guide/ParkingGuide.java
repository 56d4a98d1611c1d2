/*
 * Parking guide entry whose PARKING_GUIDE constant hands title, subtitle and illustration resource
 * ids to GuideItem. Any ParkingGuide equals any other, because equals tests only the type.
 * hashCode is a fixed number and toString returns the class name, both matching that rule.
 */
package app.guide;

import dk.ok.android.obrono.R;

public final class ParkingGuide extends GuideItem {
   public static final ParkingGuide PARKING_GUIDE = new ParkingGuide(
                                           R.string.guide_parking_title,
                                           R.string.guide_parking_subtitle,
                                           R.drawable.illustration_assistance_guide_parking);


   public ParkingGuide(int v, int v1, int v2) {
      super(v, v1, v2);
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(!(other instanceof ParkingGuide)) {
         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 1801338272;
   }

   @Override
   public String toString() {
      return "ParkingGuide";
   }
}
