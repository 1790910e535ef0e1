// Stand-in for the UI runtime's one-shot initializer run before a slot's count drops.
package unnamed;

public interface Initializer {
    void initialize();
}
