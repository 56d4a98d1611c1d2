/*
 * Exposes a shared ObjectEncoder instance whose static block makes one b_2.v call on
 * ChargerUtils.singletonMap given ComponentMarker.class and a new RegistrarEntry numbered 1.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class OneEntryRegistrarTwo implements ObjectEncoder { public static final OneEntryRegistrarTwo instance = new OneEntryRegistrarTwo();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
   }

   /**
    * Throws what a_2.c returns for the first argument, so no call returns normally.
    */
   @Override public final void encode(Object _selectedIndex_, Object _error_) {
      throw a_2.c(_selectedIndex_);
   }
}
