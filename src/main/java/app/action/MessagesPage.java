/*
 * Top-level destination with no parent whose title Beskeder differs from its toString text
 * Messages; all instances compare equal by type and hash alike.
 */
package app.action;

public final class MessagesPage extends NavDestination2 {
    public static final MessagesPage INSTANCE = new MessagesPage();

    @Override
    public final NavDestination2 getParent() {
        return null;
    }

    @Override
    public final String getTitle() {
        return "Beskeder";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof MessagesPage;
    }

    public final int hashCode() {
        return -77778279;
    }

    public final String toString() {
        return "Messages";
    }
}
