/*
 * Abstract base for a list screen's binding. It holds the back button, recycler list, error view,
 * toolbar and content view supplied by a subclass, along with a receipt list view model that the
 * subclass sets through setModel.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.receipts2.ReceiptListViewModel;
import dk.brarono.common.ui.layouts.ui.ErrorView;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final RecyclerView list;
    public final ErrorView errorView;
    public final Toolbar toolbar;
    public final View content;
    public ReceiptListViewModel mModel;

    public ListScreenBinding(DataBindingComponent _bindingComponent, View _root,
        ImageButton backButton, RecyclerView list, ErrorView errorView,
             Toolbar toolbar, View content) {
        // Reserves six observable slots on which subclasses register the model's fields.
        super((Object) _bindingComponent, _root, 6);
        this.backButton = backButton;
        this.list = list;
        this.errorView = errorView;
        this.toolbar = toolbar;
        this.content = content;
    }
    public abstract void setModel(ReceiptListViewModel model);
}
