/*
 * Abstract binding that holds two RecyclerViews, a Toolbar and a title TextView handed in by its
 * caller, plus a public StationSearchViewModel field whose setter subclasses must implement. The
 * constructor sets the local observable count to 4 and stores each view as given.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.station2.StationSearchViewModel;

public abstract class ListScreenBinding2 extends ViewDataBinding {
  public final RecyclerView firstList;
  public final RecyclerView secondList;
  public final Toolbar toolbar;
  public final TextView titleText;
  public StationSearchViewModel mViewModel;

  public ListScreenBinding2(DataBindingComponent _bindingComponent, View _root,
      RecyclerView firstList, RecyclerView secondList, Toolbar toolbar, TextView titleText) {
    super((Object) _bindingComponent, _root, 4);
    this.firstList = firstList;
    this.secondList = secondList;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(StationSearchViewModel viewModel);
}
