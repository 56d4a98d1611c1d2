/*
 * Supplies sticky section headers for a RecyclerAdapter of categorized items, keeping one header
 * view model per category id. A row's header id is that row's category id, so rows sharing a
 * category share one header id. Binding looks up the header model by the same id and lets it fill
 * the single layout that is inflated for every header.
 */
package dk.brarono.library.collections.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import dk.brarono.library.collections.CategorizedRecyclerViewModel;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderRecyclerAdapter<T extends CategorizedRecyclerViewModel> implements StickyHeadersAdapter<StickyHeaderRecyclerAdapter.HeaderViewHolder> {

    private int layoutId;
    private RecyclerAdapter<CategorizedRecyclerViewModel> adapter;
    /**
     * Keyed by category id. Calling addHeader with an id already present replaces the earlier
     * model.
     */
    private Map<Long, T> headers;

    public StickyHeaderRecyclerAdapter(int layoutId, RecyclerAdapter<CategorizedRecyclerViewModel> adapter) {
        this.adapter = adapter;
        this.headers = new HashMap<>();
        this.layoutId = layoutId;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder viewHolder, int position) {
        // Every category id that appears in the wrapped adapter needs a header added beforehand.
        // Otherwise get returns null and bind throws a NullPointerException.
        T headerViewModel = headers.get(adapter.getItem(position).getCategoryId());
        headerViewModel.bind(viewHolder.itemView);
    }

    @Override
    public long getHeaderId(int position) {
        // The position indexes into the wrapped adapter, so header ids follow that adapter's
        // current list.
        return adapter.getItem(position).getCategoryId();
    }

    public void addHeader(T viewModel) {
        headers.put(viewModel.getCategoryId(), viewModel);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View v) {
            super(v);
        }
    }
}
