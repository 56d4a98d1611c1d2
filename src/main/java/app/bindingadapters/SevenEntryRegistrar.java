/*
 * Exposes a shared ObjectEncoder; class initialization makes seven b_2.v calls, each on
 * ChargerUtils.singletonMap applied to ComponentMarker.class and a new RegistrarEntry numbered 1
 * to 7 with zzah.zza.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class SevenEntryRegistrar implements ObjectEncoder { public static final SevenEntryRegistrar instance = new SevenEntryRegistrar();
   static {
      // Runs once, after instance is assigned, since static initializers follow source order; an
      // exception here makes class initialization fail.
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(2, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(3, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(4, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(5, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(6, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(7, zzah.zza)));
   }

   /**
    * Throws what a_2.c returns for the first argument, so the method never returns normally.
    */
   @Override public final void encode(Object _markerEntries_, Object _candidateFragment_) {
      throw a_2.c(_markerEntries_);
   }
}
