// Stand-in for Kotlin's lazy(): the provider whose value the activity would compute on first use.
package unnamed;

public class LazyValue {
    public final ProviderLambda provider;

    public LazyValue(ProviderLambda provider) {
        this.provider = provider;
    }
}
