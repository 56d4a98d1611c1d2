package app.auth;

import java.util.Objects;

/** The user the document store works for, known by uid; {@link #NONE} is the signed-out user. */
public final class UserAccount {
    public static final UserAccount NONE = new UserAccount(null);

    private final String uid;

    public UserAccount(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserAccount && Objects.equals(((UserAccount) other).uid, uid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uid);
    }
}
