// Stand-in for the UI runtime's reference to a visit's target.
package unnamed;

public class TargetRef {
    public Object target;
}
