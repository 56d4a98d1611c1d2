/*
 * Declares an abstract data binding base holding a MessageDialogViewModel field. Subclasses
 * provide setViewModel and pass the root view and listener slot count upward.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dialogs.MessageDialogViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {

  public MessageDialogViewModel viewModel;

  public ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount
    );
  }

  public abstract void setViewModel(MessageDialogViewModel ViewModel);

}
