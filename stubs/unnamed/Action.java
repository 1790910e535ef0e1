// Stand-in for the UI runtime's no-argument function type.
package unnamed;

public interface Action {
    Object run();
}
