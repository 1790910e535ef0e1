// Stand-in for the activity library's SystemBarStyle: the bar's scrim colour in light and in dark mode.
package unnamed;

public class ContentSource {
    public final int lightScrim;
    public final int darkScrim;

    public ContentSource(int lightScrim, int darkScrim) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
