// Stand-in for the UI runtime's atomic count that keeps a generation in bits 27..30.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class PackedCounter extends AtomicInteger {
    public PackedCounter(int value) {
        super(value);
    }
}
