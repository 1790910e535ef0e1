// Stand-in for the UI toolkit's lazy item owner, whose host lazily gives the item source.
package unnamed;

public class ItemOwnerRef {
    public Host host;

    public static class Host {
        public LazyHolder sourceLazy;
    }
}
