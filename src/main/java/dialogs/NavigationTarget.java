package dialogs;

public interface NavigationTarget {
    PopoverNavKey getNavigationIdentifier();
}
