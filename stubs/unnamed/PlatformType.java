// Stand-in for the colour library's DynamicScheme.Platform (same names).
package unnamed;

import com.materialkolor.scheme.DynamicScheme;

/**
 * Has only PHONE; the library's Platform also has WATCH.
 */
public enum PlatformType {
    PHONE;

    public DynamicScheme.Platform library() {
        return DynamicScheme.Platform.valueOf(name());
    }
}
