// Stand-in for the UI toolkit's pooling-container callback of a view, and its empty-vector failure.
package unnamed;

import java.util.NoSuchElementException;

public interface ViewCallback {
    static void emptyError(String message) {
        throw new NoSuchElementException(message);
    }
}
