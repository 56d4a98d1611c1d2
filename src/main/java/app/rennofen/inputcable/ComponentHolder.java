/*
 * Empty marker interface; the fragment casts its generated component to it during attach.
 */
package app.rennofen.inputcable;

public interface ComponentHolder {

}
