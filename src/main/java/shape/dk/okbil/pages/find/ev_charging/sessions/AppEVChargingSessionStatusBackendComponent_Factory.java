/*
 * Supplies AppEVChargingSessionStatusBackendComponent instances through a Provider: create() wraps
 * a FirebaseFirestore provider, and each get() resolves that provider and hands the result to
 * newInstance().
 */
package shape.dk.okbil.pages.find.ev_charging.sessions;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Provider;

public final class AppEVChargingSessionStatusBackendComponent_Factory implements Provider<AppEVChargingSessionStatusBackendComponent> {
  private final Provider<FirebaseFirestore> firestoreRefProvider;

  private AppEVChargingSessionStatusBackendComponent_Factory(
      Provider<FirebaseFirestore> firestoreRefProvider) {
    this.firestoreRefProvider = firestoreRefProvider;
  }

  @Override
  public AppEVChargingSessionStatusBackendComponent get() {
    // The Firestore dependency is fetched on every call, not at creation, so the scoping of the
    // upstream provider decides whether components share one FirebaseFirestore.
    return newInstance(firestoreRefProvider.get());
  }

  public static AppEVChargingSessionStatusBackendComponent_Factory create(
      Provider<FirebaseFirestore> firestoreRefProvider) {
    return new AppEVChargingSessionStatusBackendComponent_Factory(firestoreRefProvider);
  }

  public static AppEVChargingSessionStatusBackendComponent newInstance(FirebaseFirestore firestoreRef) {
    return new AppEVChargingSessionStatusBackendComponent(firestoreRef);
  }
}
