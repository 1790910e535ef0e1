// Stand-in for the UI runtime's growable array: content holds the first size items.
package unnamed;

public class ObjectVector {
    public Object[] content = new Object[16];
    public int size;

    public Object removeAt(int index) {
        Object item = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        content[--size] = null;
        return item;
    }
}
