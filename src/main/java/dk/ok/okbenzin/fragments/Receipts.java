/*
 * Lists receipts for the stored cards and opens a receipt's details when one is tapped. onStart
 * shows a message when no card is saved; otherwise, while the adapter is empty, it sends one
 * request for all cards. The bus delivers the finished download to onDownloadCompletedEvent, which
 * times the request and passes the array to setContent to sort and append.
 */
package dk.ok.okbenzin.fragments;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Receipt;
import dk.ok.okbenzin.entities.comparable.DateComparable;
import dk.ok.okbenzin.requests.GetReceiptsForCardsRequest;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.viewmodels.ReceiptViewModel;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.network.events.DownloadCompletedEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_receipts)
public class Receipts extends BaseFragment implements ReceiptViewModel.OnReceiptClickedListener
{
	@Bean protected PreferenceHelper	_preferenceHelper;

	@ViewById(R.id.text) protected TextView		text;
	@ViewById(R.id.list) protected RecyclerView	list;

	protected RecyclerAdapter _adapter;
	/**
	 * Start time of the pending receipts request, used to report how long it took.
	 */
	private long	_time;

	@AfterViews protected void afterViews()
	{
		_adapter = new RecyclerAdapter(getActivity());

		list.setLayoutManager(new LinearLayoutManager(getActivity()));
		list.setItemAnimator(new DefaultItemAnimator());
		list.setHasFixedSize(true);
	}

	@Override public void onStart()
	{
		super.onStart();

		_fragmentCallbacks.setActionbarTitle(R.string.actionbar_receipts);

		if (_preferenceHelper.getCards().size() == 0)
		{
			list.setVisibility(View.GONE);
			text.setText(R.string.receipts_no_cards_added);
			text.setVisibility(View.VISIBLE);
		}
		else
		{
			// Requests only while the adapter is empty; setContent appends without clearing, so a
			// second response would duplicate rows.
			if (_adapter.getItemCount() == 0)
			{
				_time = System.currentTimeMillis();
				_requestHandler.handleRequest(new GetReceiptsForCardsRequest(_preferenceHelper.getUniqueIdentifier(),
					_preferenceHelper.getCards()));
			}
		}
	}

	@Subscribe public void onDownloadCompletedEvent(DownloadCompletedEvent event)
	{
		// Every completed download reaches this handler, so only receipt requests are handled
		// here.
		if (event.getRequest() instanceof GetReceiptsForCardsRequest)
		{
			// Sent at 1000 ms and finished at 1750 ms gives 750 reported under
			// fetch_receipts_timing.
			long timeTaken = System.currentTimeMillis() - _time;
			_analyticsHandler.timing("data", timeTaken, "fetch_receipts_timing");
			// A download that succeeded with no receipts must still deliver an empty array here,
			// which shows the no-receipts message.
			Receipt[] receipts = (Receipt[]) event.getObject();
			setContent(receipts);
		}
	}

	private void setContent(Receipt[] receipts)
	{
		if (receipts.length == 0)
		{
			list.setVisibility(View.GONE);
			text.setVisibility(View.VISIBLE);
			text.setText(R.string.receipts_no_receipts_for_cards);
		}
		else
		{
			// Arrays.asList is a view of the array, so sorting reorders the array itself, in
			// whatever order DateComparable defines.
			List<Receipt> receiptList = Arrays.asList(receipts);
			Collections.sort(receiptList, new DateComparable());

			for (Receipt receipt : receiptList)
			{
				_adapter.add(new ReceiptViewModel(this, receipt));
			}

			// The adapter is attached only once; later calls only notify it.
			if (list.getAdapter() == null)
				list.setAdapter(_adapter);

			_adapter.notifyDataSetChanged();
		}
	}

	@Override public void receiptClicked(Receipt receipt)
	{
		// Opens details for the tapped receipt, passing true to replaceFragment.
		_fragmentCallbacks.replaceFragment(ReceiptDetails.newInstance(receipt), true);
	}

	public static Receipts newInstance()
	{
		return Receipts_.builder().build();
	}
}
