package dialogs;

public interface Identifiable {
    DialogId getId();
}
