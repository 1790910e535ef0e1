// Stand-in for the UI toolkit's transition, carrying its flags.
package unnamed;

public class Transition {
    public final TransitionFlags flags = new TransitionFlags();
}
