/*
 * Builds the provider table for a subcomponent of the application component. The constructor makes
 * one provider for every binding id from 0 to 32, gives each the shared AppComponent and this
 * instance, and stores it in a public final field named after its id. Ids 0 and 7 are
 * SwitchingProvider2 objects wrapped in DoubleCheck, and id 1 is a bare SwitchingProvider2. Every
 * other id comes from ChargerUtils.newProviderWith. Callers read the fields directly and call
 * get(); the constructor itself never calls get() on any of them.
 */
package app.di2;

import app.car.ComponentHolder;
import app.chargers.ChargerUtils;
import app.lifecycle.ComponentLifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Declaring no methods while implementing ComponentLifecycle and ComponentHolder compiles only
 * because neither interface leaves an abstract method for this final class to supply.
 */
public final class AppSubcomponent implements ComponentLifecycle, ComponentHolder {
  /**
   * The same AppComponent instance is passed to every provider below, so all bindings in this
   * subcomponent resolve against one application graph.
   */
  public final AppComponent component;

  // Provider fields are named after the binding id they dispatch on.
  public final Provider provider0;

  public final Provider provider7;

  public final Provider provider6;

  public final Provider provider5;

  public final Provider provider4;

  public final Provider provider10;

  public final Provider provider11;

  public final Provider provider9;

  public final Provider provider13;

  public final Provider provider12;

  public final Provider provider14;

  public final Provider provider16;

  public final Provider provider15;

  public final Provider provider18;

  public final Provider provider17;

  public final Provider provider20;

  public final Provider provider21;

  public final Provider provider19;

  public final Provider provider22;

  public final Provider provider24;

  public final Provider provider23;

  public final Provider provider25;

  public final Provider provider26;

  public final Provider provider8;

  public final Provider provider27;

  public final Provider provider29;

  public final Provider provider28;

  public final Provider provider30;

  public final Provider provider31;

  public final Provider provider32;

  public final Provider provider3;

  public final Provider provider2;

  public final SwitchingProvider2 switchingProvider1;

  public AppSubcomponent(AppComponent component) {
    
    this.component = component;
    // DoubleCheck memoizes: the first get() asks the SwitchingProvider2, and every later get()
    // returns that same object. It locks, so two threads racing on the first call still see one
    // instance; id 7 below is the only other binding wrapped this way.
    this.provider0 = DoubleCheck.provider(new SwitchingProvider2(component, this, 0, 1));
    this.provider7 = DoubleCheck.provider(new SwitchingProvider2(component, this, 7, 1));
    // Assignments run in this order, not in id order. Each provider receives this while later
    // fields are still null, so nothing run during construction may read them.
    this.provider6 = ChargerUtils.newProviderWith(component, this, 6);
    this.provider5 = ChargerUtils.newProviderWith(component, this, 5);
    this.provider4 = ChargerUtils.newProviderWith(component, this, 4);
    this.provider10 = ChargerUtils.newProviderWith(component, this, 10);
    this.provider11 = ChargerUtils.newProviderWith(component, this, 11);
    this.provider9 = ChargerUtils.newProviderWith(component, this, 9);
    this.provider13 = ChargerUtils.newProviderWith(component, this, 13);
    this.provider12 = ChargerUtils.newProviderWith(component, this, 12);
    this.provider14 = ChargerUtils.newProviderWith(component, this, 14);
    this.provider16 = ChargerUtils.newProviderWith(component, this, 16);
    this.provider15 = ChargerUtils.newProviderWith(component, this, 15);
    this.provider18 = ChargerUtils.newProviderWith(component, this, 18);
    this.provider17 = ChargerUtils.newProviderWith(component, this, 17);
    this.provider20 = ChargerUtils.newProviderWith(component, this, 20);
    this.provider21 = ChargerUtils.newProviderWith(component, this, 21);
    this.provider19 = ChargerUtils.newProviderWith(component, this, 19);
    this.provider22 = ChargerUtils.newProviderWith(component, this, 22);
    this.provider24 = ChargerUtils.newProviderWith(component, this, 24);
    this.provider23 = ChargerUtils.newProviderWith(component, this, 23);
    this.provider25 = ChargerUtils.newProviderWith(component, this, 25);
    this.provider26 = ChargerUtils.newProviderWith(component, this, 26);
    this.provider8 = ChargerUtils.newProviderWith(component, this, 8);
    this.provider27 = ChargerUtils.newProviderWith(component, this, 27);
    this.provider29 = ChargerUtils.newProviderWith(component, this, 29);
    this.provider28 = ChargerUtils.newProviderWith(component, this, 28);
    this.provider30 = ChargerUtils.newProviderWith(component, this, 30);
    this.provider31 = ChargerUtils.newProviderWith(component, this, 31);
    this.provider32 = ChargerUtils.newProviderWith(component, this, 32);
    this.provider3 = ChargerUtils.newProviderWith(component, this, 3);
    this.provider2 = ChargerUtils.newProviderWith(component, this, 2);
    // Not wrapped in DoubleCheck, and typed as SwitchingProvider2 rather than Provider, so each
    // get() goes straight to the switching provider for id 1.
    this.switchingProvider1 = new SwitchingProvider2(component, this, 1, 1);
    
  }

}
