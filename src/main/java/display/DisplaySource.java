package display;

import callbacks.CallbackAdapter;

/** Provides the display something is shown on to the disposition that asks for it. */
public interface DisplaySource {
    void provideDisplay(CallbackAdapter disposition);
}
