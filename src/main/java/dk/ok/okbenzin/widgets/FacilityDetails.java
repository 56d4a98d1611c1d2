/*
 * Shows a station's facilities as icon-and-label cells, four to a row. setFacilities stores the
 * list and rebuilds the view. A null or empty list hides the whole section; otherwise the old rows
 * are removed, the list is sorted, and each id fills the next cell of the current row, with a new
 * row inflated every fourth item. Ids 1 to 5 each set a fixed drawable and string. Any other id
 * still gets a visible cell, showing whatever the row layout gives it.
 */
package dk.ok.okbenzin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.ok.okbenzin.R;

import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.station_details_facility)
public class FacilityDetails extends LinearLayout {

    @ViewById(R.id.facilityContent)
    protected LinearLayout facilityContent;

    @ViewById(R.id.content)
    protected LinearLayout content;

    /**
     * Set by the subclass at construction and used to inflate each row of four cells.
     */
    @SystemService
    protected LayoutInflater _inflater;

    /**
     * Sorted in place by addFacilities, so the caller's own list ends up reordered as well.
     */
    private List<Integer> _facilities;
    private Context _context;

    public FacilityDetails(Context context) {
        super(context);
        _context = context;
    }

    public FacilityDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
    }

    public FacilityDetails(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _context = context;
    }

    public void setFacilities(List<Integer> facilities) {
        _facilities = facilities;
        setContent();
    }

    private void setContent() {
        // A null or empty list only hides the section; rows from an earlier list stay in content
        // until a non-empty list replaces them.
        if (_facilities == null || _facilities.size() == 0) {
            facilityContent.setVisibility(View.GONE);
            return;
        }
        facilityContent.setVisibility(View.VISIBLE);
        content.removeAllViews();
        addFacilities();
    }

    private void addFacilities() {
        // Sorting by id makes the cell order independent of the order the caller supplied.
        Collections.sort(_facilities);

        View v = null;
        int index = 0;
        for (int i = 0; i < _facilities.size(); i++) {
            // Example with 6 ids: i = 0 starts row one and fills cells 0 to 3, then i = 4 starts
            // row two and fills cells 0 and 1; the unused cells keep their state from the row
            // layout.
            if (i % 4 == 0 || v == null) {
                // Inflated with no parent and then added to content, so each row gets content's
                // layout params.
                v = _inflater.inflate(R.layout.item_station_details_facility_holder, null);
                index = 0;
                content.addView(v);
                v.setVisibility(View.VISIBLE);
            }

            // Cell views are looked up by name, so the row layout must provide facility0-3,
            // image0-3 and name0-3.
            int layoutResourceId = getResources().getIdentifier("facility" + index, "id", _context.getPackageName());
            int imageResourceId = getResources().getIdentifier("image" + index, "id", _context.getPackageName());
            int nameResourceId = getResources().getIdentifier("name" + index, "id", _context.getPackageName());

            LinearLayout layout = (LinearLayout) v.findViewById(layoutResourceId);
            ImageView image = (ImageView) v.findViewById(imageResourceId);
            TextView name = (TextView) v.findViewById(nameResourceId);

            int facilityId = _facilities.get(i);
            switch (facilityId) {
                case 1:
                    image.setImageResource(R.drawable.vaskehal);
                    name.setText(R.string.filter_facility_wash);
                    break;
                case 2:
                    image.setImageResource(R.drawable.butik);
                    name.setText(R.string.filter_facility_store);
                    break;
                case 3:
                    image.setImageResource(R.drawable.adblue);
                    name.setText(R.string.filter_facility_adblue);
                    break;
                case 4:
                    image.setImageResource(R.drawable.cafeteria);
                    name.setText(R.string.filter_facility_cafeteria);
                    break;
                case 5:
                    image.setImageResource(R.drawable.stoevsuger);
                    name.setText(R.string.filter_facility_vehicle_maintanance);
                    break;
            }
            // Every filled cell is made visible, including one whose id matched no case above.
            layout.setVisibility(View.VISIBLE);
            index++;
        }
    }
}
