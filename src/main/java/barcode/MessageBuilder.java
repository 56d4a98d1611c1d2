/*
 * Passes the given default message to y0_2; seven message classes in this package create one from
 * their own DEFAULT_INSTANCE when m receives index 5.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class MessageBuilder extends y0_2 implements q1_2 {
  public MessageBuilder(c1_2 defaultInstance) {
    super(defaultInstance);
  }
}
