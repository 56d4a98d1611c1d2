/*
 * Holds two int values, each with its own presence bit in bitField0_; the static setters write
 * them and the getters read them. newBuilder obtains an IntPairBuilder from DEFAULT_INSTANCE.d(),
 * and m's builder request also creates an IntPairBuilder rather than the shared MessageBuilder.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class IntPairMessage extends c1_2 implements q1_2 {
  private static final IntPairMessage DEFAULT_INSTANCE;
  private int bitField0_;
  private int first_;
  private int second_;
  private byte memoizedIsInitialized = 2;

  static {
    IntPairMessage intPairMessage = new IntPairMessage();
    DEFAULT_INSTANCE = intPairMessage;
    c1_2.h(IntPairMessage.class, intPairMessage);
  }

  public static IntPairBuilder newBuilder() {
    // The cast succeeds only when d() returns an IntPairBuilder, such as the one m creates for
    // index 5.
    return (IntPairBuilder) DEFAULT_INSTANCE.d();
  }

  // Stores the first value and marks it as present.
  public static void setFirst(IntPairMessage message, int first) {
    message.bitField0_ |= 1;
    message.first_ = first;
  }

  // Stores the second value and marks it as present.
  public static void setSecond(IntPairMessage message, int second) {
    // Bit 2 is separate from setFirst's bit 1, so after both setters bitField0_ is 3. The getters
    // return the stored ints whatever these bits hold, giving 0 when a value was never set.
    message.bitField0_ |= 2;
    message.second_ = second;
  }

  @Override
  public final Object m(int i, c1_2 message) {
    switch (i - 1) {
      case 0:
        return Byte.valueOf(this.memoizedIsInitialized);
      case 2:
        return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
      case 3:
        return new IntPairMessage();
      case 4:
        return new IntPairBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        // Every index other than 1 and 3 to 6, including 2, lands here: a null message records 0
        // and any other records 1, and index 1 later returns that byte.
        this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
        return null;
    }
  }

  public final int getFirst() {
    return this.first_;
  }

  public final int getSecond() {
    return this.second_;
  }
}
