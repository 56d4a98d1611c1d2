/*
 * Supplies FrontPageBaseViewModel by delegating to FrontPageModule.Companion with a MainViewModel
 * drawn from one injected e_2 source. get and the static providesFrontPageViewModel share one
 * path: the companion builds the view model, vc_2.a receives it, and that same object is returned.
 */
package shape.dk.okbil.pages.frontpage.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import shape.dk.okbil.pages.MainViewModel;
import shape.dk.okbil.pages.frontpage.FrontPageBaseViewModel;

public final class FrontPageModule_Companion_ProvidesFrontPageViewModelFactory implements e_2 {
    private final e_2 mainViewModelProvider;

    private FrontPageModule_Companion_ProvidesFrontPageViewModelFactory(e_2 mainViewModelProvider) {
        this.mainViewModelProvider = mainViewModelProvider;
    }

    @Override
    public FrontPageBaseViewModel get() {
        return providesFrontPageViewModel((MainViewModel) this.mainViewModelProvider.get());
    }

    public static FrontPageModule_Companion_ProvidesFrontPageViewModelFactory create(e_2 mainViewModelProvider) {
        return new FrontPageModule_Companion_ProvidesFrontPageViewModelFactory(mainViewModelProvider);
    }

    public static FrontPageBaseViewModel providesFrontPageViewModel(MainViewModel mainViewModel) {
        FrontPageBaseViewModel viewModel = FrontPageModule.Companion.providesFrontPageViewModel(mainViewModel);
        // The result goes through vc_2.a before it is returned, so every caller of get or of this
        // static method receives a value that has passed that call.
        vc_2.a(viewModel);
        return viewModel;
    }
}
