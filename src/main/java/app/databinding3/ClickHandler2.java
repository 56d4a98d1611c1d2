/*
 * Click listener that forwards every click to viewModel.handleClick, whichever kind it was built
 * with; viewModel must be assigned before the first click.
 */
package app.databinding3;

import android.view.View;

import app.jalvanor.ActionHandler;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;

    public ClickHandler2(int kind) {
        this.kind = kind;
    }

    public ActionHandler viewModel;

    @Override
    public void onClick(View arg0) {
        switch (kind) {
            case 0: {
                viewModel.handleClick(arg0);
                break;
            }
            default: {
                viewModel.handleClick(arg0);
                break;
            }
        }
    }
}
