/*
 * Abstract binding base for a layout holding a recycler view, whose sponsor-club list model is set
 * through setList; it reserves one observable slot, which ListContentBinding uses for the list's
 * items.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sponsor.ShareSponsorClubListViewModel;

public abstract class ListBinding2 extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public ShareSponsorClubListViewModel mList;

  public ListBinding2(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView) {
    super((Object) _bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
  }

  public abstract void setList(ShareSponsorClubListViewModel list);
}
