// Stand-in for the UI runtime's scatter map defaults: the shared empty control group.
package unnamed;

public final class MapDefaults {
    public static final long[] EMPTY_GROUP = {0x80808080808080FFL};
}
