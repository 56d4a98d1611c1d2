/*
 * Produces the TeldeTraComponent.Factory by reading an OK factory and a roaming factory from two
 * stored provider fields and handing both to EVTorsaRiaModule.Companion.teldeTraComponentFactory.
 * get performs the reads and casts. The static teldeTraComponentFactory does the combining and can
 * be called directly when both factories are already at hand.
 */
package torsaria.flowcomponents.ev2.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraComponent;
import torsaria.flowcomponents.ev2.transaction.progress.OKTeldeTraComponent;
import torsaria.flowcomponents.ev2.transaction.progress.RoamingTeldeTraComponent;

/**
 * Supplies the TeldeTraComponent.Factory that EVTorsaRiaModule.Companion builds from
 * the OK and roaming factories.
 */
public final class EVTorsaRiaModule_Companion_TeldeTraComponentFactoryFactory implements e_2 {
  private final e_2 okTeldeTraComponentFactoryProvider;

  private final e_2 roamingTeldeTraComponentFactoryProvider;

  private EVTorsaRiaModule_Companion_TeldeTraComponentFactoryFactory(
      e_2 okTeldeTraComponentFactoryProvider,
      e_2 roamingTeldeTraComponentFactoryProvider) {
    this.okTeldeTraComponentFactoryProvider = okTeldeTraComponentFactoryProvider;
    this.roamingTeldeTraComponentFactoryProvider = roamingTeldeTraComponentFactoryProvider;
  }

  @Override
  public TeldeTraComponent.Factory get() {
    // The OK provider is read before the roaming one, and a result of the wrong type fails at the
    // cast with ClassCastException.
    return teldeTraComponentFactory((OKTeldeTraComponent.Factory) okTeldeTraComponentFactoryProvider.get(), (RoamingTeldeTraComponent.Factory) roamingTeldeTraComponentFactoryProvider.get());
  }

  public static EVTorsaRiaModule_Companion_TeldeTraComponentFactoryFactory create(
      e_2 okTeldeTraComponentFactoryProvider,
      e_2 roamingTeldeTraComponentFactoryProvider) {
    return new EVTorsaRiaModule_Companion_TeldeTraComponentFactoryFactory(okTeldeTraComponentFactoryProvider, roamingTeldeTraComponentFactoryProvider);
  }

  public static TeldeTraComponent.Factory teldeTraComponentFactory(
      OKTeldeTraComponent.Factory okTeldeTraComponentFactory,
      RoamingTeldeTraComponent.Factory roamingTeldeTraComponentFactory) {
    // Argument order matters: the OK factory is first and the roaming factory second, matching the
    // Companion method's parameters.
    TeldeTraComponent.Factory factory = EVTorsaRiaModule.Companion.teldeTraComponentFactory(okTeldeTraComponentFactory, roamingTeldeTraComponentFactory);
    // The factory is passed to vc_2.a, and then the same reference is returned.
    vc_2.a(factory);
    return factory;
  }
}
