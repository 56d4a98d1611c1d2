/*
 * Wires a FirebaseFirestore provider into the construction of AppRennoFenSessionsStatusProvider:
 * create() stores the provider, and get() feeds its current value into newInstance().
 */
package shape.dk.okbil.pages.find.ev_charging.sessions;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Provider;

/**
 * Builds a new AppRennoFenSessionsStatusProvider on every get(). This class holds no instance, so
 * reuse depends on the binding's scope.
 */
public final class AppRennoFenSessionsStatusProvider_Factory implements Provider<AppRennoFenSessionsStatusProvider> {
  private final Provider<FirebaseFirestore> firestoreRefProvider;

  private AppRennoFenSessionsStatusProvider_Factory(
      Provider<FirebaseFirestore> firestoreRefProvider) {
    this.firestoreRefProvider = firestoreRefProvider;
  }

  @Override
  public AppRennoFenSessionsStatusProvider get() {
    return newInstance(firestoreRefProvider.get());
  }

  public static AppRennoFenSessionsStatusProvider_Factory create(
      Provider<FirebaseFirestore> firestoreRefProvider) {
    return new AppRennoFenSessionsStatusProvider_Factory(firestoreRefProvider);
  }

  /**
   * newInstance() does not use the provider, so a caller that already holds a FirebaseFirestore
   * can build the status provider directly; get() goes through here too, so both paths build it
   * the same way.
   */
  public static AppRennoFenSessionsStatusProvider newInstance(FirebaseFirestore firestoreRef) {
    return new AppRennoFenSessionsStatusProvider(firestoreRef);
  }
}
