/*
 * Exposes a shared ObjectEncoder whose class initialization makes two b_2.v calls, each with
 * ComponentMarker.class and a new RegistrarEntry numbered 1 or 2.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class TwoEntryRegistrar implements ObjectEncoder { public static final TwoEntryRegistrar instance = new TwoEntryRegistrar();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(2, zzah.zza)));
   }

   /**
    * Every call throws the value a_2.c builds from the first argument.
    */
   @Override public final void encode(Object _folder_, Object _batchSize_) {
      throw a_2.c(_folder_);
   }
}
