/*
 * Empty interface; BaseHiltFragment casts its generated component to it on first attach.
 */
package app.rennofen.help;

public interface HiltInjectable {}
