package com.airbnb.lottie;

/** A posted animation task (shrunk name): c() runs its step. */
public interface b0 {
    void c();
}
