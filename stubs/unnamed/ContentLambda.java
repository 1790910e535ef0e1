// Stand-in for the UI runtime's composable lambda instance: a keyed wrapper invoking its block.
package unnamed;

public class ContentLambda implements ComposableFunction {
    public final int key;
    public final boolean tracked;
    public final ComposableFunction block;

    public ContentLambda(int key, boolean tracked, ComposableFunction block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unlike the runtime's lambda, this opens no restart group and ignores tracked.
        return block.invoke(composer, changed);
    }
}
