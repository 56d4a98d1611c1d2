package shape.dk.okbil.pages;

import app.databinding2.FindPageBinding;
import app.databinding2.MessagesBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind 0 attaches the find pager and needs a FindPageBinding argument. Any other kind attaches the
 * messages view model and needs a MessagesBinding argument.
 */
public final class MainViewModelFunction1 implements Function1 {
  public final int kind;
  public final MainViewModel viewModel;

  public MainViewModelFunction1(MainViewModel lambdaCapture, int kind) {
    this.kind = kind;
    this.viewModel = lambdaCapture;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (kind) {
      case 0:
        ((FindPageBinding) p1).setViewModel(viewModel.getFindViewModelPager());
        return Unit.INSTANCE;
      default:
        ((MessagesBinding) p1).setViewModel(viewModel.getMessagesViewModel());
        return Unit.INSTANCE;
    }
  }
}
