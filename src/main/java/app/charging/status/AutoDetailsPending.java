/*
 * Singleton status value for the pending state, whose c() supplies the string resource shown for
 * it; equality holds for any instance of the class.
 */
package app.charging.status;

import com.google.android.gms.internal.mlkit_vision_barcode.tb_2;

import dk.ok.android.obrono.R;

public final class AutoDetailsPending extends tb_2 {
   public static final AutoDetailsPending instance = new AutoDetailsPending();

   public final int c() {
      return R.string.auto_details_pending_text;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof AutoDetailsPending;
      }
   }

   /**
    * The constant matches equals, which treats every instance as equal.
    */
   public int hashCode() {
      return 331821725;
   }

   public String toString() {
      return "Pending";
   }
}
