// Stand-in for the activity library's SystemBarStyle.auto: a transparent bar following the light or dark mode.
package unnamed;

import android.graphics.Color;

public class ContentSourceFactory {
    public static ContentSource create() {
        // Both scrims are fixed to transparent here, while the library's auto takes both as
        // arguments.
        return new ContentSource(Color.TRANSPARENT, Color.TRANSPARENT);
    }
}
