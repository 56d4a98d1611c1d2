package app.bindingadapters;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

import java.lang.annotation.Annotation;

/**
 * A ComponentMarker made at run time: the tag and integer encoding of one registered field. It
 * compares, hashes and prints as an annotation of the same values would.
 */
public final class RegistrarEntry implements ComponentMarker {
  private final int tag;

  private final zzah intEncoding;

  public RegistrarEntry(int tag, zzah intEncoding) {
    this.tag = tag;
    this.intEncoding = intEncoding;
  }

  @Override
  public int tag() {
    return tag;
  }

  @Override
  public zzah intEncoding() {
    return intEncoding;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    return ComponentMarker.class;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ComponentMarker)) {
      return false;
    }
    ComponentMarker marker = (ComponentMarker) other;
    return tag == marker.tag() && intEncoding.equals(marker.intEncoding());
  }

  @Override
  public int hashCode() {
    return ((127 * "tag".hashCode()) ^ tag) + ((127 * "intEncoding".hashCode()) ^ intEncoding.hashCode());
  }

  @Override
  public String toString() {
    return "@app.bindingadapters.ComponentMarker(tag=" + tag + ", intEncoding=" + intEncoding + ")";
  }
}
