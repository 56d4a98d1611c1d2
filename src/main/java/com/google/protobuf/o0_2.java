package com.google.protobuf;

/**
 * Marks the app's enum verifiers and empty proto markers; it declares nothing of its own.
 */
public interface o0_2 {
}
