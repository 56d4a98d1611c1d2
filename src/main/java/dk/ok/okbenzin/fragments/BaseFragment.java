/*
 * Common base for the app's fragments: it gets the host activity's callback interface and the
 * shared request handler, and registers with the event bus between onStart and onStop. It reports
 * a screen view to analytics on each resume. It turns network failure events into error dialogs,
 * mapping server error bodies and numeric status codes to messages. Subclasses call the callbacks
 * for navigation, titles and progress dialogs and send requests through the request handler.
 */
package dk.ok.okbenzin.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.otto.Subscribe;

import dk.ok.okbenzin.CustomApplication;
import dk.ok.okbenzin.PayGasActivity;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.analytics.GAHandler;
import dk.ok.okbenzin.constants.AnalyticsConstants;
import dk.ok.okbenzin.constants.CardResponses;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.entities.RequestError;
import dk.ok.okbenzin.fragments.dialog.ErrorDialog;
import dk.brarono.library.network.BusProvider;
import dk.brarono.library.network.RequestHandler;
import dk.brarono.library.network.events.AuthFailureEvent;
import dk.brarono.library.network.events.DownloadErrorEvent;
import dk.brarono.library.network.events.JsonParseErrorEvent;
import dk.brarono.library.network.events.NoConnectionEvent;
import dk.brarono.library.network.events.ServerErrorEvent;
import dk.brarono.library.network.events.TimeoutEvent;

import java.io.IOException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;

@EFragment
public class BaseFragment extends Fragment {
	
	@Bean protected GAHandler _analyticsHandler;
	@SystemService protected LayoutInflater _inflater;
	@App protected CustomApplication _customApplication;
	/**
	 * Set in onAttach from the host activity, so it is usable from onAttach onward.
	 */
	protected FragmentCallbacks _fragmentCallbacks;
	/**
	 * Taken from the application in afterInject, which the generated subclass calls once its
	 * fields are injected.
	 */
	protected RequestHandler _requestHandler;
	
	/**
	 * The host activity must implement this, and onAttach enforces it.
	 */
	public interface FragmentCallbacks {
		void replaceFragment(Fragment fragment, boolean addToBackStack);
        void replaceFragment(Fragment fragment, boolean addToBackStack, int transitionAnimationId);
		void goBack();
		void showProgressDialog(String message, boolean cancelable);
		void showProgressDialog(int stringId, boolean cancelable);
		void dismissProgressDialog();
		void launchActivity(Intent intent);
		void setActionbarTitle(String title);
        void setActionbarTitle(int titleId);
        void showActionbar();
        void hideActionbar();
        void finishActivityWithAnimation(int transitionAnimationId);
        void launchActivity(Intent intent, int transitionAnimationId);
	}
	
	@AfterInject
	protected void afterInject() {
		_requestHandler = _customApplication.getRequestHandler();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Registering in onStart and unregistering in onStop means bus events reach only started
		// fragments.
		BusProvider.getInstance().register(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (_analyticsHandler != null) {
			String className = this.getClass().getSimpleName();
			// Every fragment inside PayGasActivity reports the same "stations_payment" screen.
			// Elsewhere the runtime class name is used, which for builder-made instances is the
			// generated subclass name, e.g. Approved_.
			if (getActivity() instanceof PayGasActivity) {
				className = "stations_payment";
			}
			_analyticsHandler.onScreenChange(AnalyticsConstants.getScreenName(className));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// Any exception from unregistering, such as for a fragment that was never registered,
			// is swallowed so onStop always finishes.
			BusProvider.getInstance().unregister(this);
		} catch (Exception e) {
			
		}
	}
	
	@Subscribe
	public void onTimeout(TimeoutEvent timeoutEvent) {
		_fragmentCallbacks.dismissProgressDialog();
		showDialogError(getString(R.string.error_server_timeout));
	}
	
	@Subscribe
	public void onDownloadError(DownloadErrorEvent downloadErrorEvent) {
        // Approved handles download errors itself, to stop receipt polling, so it gets neither a
        // progress dismissal nor a dialog here.
        if (this instanceof Approved) {
            ((Approved) this).onDownloadRequestError(downloadErrorEvent);
        } else {
            _fragmentCallbacks.dismissProgressDialog();
            showDialogError(getString(R.string.error_download_failed));
        }
	}
	
	@Subscribe
	public void onJsonParseError(JsonParseErrorEvent jsonParseErrorEvent) {
		_fragmentCallbacks.dismissProgressDialog();
		showDialogError(getString(R.string.error_json_parse));
	}
	
	@Subscribe
	public void onAuthFailure(AuthFailureEvent authFailureEvent) {
		// Auth failures only dismiss the progress dialog and show no message.
		_fragmentCallbacks.dismissProgressDialog();
	}
	
	@Subscribe
	public void onNoConnection(NoConnectionEvent noConnectionEvent) {
		_fragmentCallbacks.dismissProgressDialog();
		showDialogError(getString(R.string.error_no_connection));
	}
	
	@Subscribe
	public void onServerError(ServerErrorEvent serverErrorEvent) {
		_fragmentCallbacks.dismissProgressDialog();
		// Only a response with a body is parsed into an error code; if parsing fails, the generic
		// parse error message is shown.
		if (serverErrorEvent.getNetworkError().getVolleyError().networkResponse.data != null) {
			// The response body is parsed with Jackson into a RequestError, and its error code
			// picks the message through showDialogError(int).
			try {
				ObjectMapper o = new ObjectMapper();
				byte[] jsonBytes = serverErrorEvent.getNetworkError().getVolleyError().networkResponse.data;
				RequestError errorObject = o.readValue(jsonBytes, RequestError.class);
				showDialogError(errorObject.getErrorCode());
			} catch (IOException e) {
				e.printStackTrace();
				showDialogError(getString(R.string.error_json_parse));
			}
		}
	}
	
	protected void showDialogError(int statusCode) {
		String message;
		// Code 300 has its own texts only while an order exists, chosen by order type. For
		// example, 300 with no order falls through to the CardResponses lookup.
		if (statusCode == 300 && OrderManager.getInstance().hasOrder()) {
			if (OrderManager.getInstance().getType() == 2) {
				message = getString(R.string.error_300);
			} else {
				message = getString(R.string.error_300_2);
			}
		} else if (statusCode == 10128) {
			// Code 10128 picks its text by the application's _numberOfDigits, with one text for
			// exactly 10 and the other for any other value.
			if (_customApplication._numberOfDigits == 10) {
				message = getString(R.string.error_10128);
			} else {
				message = getString(R.string.error_10128_2);
			}
		} else {
			message = getString(CardResponses.getErrorMessage(statusCode));
		}
		showDialogError(message);
	}
	
	/**
	 * Replaces any dialog tagged "dialog" with the new ErrorDialog and adds it to the back stack,
	 * so at most one such dialog shows.
	 */
	protected void showDialogError(String message) {
        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
	        ft.remove(prev);
	    }
        ft.addToBackStack(null);
        ErrorDialog.newInstance(message).show(ft, "dialog");
    }

    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	try {
    		// A non-implementing activity makes the cast fail, and the exception is rethrown with
    		// a message that names the required interface.
    		_fragmentCallbacks = (FragmentCallbacks) activity;
    	} catch (ClassCastException e) {
    		throw new ClassCastException("Activity must implement FragmentCallbacks.");
    	}
    }

}
