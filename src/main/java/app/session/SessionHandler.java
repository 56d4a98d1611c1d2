/*
 * Contract to configure and finish a session and to expose its StateHolder stream.
 */
package app.session;

import app.common.StateHolder;

public interface SessionHandler {
    void configure(String arg1);

    void finishCurrentSession(boolean arg1);

    StateHolder getStream();
}
