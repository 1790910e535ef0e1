// Stand-in for the UI toolkit's no-argument callback.
package unnamed;

public interface Callback {
    Object invoke();
}
