// Stand-in for the UI runtime's observable state holder, made with its value and equality policy.
package unnamed;

public class LazyHolder {
    /**
     * This is a plain field, so reads and writes notify no snapshot observers, unlike the
     * runtime's state.
     */
    public Object value;
    public final Object policy;

    public LazyHolder(Object value, Object policy) {
        this.value = value;
        this.policy = policy;
    }

    public Object getValue() {
        return value;
    }
}
