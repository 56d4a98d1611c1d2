/*
 * Supplies an OKCacheProtocol of CameraParkingSettings, keyed by a String. get() reads the key
 * from the stored provider and hands it to the static method. That method asks
 * CameraParkingModule.Companion for the cache, passes it to vc_2.a and returns it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.cachekit.OKCacheProtocol;
import dk.brarono.parkingkit.entities.camera_parking.CameraParkingSettings;

public final class CameraParkingModule_Companion_CameraParkingSettingsCacheFactory implements e_2 {
  private final e_2 cacheKeyProvider;

  private CameraParkingModule_Companion_CameraParkingSettingsCacheFactory(
      e_2 cacheKeyProvider) {
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public OKCacheProtocol<CameraParkingSettings> get() {
    // The key is fetched anew on every get(), so a provider that returns a different key yields a
    // cache built for that key.
    return cameraParkingSettingsCache((String) cacheKeyProvider.get());
  }

  public static CameraParkingModule_Companion_CameraParkingSettingsCacheFactory create(
      e_2 cacheKeyProvider) {
    return new CameraParkingModule_Companion_CameraParkingSettingsCacheFactory(cacheKeyProvider);
  }

  public static OKCacheProtocol<CameraParkingSettings> cameraParkingSettingsCache(String cacheKey) {
    OKCacheProtocol<CameraParkingSettings> settingsCache = CameraParkingModule.Companion.cameraParkingSettingsCache(cacheKey);
    vc_2.a(settingsCache);
    return settingsCache;
  }
}
