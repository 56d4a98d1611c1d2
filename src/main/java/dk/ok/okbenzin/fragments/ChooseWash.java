/*
 * Lists the washes offered at one station, in the order getWash returns them, under a header with
 * the station's logo and name. The station comes in as a parcelable argument. afterViews creates
 * the adapter and sets up the list, and onStart fills it once. Tapping a wash records the station
 * and wash in OrderManager and moves to the next step.
 */
package dk.ok.okbenzin.fragments;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.entities.Wash;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.viewmodels.WashViewModel;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Uses the same layout as ChoosePump, which provides the image, name and list views bound here.
 */
@EFragment(R.layout.fragment_choose_pump)
public class ChooseWash extends BaseFragment implements WashViewModel.OnWashClickedListener {

    private static final String BUNDLE_STATION = "bundle_station";

    @ViewById(R.id.image)   protected ImageView image;
    @ViewById(R.id.name)    protected TextView name;
    @ViewById(R.id.list)    protected RecyclerView list;

    @SystemService          protected LayoutInflater _inflater;
    @Bean                   protected PreferenceHelper _preferenceHelper;

    /**
     * Created in afterViews before onStart runs, so onStart's item-count check never sees it null.
     */
    private RecyclerAdapter _adapter;

    private Station _station;

    //------------------
    // Lifecycle
    //------------------
    @AfterViews protected void afterViews() {
        // Setting up the adapter for the wash list
        _adapter = new RecyclerAdapter<>(getActivity());

        // Setting up the list
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setItemAnimator(new DefaultItemAnimator());
        list.setHasFixedSize(true);
    }

    @Override public void onStart() {
        super.onStart();
        _station = getArguments().getParcelable(BUNDLE_STATION);
        _fragmentCallbacks.setActionbarTitle(R.string.actionbar_choose_wash);

        // setContent appends items, so it runs only on an empty adapter; a second onStart does not
        // duplicate the washes.
        if(_adapter.getItemCount() == 0){
            setContent();
        }
    }


    //------------------
    // Private methods
    //------------------
    private void setContent(){
        // Unlike the pump list, the washes are added without sorting.
        for (Wash wash : _station.getWash()) {
            _adapter.add(new WashViewModel(this, wash));
        }

        /** Update the header */
        image.setImageResource(_station.getType() == 1 ? R.drawable.station_type_logo_red : R.drawable.station_type_logo_blue);
        name.setText(_station.getName());

        // The adapter is attached once; later calls only notify it.
        if(list.getAdapter() == null){
            list.setAdapter(_adapter);
        }

        _adapter.notifyDataSetChanged();
    }


    //---------------------
    // View model methods
    //---------------------

    /**
     * Start next step in order
     * @param wash The chosen wash
     */
    @Override public void washClicked(Wash wash) {
        // Saved before navigating, so the following steps can read the chosen wash from
        // OrderManager.
        OrderManager.getInstance().setWash(_station, wash);

        // No saved card leads to CreateCard first; otherwise the flow continues to Pin.
        if (_preferenceHelper.getCards().size() == 0) {
            _fragmentCallbacks.replaceFragment(CreateCard.newInstance(1), false);
        } else {
            _fragmentCallbacks.replaceFragment(Pin.newInstance(), true);
        }
    }

    //----------------
    // Static methods
    //----------------
    public static ChooseWash newInstance(Station station){
        // Builds the ChooseWash_ subclass, which does the injection and view binding, then sets
        // the station bundle.
        ChooseWash fragment = ChooseWash_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_STATION, station);
        fragment.setArguments(bundle);

        return  fragment;
    }
}
