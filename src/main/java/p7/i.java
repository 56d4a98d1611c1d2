package p7;

/**
 * The type under which the play-services API layer holds a merged callback object (shrunk name);
 * it declares nothing of its own: the object's work is in the other interfaces it implements.
 */
public interface i {
}
