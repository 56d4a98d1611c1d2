/*
 * Gives binding classes a shared abstract base that only passes the binding component, root view
 * and observed-field count on to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
   public BaseDataBinding(Object bindingComponent, @NonNull View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }
}
