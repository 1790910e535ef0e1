// Stand-in for the UI toolkit's transition flags: an action is pending, the transition has finished.
package unnamed;

public class TransitionFlags {
    public boolean pending;
    public boolean finished;
}
