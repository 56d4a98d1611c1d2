/*
 * Contract for a result that carries a nullable integer code and a handled flag, both settable.
 */
package app.errors;

public interface HandledResult {
    Integer getCode();
    boolean isHandled();
    void setCode(Integer value);
    void setHandled(boolean value);
}
