/*
 * Dispatches Firestore query snapshot events using the id fixed at construction. Ids 0 to 3 cast
 * target to AppEVConnectorStatusBackendComponent and forward the snapshot and error to one of its
 * static handlers. Any other id treats target as a StatusListener. Nothing checks that the id and
 * the target type match, so a mismatched pair throws ClassCastException on the first event.
 */
package shape.dk.okbil.pages.find.ev_charging.status;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import app.firestore.status.StatusListener;
import app.firestore.status.StatusSnapshotMapper;

import hz.i0_2;

import kotlinx.coroutines.flow.MutableSharedFlow;

import app.logging2.Logger2;

/* Firestore listener that routes snapshot events to a handler selected by {@code id}. */
public final class SnapshotListenerAdapter implements EventListener {
    public final int id;
    /**
     * Typed as Object because, depending on id, it holds either an
     * AppEVConnectorStatusBackendComponent or a StatusListener.
     */
    public final Object target;

    public SnapshotListenerAdapter(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        switch (this.id) {
            case 0:
                AppEVConnectorStatusBackendComponent.onLocationIdSnapshot((AppEVConnectorStatusBackendComponent) this.target, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 1:
                AppEVConnectorStatusBackendComponent.onRestrictedSnapshot((AppEVConnectorStatusBackendComponent) this.target, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 2:
                AppEVConnectorStatusBackendComponent.onRoamingGeoHashSnapshot((AppEVConnectorStatusBackendComponent) this.target, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            case 3:
                AppEVConnectorStatusBackendComponent.onOkGeoHashSnapshot((AppEVConnectorStatusBackendComponent) this.target, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
            default:
                {
                    StatusListener statusListener = (StatusListener) this.target;
                    QuerySnapshot querySnapshot = (QuerySnapshot) obj;
                    // An error is only logged and does not end the call; the snapshot check below
                    // still runs, so a null snapshot arriving with an error just ends silently.
                    if (firebaseFirestoreException != null) {
                        Logger2.AutoStartLogger.log("[firestore] Listen failed.");
                    }
                    if (querySnapshot != null) {
                        MutableSharedFlow updates = statusListener.getUpdates();
                        // The snapshot and the listener's updates flow go into a
                        // StatusSnapshotMapper, which is passed with the listener's scope to
                        // i0_2.s.
                        i0_2.s(statusListener.getScope(), null, null, new StatusSnapshotMapper(querySnapshot, updates, null), 3);
                    }
                    return;
                }
        }
    }
}
