// Stand-in for the colour library's Hct of the seed colour.
package unnamed;

import com.materialkolor.hct.Hct;

public final class SeedArgb {
    public final Hct hct;

    public SeedArgb(int argb) {
        this.hct = Hct.Companion.fromInt(argb);
    }
}
