/*
 * Holds a name string and an i1 list of entries; m serves the runtime's numbered requests from the
 * single DEFAULT_INSTANCE that the static block creates and passes to c1_2.h.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class BarcodeListMessage extends c1_2 implements q1_2 {
  private static final BarcodeListMessage DEFAULT_INSTANCE;
  private int bitField0_;
  private String name_ = "";
  /**
   * Refers to the same static w1_2.d object in every new instance; the Object array that m hands
   * to x1_2 names BarcodeMessage.class.
   */
  private i1 entries_ = w1_2.d;

  static {
    BarcodeListMessage barcodeListMessage = new BarcodeListMessage();
    DEFAULT_INSTANCE = barcodeListMessage;
    c1_2.h(BarcodeListMessage.class, barcodeListMessage);
  }

  @Override
  public final Object m(int i, c1_2 message) {
    // Index 1 always answers byte 1 and index 2 has an explicit null case, so unlike the classes
    // that keep memoizedIsInitialized, m never writes instance state here.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", BarcodeMessage.class});
      case 3:
        return new BarcodeListMessage();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
