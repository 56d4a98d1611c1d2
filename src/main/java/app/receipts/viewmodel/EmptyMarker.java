package app.receipts.viewmodel;

// Type the fragment's generated component is cast to on attach.
public interface EmptyMarker {
}
