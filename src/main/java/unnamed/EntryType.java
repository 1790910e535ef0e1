/*
 * Ordinal order matters: resolveEntry maps the sidebar's reported integer directly onto it.
 */
package unnamed;

/** The kind of a sidebar entry, by the ordinal the sidebar reports; it decides where the icon comes from. */
public enum EntryType {
    Tool,
    App,
    Shortcut,
    CloneApp
}
