package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import daldatra.StaticDaldaTraStep;

/**
 * Holds the StaticDaldaTraStep a layout binds to. A subclass stores it in setActions.
 */
public abstract class ActionsBinding extends ViewDataBinding {

    public StaticDaldaTraStep actions;

    public ActionsBinding(Object component, View yourself, int subcomponentCount) {
        super(component, yourself, subcomponentCount);
    }

    public abstract void setActions(StaticDaldaTraStep viewModel);
}
