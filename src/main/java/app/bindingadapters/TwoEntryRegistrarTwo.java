/*
 * Provides a shared ObjectEncoder; initializing the class passes ComponentMarker.class and
 * RegistrarEntry objects numbered 1 and 2 through ChargerUtils.singletonMap to b_2.v.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class TwoEntryRegistrarTwo implements ObjectEncoder { public static final TwoEntryRegistrarTwo instance = new TwoEntryRegistrarTwo();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(2, zzah.zza)));
   }

   /**
    * Always throws what a_2.c returns for the first argument, so no call returns normally.
    */
   @Override public final void encode(Object _map_, Object _scratch_) {
      throw a_2.c(_map_);
   }
}
