package com.google.firebase.messaging

/**
 * The app's own source of a messaging task's result (shrunk name; the served firebase-messaging
 * has no class of this name): [a] computes the value the task completes with, and throws when
 * it can't.
 */
fun interface l_2 {
    fun a(): Any?
}
