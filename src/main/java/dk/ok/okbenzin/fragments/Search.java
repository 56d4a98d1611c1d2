/*
 * Lets the user filter a preset list of stations by text typed into an action bar field, and opens
 * a station's details on tap. onStart loads the stations, puts a text field into the action bar
 * and attaches a watcher, so every edit runs doSearch. doSearch rebuilds _searchStations and then
 * calls setContent to refill the adapter. _search keeps the last query across restarts, so the
 * field and the list are restored.
 */
package dk.ok.okbenzin.fragments;

import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.StationDetailsActivity_;
import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.location.LocationManager;
import dk.ok.okbenzin.viewmodels.StationViewModel;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_search)
public class Search extends BaseFragment implements StationViewModel.OnStationClickedListener
{
	@SystemService protected LayoutInflater		    _inflater;
	@SystemService protected InputMethodManager	    _inputManager;

	@ViewById(R.id.text) protected TextView			text;
	@ViewById(R.id.list) protected RecyclerView	    list;

	private RecyclerAdapter		_adapter;
	/**
	 * Typed as Object, but only Stations are added, and setContent casts each one back.
	 */
	private List<Object>		_searchStations = new ArrayList<>();
	/**
	 * Last query; null on first start, which doSearch treats like empty and shows every station.
	 */
	private String				_search;
	private EditText			edit_autocomplete;
	private List<Station>		_filteredStations;

	@AfterViews protected void afterViews()
	{
		list.setLayoutManager(new LinearLayoutManager(getActivity()));
		list.setItemAnimator(new DefaultItemAnimator());
		list.setHasFixedSize(true);
		_adapter = new RecyclerAdapter(getActivity());
	}

	@Override public void onStart()
	{
		super.onStart();

		ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		if (actionBar != null)
			actionBar.setTitle("S\u00f8g");

		// Reloaded on every start, so the search always works on the current station list.
		_filteredStations = LocationManager.getInstance().getStations(2, false);

		if (actionBar != null)
		{
			View v = _inflater.inflate(R.layout.actionbar_search, null);
			edit_autocomplete = (EditText) v.findViewById(R.id.edit_autocomplete);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(v);

			edit_autocomplete.addTextChangedListener(new TextWatcher()
			{
				@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

				@Override public void afterTextChanged(Editable s)
				{
					// Storing the query lets the next onStart put it back into the field.
					_search = s.toString();
					doSearch(_search);
				}
			});

			// Restores the previous query; setting the text notifies the watcher added just above,
			// which runs doSearch.
			edit_autocomplete.setText(_search);

			doSearch(_search);
		}

		// Touching the list hides the keyboard; returning false leaves the touch to the list so
		// scrolling and taps still work.
		list.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				removeKeyboard();
				return false;
			}
		});
	}

	private void removeKeyboard()
	{
		_inputManager.hideSoftInputFromWindow(edit_autocomplete.getWindowToken(), 0);
	}

	private void setContent()
	{
		// Clearing first makes each search replace the shown rows instead of appending to them.
		_adapter.clear();

		if (_searchStations.size() == 0)
		{
			text.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		}
		else
		{
			for (Object searchStation : _searchStations)
			{
				Station station = (Station) searchStation;
				_adapter.add(new StationViewModel(this, station));
			}

			if (list.getAdapter() == null)
				list.setAdapter(_adapter);

			text.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
		}

		// Notifying in both branches makes an adapter emptied by a search with no matches redraw
		// too.
		_adapter.notifyDataSetChanged();
	}

	private void doSearch(String search)
	{
		_searchStations.clear();

		// isEmpty is true for both null and "", so either shows every station.
		if (TextUtils.isEmpty(search))
		{
			_searchStations.addAll(_filteredStations);
		}
		else
		{
			// Matching is a lowercase substring test on name, address or zip/city; "vej" matches
			// address "Hovedvej 3", and a station matching several fields is still added once.
			String query = search.toLowerCase();
			for (Object filteredStation : _filteredStations)
			{
				Station station = (Station) filteredStation;
				if (station.getName().toLowerCase().contains(query) ||
					station.getAddress().toLowerCase().contains(query) ||
					station.getZipCity().toLowerCase().contains(query))
				{
					_searchStations.add(station);
				}
			}
		}

		setContent();
	}

	@Override public void stationClicked(Station station)
	{
		// Passes the tapped station into StationDetailsActivity_ through its intent builder, with
		// 2 as the second argument to launchActivity.
		_fragmentCallbacks.launchActivity(StationDetailsActivity_.intent(getActivity())._station(station).get(), 2);
	}

	public static Search newInstance()
	{
		return Search_.builder().build();
	}
}
