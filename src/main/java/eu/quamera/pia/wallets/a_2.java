package eu.quamera.pia.wallets;

import android.content.pm.PackageManager;

/**
 * The shrinker's outline of an API 33 call: package-info flags for a package lookup.
 */
public final class a_2 {
  private a_2() {
  }

  /** No flags: a lookup that only asks whether the package is installed. */
  public static PackageManager.PackageInfoFlags i() {
    return PackageManager.PackageInfoFlags.of(0L);
  }
}
