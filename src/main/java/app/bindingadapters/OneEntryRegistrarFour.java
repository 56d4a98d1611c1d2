/*
 * Holds a shared ObjectEncoder; initializing the class passes ComponentMarker.class and a new
 * RegistrarEntry numbered 1 to ChargerUtils.singletonMap, then to b_2.v.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class OneEntryRegistrarFour implements ObjectEncoder { public static final OneEntryRegistrarFour instance = new OneEntryRegistrarFour();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
   }

   /**
    * Never returns normally: it throws the result of a_2.c on the first argument.
    */
   @Override public final void encode(Object _done_, Object _error_) {
      throw a_2.c(_done_);
   }
}
