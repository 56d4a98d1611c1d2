package products;

/**
 * Vehicle state before a vehicle is known: the confirm screens start from it until the selection
 * flow reports a selected vehicle or none. Shared and without fields; instance and empty are the
 * same object.
 */
public final class AddNoteRequest extends StateMarker {
    public static final AddNoteRequest instance = new AddNoteRequest();
    public static final AddNoteRequest empty = instance;

    private AddNoteRequest() {
    }
}
