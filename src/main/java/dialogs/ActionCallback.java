package dialogs;

public interface ActionCallback {
    void execute();
}
