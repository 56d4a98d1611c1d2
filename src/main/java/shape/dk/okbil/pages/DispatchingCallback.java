package shape.dk.okbil.pages;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dk.brarono.okbilistkit.components.models.push.notification_permission.PushNotificationStatus;
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionStatusListener;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.google.android.gms.maps.GoogleMap;

import org.json.JSONObject;

import shape.dk.okbil.pages.find.parking.micro_onboarding.notification_permission.CameraParkingNotificationViewModel;
import shape.dk.okbil.pages.find.station.MapStationsViewModel;
import shape.dk.okbil.pages.onboarding.redesign.page4.OnboardingPushPermissionDelegate;

// One callback object standing in for several listener types; kind selects the behaviour and
// target holds the captured receiver.
public final class DispatchingCallback implements Branch.BranchReferralInitListener, PushPermissionStatusListener, GoogleMap.OnMarkerClickListener, SynchronizationGuard.CriticalSection<Object>, Deferred.DeferredHandler<Object>, SuccessContinuation<Object, Boolean> {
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

  /**
   * The decoder score ExoPlayer's MediaCodecUtil sorts decoders by (its ScoreProvider, private to
   * the library): target is the format, the argument a decoder.
   */
  public int a(Object lambdaCapture) {
    Format descriptor = (Format) target;
    MediaCodecInfo candidate = (MediaCodecInfo) lambdaCapture;
    String candidateKey = candidate.mimeType;
    // Returns 1 only when the candidate's MIME type equals the format's sample MIME type or its
    // alternative codec MIME type and the codec supports the format's profile and level; any
    // other case returns 0.
    if (!candidateKey.equals(descriptor.sampleMimeType) && !candidateKey.equals(MediaCodecUtil.getAlternativeCodecMimeType(descriptor))) {
      return 0;
    }
    if (candidate.isFormatFunctionallySupported(descriptor)) {
      return 1;
    }
    return 0;
  }

  @Override
  public Task<Boolean> then(Object lambdaCapture) {
    // The fetch has succeeded: the fetched config is activated.
    return ((FirebaseRemoteConfig) target).activate();
  }

  @Override
  public void handle(Provider<Object> lambdaCapture) {
    // Only kind 9 treats target as the App Check token provider; every other kind casts it to the
    // auth credentials provider.
    switch (kind) {
      case 9:
        synchronized ((FirebaseAppCheckTokenProvider) target) {
          // Any provided value is rejected.
          if (lambdaCapture.get() != null) {
            throw new ClassCastException();
          }
        }
        return;
      default:
        {
          FirebaseAuthCredentialsProvider owner = (FirebaseAuthCredentialsProvider) target;
          synchronized (owner) {
            if (lambdaCapture.get() != null) {
              throw new ClassCastException();
            }
            synchronized (owner) {
              Runnable listener = owner.a;
              if (listener != null) {
                synchronized (owner) {}
                listener.run();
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
        // The client metrics are read inside the store's critical section.
        return ((SQLiteEventStore) target).loadClientMetrics();
      case 6:
        // Events older than the store's clean-up age are counted as dropped (MESSAGE_TOO_OLD)
        // and deleted; the number deleted is returned.
        return ((SQLiteEventStore) target).cleanUp();
      case 7:
        // The uploader resets the client metrics once they were sent (the library's own lambda).
        return runLibraryLambda(Uploader.class, "lambda$logAndUpdateState$6", target);
      default:
        // Each transport context that still has events is scheduled again (the library's own
        // lambda: it reads the initializer's store and scheduler).
        return runLibraryLambda(WorkInitializer.class, "lambda$ensureContextsScheduled$0", target);
    }
  }

  private static Object runLibraryLambda(Class<?> owner, String name, Object receiver) {
    try {
      Method method = owner.getDeclaredMethod(name);
      method.setAccessible(true);
      return method.invoke(receiver);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      if (cause instanceof Error) {
        throw (Error) cause;
      }
      throw new IllegalStateException(cause);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
