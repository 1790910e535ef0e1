// Stand-in for the UI toolkit's holder of a lazy item: its key and its layout info.
package unnamed;

public class ItemHolder {
    public Object key;
    public final Info info = new Info();

    public Info info() {
        return info;
    }

    public static class Info {
        public boolean visible;
    }
}
