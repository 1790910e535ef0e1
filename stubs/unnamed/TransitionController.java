// Stand-in for the UI toolkit's transition controller: its current transition and whether it runs.
package unnamed;

public class TransitionController {
    public Transition current;
    public boolean running;

    public boolean isRunning() {
        return running;
    }
}
