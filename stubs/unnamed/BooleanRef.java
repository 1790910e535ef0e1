// Stand-in for Kotlin's captured boolean reference.
package unnamed;

public class BooleanRef {
    public boolean value;
}
