/*
 * Generic RecyclerView adapter over a list of view models, where each item supplies its own layout
 * and binds itself to the inflated view. Adding an item records its class name against its layout
 * id. getItemViewType reads that map back, and onCreateViewHolder inflates the view type directly
 * as a layout resource. onBindViewHolder then passes the holder's root view to the item's bind
 * method.
 */
package dk.brarono.library.collections.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.library.collections.RecyclerViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerAdapter<T extends RecyclerViewModel> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private List<T> _items;
    /**
     * Maps an item's class name to its layout id, with one entry per class. If two instances of a
     * class report different layout ids, the later add decides the layout for all of them.
     */
    private Map<String, Integer> _types;
    protected Context _context;

    public RecyclerAdapter(Context context) {
        _items = new ArrayList<>();
        _types = new HashMap<>();
        _context = context;
    }

    public void add(int index, T item) {
        _items.add(index, item);
        _types.put(item.getClass().getName(), item.getLayoutId());
    }

    public void add(T item) {
        _items.add(item);
        _types.put(item.getClass().getName(), item.getLayoutId());
    }

    public void add(T[] items)
    {
        for(T item : items) add(item);
    }

    /**
     * Returns the backing list itself. Items added through it skip the _types bookkeeping, so they
     * must be of a class already registered by add, or getItemViewType finds no entry.
     */
    public List<T> getItems() {
        return _items;
    }

    public void remove(T item) {
        // Only the list changes; the class's layout entry stays in _types for later items of the
        // same class.
        _items.remove(item);
    }

    public void clear() {
        _items.clear();
        _types.clear();
    }

    public T getItem(int position) {
        return _items != null ? _items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return _items != null ? _items.size() : 0;
    }

    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapter.ViewHolder viewHolder, int position) {
        getItem(position).bind(viewHolder.itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id itself. For example, an item whose getLayoutId
        // returns R.layout.row gets view type R.layout.row, and onCreateViewHolder inflates
        // exactly that layout.
        return _types.get(_items.get(position).getClass().getName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }
}
