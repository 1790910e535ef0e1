// Stand-in for the activity library's lazy providers (1 fully-drawn reporter, 2 view-model factory, 3 back dispatcher, 4 navigation dispatcher).
package unnamed;

public class ProviderLambda {
    public BaseActivity activity;
    public final byte kind;

    public ProviderLambda(byte kind) {
        this.kind = kind;
    }
}
