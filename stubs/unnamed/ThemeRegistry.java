// Stand-in for the activity library's process-wide edge-to-edge implementation holder.
package unnamed;

public class ThemeRegistry {
    public static ThemeState current;
}
