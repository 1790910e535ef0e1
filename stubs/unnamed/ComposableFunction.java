// Stand-in for the UI runtime's composable function type: invoked with a Composer and its changed flags.
package unnamed;

public interface ComposableFunction {
    Object invoke(Object composer, Object changed);
}
