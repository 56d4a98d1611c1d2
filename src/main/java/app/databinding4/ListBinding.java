/*
 * Abstract base holding a RecyclerView, a Toolbar and a CreditAgreementListViewModel. The 2 passed
 * to ViewDataBinding reserves the observable slots that ListToolbarBinding uses for the view
 * model's title and items. Subclasses supply setItem.
 */
package app.databinding4;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.payment3.CreditAgreementListViewModel;

public abstract class ListBinding extends ViewDataBinding {

    public ListBinding(DataBindingComponent component, View view, RecyclerView recyclerView, Toolbar toolbar) {
        super((Object) component, view, 2);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public CreditAgreementListViewModel item;

    public abstract void setItem(CreditAgreementListViewModel item);

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
}
