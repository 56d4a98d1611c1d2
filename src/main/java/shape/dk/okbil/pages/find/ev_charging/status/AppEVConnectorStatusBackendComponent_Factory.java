/*
 * Produces AppEVConnectorStatusBackendComponent from two providers, a FirebaseFirestore and a
 * CoroutineDispatcher; create() captures both, and get() resolves them and passes the pair to
 * newInstance().
 */
package shape.dk.okbil.pages.find.ev_charging.status;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppEVConnectorStatusBackendComponent_Factory implements Provider<AppEVConnectorStatusBackendComponent> {
  private final Provider<FirebaseFirestore> firestoreRefProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private AppEVConnectorStatusBackendComponent_Factory(
      Provider<FirebaseFirestore> firestoreRefProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firestoreRefProvider = firestoreRefProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AppEVConnectorStatusBackendComponent get() {
    // Java evaluates arguments left to right, so the Firestore provider is resolved before the
    // dispatcher provider on each call; if the first throws, the second is never asked.
    return newInstance(firestoreRefProvider.get(), dispatcherProvider.get());
  }

  public static AppEVConnectorStatusBackendComponent_Factory create(
      Provider<FirebaseFirestore> firestoreRefProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AppEVConnectorStatusBackendComponent_Factory(firestoreRefProvider, dispatcherProvider);
  }

  /**
   * Parameter order follows the component constructor: Firestore first, dispatcher second.
   */
  public static AppEVConnectorStatusBackendComponent newInstance(
      FirebaseFirestore firestoreRef, CoroutineDispatcher dispatcher) {
    return new AppEVConnectorStatusBackendComponent(firestoreRef, dispatcher);
  }
}
