package shape.dk.okbil.pages;

import app.databinding2.f4_2;
import app.databinding2.w3_2;

import kotlin.jvm.functions.Function1;

/**
 * kind 0 attaches the find pager and needs a w3_2 argument. Any other kind attaches the messages
 * view model and needs an f4_2 argument.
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
      case 0: return MainViewModel.attachFindPagerLambda(viewModel, (w3_2) p1);
      default: return MainViewModel.attachMessagesViewModelLambda(viewModel, (f4_2) p1);
    }
  }
}
