// Stand-in for the UI runtime's ticket naming the generation it was issued for.
package unnamed;

public class Ticket {
    public int generation;
}
