// Stand-in for the UI runtime's anchor of a group in the slot table.
package unnamed;

public class AnnotatedText {
    public int location;
}
