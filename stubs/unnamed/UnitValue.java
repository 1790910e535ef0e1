// Stand-in for Kotlin's Unit, the value a task returns when it has no result.
package unnamed;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
