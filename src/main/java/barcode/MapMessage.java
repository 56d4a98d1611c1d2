/*
 * Holds a single q0_2 map field plus two bit fields; m answers the runtime's numbered requests
 * using the DEFAULT_INSTANCE that the static block creates and passes to c1_2.h.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class MapMessage extends c1_2 implements q1_2 {
  private static final MapMessage DEFAULT_INSTANCE;
  private int bitField0_;
  private int bitField1_;
  /**
   * Every new instance starts with the same static q0_2.b object.
   */
  private q0_2 mapField_ = q0_2.b;

  static {
    MapMessage mapMessage = new MapMessage();
    DEFAULT_INSTANCE = mapMessage;
    c1_2.h(MapMessage.class, mapMessage);
  }

  // Dispatches the message runtime's operations by their one-based index.
  @Override
  public final Object m(int i, c1_2 message) {
    // Index 1 always yields byte 1 and index 2 yields null, and index 5 builds a MessageBuilder
    // around DEFAULT_INSTANCE; unknown indexes return null without touching any field.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
      case 3:
        return new MapMessage();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
