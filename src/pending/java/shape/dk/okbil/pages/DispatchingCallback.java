package shape.dk.okbil.pages;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dispatch5.l0_2;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.internal.mlkit_vision_barcode.za_2;
import com.google.firebase.messaging.q;

import dk.brarono.okbilistkit.components.models.push.notification_permission.PushNotificationStatus;
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionStatusListener;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.android.gms.maps.GoogleMap;

import org.json.JSONObject;

import shape.dk.okbil.pages.find.parking.micro_onboarding.notification_permission.CameraParkingNotificationViewModel;
import shape.dk.okbil.pages.find.station.MapStationsViewModel;
import shape.dk.okbil.pages.onboarding.redesign.page4.OnboardingPushPermissionDelegate;

import u5.m;
import u5.t;
import u5.u;

import w8.i;

import y4.j;

// One callback object standing in for several listener types; kind selects the behaviour and
// target holds the captured receiver.
public final class DispatchingCallback implements Branch.BranchReferralInitListener, PushPermissionStatusListener, GoogleMap.OnMarkerClickListener, t, z4.a_2, eb.a_2, i {
  public final int kind;
  public final Object target;

  public DispatchingCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Ignores kind, so target must be a MainActivity whenever this listener is used.
   */
  @Override
  public void onInitFinished(JSONObject lambdaCapture, BranchError lambdaCapture1) {
    MainActivity.onBranchReferralInit((MainActivity) target, lambdaCapture, lambdaCapture1);
  }

  @Override
  public void onPushPermissionStatusChanged(PushNotificationStatus lambdaCapture) {
    // Only kind 1 goes to the camera parking view model; every other kind treats target as the
    // onboarding delegate.
    switch (kind) {
      case 1: CameraParkingNotificationViewModel.handlePermissionStatus((CameraParkingNotificationViewModel) target, lambdaCapture);
      return;
      default: OnboardingPushPermissionDelegate.handlePermissionStatus((OnboardingPushPermissionDelegate) target, lambdaCapture);
      return;
    }
  }

  @Override
  public boolean onMarkerClick(com.google.android.gms.maps.model.Marker lambdaCapture) {
    return MapStationsViewModel.postStationMarkerClicked((MapStationsViewModel) target, lambdaCapture);
  }

  @Override
  public int a(Object lambdaCapture) {
    l0_2 descriptor = (l0_2) target;
    m candidate = (m) lambdaCapture;
    String candidateKey = candidate.b;
    // Returns 1 only when the candidate's b equals descriptor.l or u.b(descriptor) and
    // c(descriptor, false) also returns true; any other case returns 0.
    if (!candidateKey.equals(descriptor.l) && !candidateKey.equals(u.b(descriptor))) {
      return 0;
    }
    if (candidate.c(descriptor, false)) {
      return 1;
    }
    return 0;
  }

  @Override
  public w8.j then(Object lambdaCapture) {
    return za_2.f((zb.f_2) target);
  }

  @Override
  public void f(eb.b_2 lambdaCapture) {
    // Only kind 9 treats target as xa.a_2; every other kind casts it to xa.b_2.
    switch (kind) {
      case 9:
        synchronized ((xa.a_2) target) {
          // Any provided value is rejected.
          if (lambdaCapture.get() != null) {
            throw new ClassCastException();
          }
        }
        return;
      default:
        {
          xa.b_2 owner = (xa.b_2) target;
          synchronized (owner) {
            if (lambdaCapture.get() != null) {
              throw new ClassCastException();
            }
            synchronized (owner) {
              com.google.firebase.firestore.core.m listener = owner.a;
              if (listener != null) {
                synchronized (owner) {}
                listener.a();
              }
            }
            throw null;
          }
        }
    }
  }

  @Override
  public Object execute() {
    switch (kind) {
      case 5:
        {
          j store = (j) target;
          // Read for its side effects only; the value is not used.
          int staticValue = u4.a_2.e;
          // The builder's fields are reset before it is handed to the row mapper together with the
          // map and the store.
          q builder = new q();
          builder.b = null;
          builder.c = new ArrayList<>();
          builder.d = null;
          builder.a = "";
          HashMap map = new HashMap<>();
          SQLiteDatabase database = store.a();
          database.beginTransaction();
          u4.a_2 result;
          try {
            // If the query or mapping throws, endTransaction runs without
            // setTransactionSuccessful, so the transaction is rolled back.
            result = (u4.a_2) j.i(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                new String[0]), new ac.b_2(store, map, 20, builder));
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
          return result;
        }
      case 6:
        {
          j store = (j) target;
          // For example, values of 1000000 and 600000 give a cutoff of 400000, which selects rows
          // with timestamp_ms below 400000.
          long cutoff = store.b.b() - store.d.d;
          SQLiteDatabase database = store.a();
          database.beginTransaction();
          int deleted;
          try {
            String[] args = {String.valueOf(cutoff)};
            // Counting and deleting use the same args inside one transaction, so the drops
            // recorded as MESSAGE_TOO_OLD cover the same rows that are deleted. Counts are
            // recorded per transport_name.
            Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                args);
            try {
              while (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                String transportName = cursor.getString(1);
                store.e(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
              }
            } finally {
              // The cursor is closed before the delete runs, even if recording a drop throws.
              cursor.close();
            }
            // Returns the number of deleted rows, which is 0 when nothing is older than the
            // cutoff.
            deleted = database.delete("events", "timestamp_ms < ?", args);
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
          return deleted;
        }
      case 7:
        {
          j store = (j) ((x4.d) target).i;
          SQLiteDatabase database = store.a();
          database.beginTransaction();
          // Clearing the dropped-event table and updating last_metrics_upload_ms share one
          // transaction, so either both apply or neither does.
          try {
            database.compileStatement("DELETE FROM log_event_dropped").execute();
            database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.b())
                .execute();
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
          return null;
        }
      default:
        {
          q owner = (q) target;
          SQLiteDatabase database = ((j) owner.b).a();
          database.beginTransaction();
          Iterable contexts;
          try {
            // DISTINCT together with the join on events yields each transport context that still
            // has events exactly once. Contexts with no events are never returned.
            contexts = (List) j.i(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]), new ja.a_2(29));
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
          // This loop runs after the transaction has ended, so M is called outside it.
          for (r4.u transportContext : (Iterable<r4.u>) contexts) {
            ((f6.b_2) owner.c).M(transportContext, 1, false);
          }
          return null;
        }
    }
  }
}
