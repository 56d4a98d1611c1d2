/*
 * Singleton status value for the available state, whose c() supplies the string resource shown for
 * it; equality holds for any instance of the class.
 */
package app.charging.status;

import com.google.android.gms.internal.mlkit_vision_barcode.tb_2;

import dk.ok.android.obrono.R;

public final class AutoDetailsAvailable extends tb_2 {
   public static final AutoDetailsAvailable instance = new AutoDetailsAvailable();

   public final int c() {
      return R.string.auto_details_available_text;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof AutoDetailsAvailable;
      }
   }

   /**
    * The constant matches equals, which treats every instance as equal.
    */
   public int hashCode() {
      return -843969969;
   }

   public String toString() {
      return "Available";
   }
}
