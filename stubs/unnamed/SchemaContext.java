// Stand-in for the saved-state library's lock object (kind 29), guarding a registry's providers and restored state.
package unnamed;

public class SchemaContext {
    public final byte kind;

    public SchemaContext(byte kind) {
        this.kind = kind;
    }
}
