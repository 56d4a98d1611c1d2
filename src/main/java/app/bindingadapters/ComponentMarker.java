package app.bindingadapters;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The protobuf field marker that the registrars key their single-entry maps under: the field's
 * tag number and how its integers are encoded.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentMarker {
  int tag();

  zzah intEncoding();
}
