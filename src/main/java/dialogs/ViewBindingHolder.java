package dialogs;

import android.view.LayoutInflater;

import androidx.databinding.ObservableField;

public abstract class ViewBindingHolder implements Identifiable {
    public final int layoutId;
    public final boolean ready;

    public abstract LayoutInflater getInflater();

    public ViewBindingHolder(int layoutId) {
        this.layoutId = layoutId;
        new ObservableField<>();
        this.ready = true;
    }
}
