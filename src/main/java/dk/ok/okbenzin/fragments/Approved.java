/*
 * Confirmation screen shown once a pump or wash has been unlocked for the current OrderManager
 * order. On resume it picks texts and images by order type, may start a ten-minute CountDownTimer
 * that polls the server for a receipt, and schedules the continue button to appear after five
 * minutes. Replies arrive on the event bus: a DownloadCompletedEvent carrying an approved receipt
 * stops polling and opens ReceiptDetails. A download error, routed here by
 * BaseFragment.onDownloadError, stops polling and shows the continue button at once. The cancel
 * button runs a cancel sequence whose outcome events lead to an ErrorDialog, and dismissing the
 * success dialog returns to the main activity.
 */
package dk.ok.okbenzin.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.squareup.phrase.Phrase;

import dk.ok.okbenzin.MainActivity_;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.analytics.GAHandler;
import dk.ok.okbenzin.constants.CardResponses;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.entities.PumpStatus;
import dk.ok.okbenzin.entities.Receipt;
import dk.ok.okbenzin.entities.otto.CancelFailedEvent;
import dk.ok.okbenzin.entities.otto.CancelSuccessEvent;
import dk.ok.okbenzin.entities.otto.ErrorDialogDismissEvent;
import dk.ok.okbenzin.fragments.dialog.ErrorDialog;
import dk.ok.okbenzin.requests.LimitedReceiptRequest;
import dk.ok.okbenzin.requests.sequences.CancelOpenBaseItemSequence;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.utils.TimedEvent;
import dk.ok.okbenzin.utils.Timing;
import dk.brarono.library.network.events.DownloadCompletedEvent;
import dk.brarono.library.network.events.DownloadErrorEvent;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_approved)
public class Approved extends BaseFragment {
	
	@Bean protected GAHandler _analyticsHandler;
	@Bean protected PreferenceHelper _preferenceHelper;

	@ViewById(R.id.btnDone) protected TextView btnDone;
	@ViewById(R.id.btnCancel) protected TextView btnCancel;
	@ViewById(R.id.image) protected ImageView image;
	@ViewById(R.id.pump) protected TextView pump;
    @ViewById(R.id.title) protected TextView title;
	@ViewById(R.id.cancelLayout) protected LinearLayout cancelLayout;
	
	/**
	 * Start time of the last confirmed cancel request, read in onCancelSuccessful to report the
	 * cancel round-trip time to analytics.
	 */
	private long _time;
	/**
	 * Set only while still 0, so it keeps the moment the fragment first started across later stop
	 * and start cycles, and the time limit in onResume counts from first display.
	 */
	private long _currentTime;
	private CountDownTimer receiptPollingTimer;
	private TimedEvent showContinueButtonTimedEvent;

    @Override
    public void onStart() {
        super.onStart();
        ((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        _fragmentCallbacks.setActionbarTitle(R.string.actionbar_approved);
        if (_currentTime == 0) {
            _currentTime = System.currentTimeMillis();
        }
    }
    
    @Override
    public void onStop() {
    	super.onStop();
        stopReceiptPolling();
    	showContinueButtonTimedEvent.cancel();
    }
    
    @Override
    public void onResume() {
		super.onResume();
        // After three minutes on this screen, go straight back to the main activity
        if ((System.currentTimeMillis() - _currentTime) > 180000) {
			onDonePressed();
		} else {
			int stringId;
			// Type 2 gets the tank image, the pump texts and a visible cancel row. Any other type
			// uses the wash texts and hides the cancel row.
			if (OrderManager.getInstance().getType() == 2) {
				image.setImageResource(R.drawable.tank_success);
				stringId = R.string.approved_pump_unlocked;
                title.setText(R.string.approved_title);
				cancelLayout.setVisibility(View.VISIBLE);
				btnDone.setText(R.string.approved_continue);
			} else {
				image.setImageResource(R.drawable.vask_godkendt);
                title.setText(R.string.approved_title_wash);
				stringId = R.string.approved_wash_unlocked;
				cancelLayout.setVisibility(View.GONE);
				btnDone.setText(R.string.approved_continue_wash);
			}
			
			pump.setText(Phrase.from(getActivity(), stringId)
					.put("number", OrderManager.getInstance().getHumanReadableItemId())
					.format());

            // A polling interval of 0 or less means no receipt polling at all, and the user then
            // waits for the continue button.
            int pollingInterval = OrderManager.getInstance().getPollingInterval();

            if (pollingInterval > 0) {
                startReceiptPolling(pollingInterval);
            }

			// The continue button is hidden on every resume and only becomes visible when the
			// timed event fires, a receipt download fails, or never if the receipt arrives first.
			btnDone.setVisibility(View.INVISIBLE);
			setupTimedEvents();
		}
	}

    private void startReceiptPolling(int pollingIntervalInSeconds) {
        stopReceiptPolling();
        // Runs for at most ten minutes and ticks about once per interval, e.g. a 10 second
        // interval gives about 60 poll requests. onFinish does nothing, so polling simply stops
        // when the timer runs out.
        receiptPollingTimer = new CountDownTimer(Timing.minutesInMilliseconds(10), Timing.secondsInMilliseconds(pollingIntervalInSeconds)) {
            @Override
            public void onTick(long l) {
                Approved.this.pollForReceipt();
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * A tick can still be delivered after stopReceiptPolling has nulled the timer. The null check
     * then keeps it from sending another request.
     */
    private void pollForReceipt() {
        if (shouldPollForReceipt()) {
            sendPollForReceiptRequest();
        }
    }

    /**
     * Builds the receipt request from the current order's transaction number, station id and card
     * token plus the stored device identifier. The reply comes back as a bus event handled in
     * onDownloadCompleted or onDownloadRequestError.
     */
    private void sendPollForReceiptRequest() {
        int transactionNumber = OrderManager.getInstance().getTransactionNumber();
        int stationId = OrderManager.getInstance().getStation().getId();
        String cardToken = OrderManager.getInstance().getCard().getCardToken();
        LimitedReceiptRequest limitedReceiptRequest = new LimitedReceiptRequest(_preferenceHelper.getUniqueIdentifier(), transactionNumber, stationId, cardToken);
        _requestHandler.handleRequest(limitedReceiptRequest);
    }

    private boolean shouldPollForReceipt() {
        return (receiptPollingTimer != null);
    }

    /**
     * Clearing the field as well as cancelling it lets shouldPollForReceipt report that polling is
     * over and makes repeated calls harmless.
     */
    private void stopReceiptPolling() {
        if (receiptPollingTimer != null) {
            receiptPollingTimer.cancel();
            receiptPollingTimer = null;
        }
    }

    /**
     * A new TimedEvent is made on each resume, and onStop cancels the current one so the button
     * does not appear while the screen is stopped.
     */
    private void setupTimedEvents() {
		showContinueButtonTimedEvent = new TimedEvent();

        showContinueButtonTimedEvent.scheduleTimedEvent(new TimedEvent.Event() {
            @Override
            public void run() {
                btnDone.setVisibility(View.VISIBLE);
            }
        }, Timing.minutesInMilliseconds(5));
    }

	@Subscribe
	public void onCancelSuccessful(CancelSuccessEvent cancelSuccessEvent) {
		// Elapsed milliseconds since the cancel was confirmed in onCancelPressed.
		long time = System.currentTimeMillis() - _time;
		_analyticsHandler.timing("data", time, "cancel_timing");
		String description = Phrase.from("station_id: {station_id}, pump_id: {pump_id}")
				.put("station_id", OrderManager.getInstance().getStation().getId())
				.put("pump_id", OrderManager.getInstance().getItemId())
				.format().toString();
		_analyticsHandler.onEvent("pump", "cancel", description);
		// Dialog type 1 marks a successful cancel, and onErrorDialogDismissEvent uses it to leave
		// the screen when that dialog closes.
		showDialog(1, getString(R.string.approved_dialog_cancel_success_message));
	}

	@Subscribe
	public void onCancelFailed(CancelFailedEvent cancelFailedEvent) {
		String description = Phrase.from("station_id: {station_id}, pump_id: {pump_id}")
				.put("station_id", OrderManager.getInstance().getStation().getId())
				.put("pump_id", OrderManager.getInstance().getItemId())
				.format().toString();
		_analyticsHandler.onEvent("pump", "cancel_error", description);
		// Type 2 marks a failure and its message comes from the returned status code. Dismissing
		// it keeps the user on this screen.
		showDialog(2, getString(CardResponses.getErrorMessage(cancelFailedEvent.getStatusCode())));
	}

    /**
     * Only LimitedReceiptRequest replies are handled here, and the object is assumed to be a
     * PumpStatus. Replies without status 1 or without a receipt change nothing, so polling goes on
     * with the next tick.
     */
    @Subscribe
    public void onDownloadCompleted(DownloadCompletedEvent event) {
        if (event.getRequest() instanceof LimitedReceiptRequest) {
            PumpStatus pumpStatus = (PumpStatus) event.getObject();
            Receipt receipt = pumpStatus.getLimitedReceipt();
            boolean approved = pumpStatus.getStatusCode() == 1;
            boolean hasReceipt = receipt != null;

            if (approved && hasReceipt) {
                // The limited receipt is filled with station and card details from the current
                // order before it is shown.
                receipt.setName(OrderManager.getInstance().getStation().getName());
                receipt.setCardNumber(OrderManager.getInstance().getCard().getCardNumber());
                receipt.setAddress(OrderManager.getInstance().getStation().getAddress());
                receipt.setZipCity(OrderManager.getInstance().getStation().getZipCity());
                // Polling and the pending button event are stopped before the fragment is
                // replaced, so neither fires for a screen that is leaving.
                stopReceiptPolling();
                showContinueButtonTimedEvent.cancel();
                _fragmentCallbacks.replaceFragment(ReceiptDetails.newInstance(receipt), true);
            }
        }
    }

    public void onDownloadRequestError(DownloadErrorEvent event) {
        if (event.getNetworkError().getRequest() instanceof LimitedReceiptRequest) {
            stopReceiptPolling();
            // Fires the scheduled event immediately, so a failed receipt download shows the
            // continue button at once instead of after five minutes.
            showContinueButtonTimedEvent.performScheduledEventNow();
        }
    }

    @Click(R.id.btnCancel)
	protected void onCancelPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.approved_dialog_cancel_pump_message);
		builder.setPositiveButton(R.string.approved_dialog_cancel_pump_yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Records the start time before the cancel sequence is sent, for the timing
				// reported on success.
				_time = System.currentTimeMillis();
				_requestHandler.handleRequestSequence(new CancelOpenBaseItemSequence(_preferenceHelper.getUniqueIdentifier()));
			}
		});
		builder.setNegativeButton(R.string.approved_dialog_cancel_pump_no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Click(R.id.btnDone)
	protected void onDonePressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing main activity and removes the activities
        // above it, rather than stacking a new one.
        Intent intent = MainActivity_.intent(getActivity()).get();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        _fragmentCallbacks.launchActivity(intent);
	}
	
	@Subscribe
	public void onErrorDialogDismissEvent(ErrorDialogDismissEvent errorDialogDismissEvent) {
		if (errorDialogDismissEvent.getType() == 1) {
			onDonePressed();
		}
	}
 
    /**
     * Any dialog already tagged "dialog" is removed first so only one is shown, and the
     * transaction goes on the back stack so Back dismisses the dialog.
     */
    private void showDialog(int type, String message) {
        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
	        ft.remove(prev);
	    }
        ft.addToBackStack(null);
        ErrorDialog.newInstance(type, message).show(ft, "dialog");
    }
    
    public static Approved newInstance() {
    	return Approved_.builder().build();
    }

}
