/*
 * Exposes a shared ObjectEncoder whose class initialization makes one b_2.v call with
 * ComponentMarker.class and a new RegistrarEntry numbered 1.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class OneEntryRegistrar implements ObjectEncoder { public static final OneEntryRegistrar instance = new OneEntryRegistrar();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
   }

   /**
    * Always ends by throwing what a_2.c returns for the first argument.
    */
   @Override public final void encode(Object _listener_, Object _currentSlot_) {
      throw a_2.c(_listener_);
   }
}
