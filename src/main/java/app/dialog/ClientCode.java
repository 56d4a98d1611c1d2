package app.dialog;

/**
 * Holds an immutable client code; the no-argument constructor supplies a fixed default.
 */
public final class ClientCode {

    public final String code;

    public ClientCode(String clientCode) {
        this.code = clientCode;
    }

    public ClientCode() {
        this("55501234");
    }
}
