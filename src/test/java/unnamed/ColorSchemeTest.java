/*
 * Compares ColorSchemeFactory with the materialkolor library role by role. For one seed, it builds
 * the app's scheme and the library's DynamicScheme at contrast 0 on the phone platform. For each
 * long field of ColorScheme, it calls the library getter of the same name and compares the two as
 * hex ARGB. One test pairs four variants with library schemes in light and dark for every
 * SpecFamily. The other expects Content under Spec2025 to match the 2021 spec.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.hct.Hct;
import com.materialkolor.scheme.DynamicScheme;
import com.materialkolor.scheme.SchemeContent;
import com.materialkolor.scheme.SchemeExpressive;
import com.materialkolor.scheme.SchemeNeutral;
import com.materialkolor.scheme.SchemeTonalSpot;
import com.materialkolor.scheme.SchemeVibrant;
import java.lang.reflect.Field;
import org.junit.Test;

public class ColorSchemeTest {
    /**
     * The same opaque ARGB seed feeds both sides; the app's side receives it through
     * ColorUtils.fromArgb.
     */
    private static final int SEED = 0xFF6750A4;

    interface LibraryScheme {
        DynamicScheme make(Hct seed, boolean dark, double contrast, ColorSpec.SpecVersion spec, DynamicScheme.Platform platform);
    }

    private static void assertLibraryRoles(SchemeVariant variant, SpecFamily family, boolean dark, LibraryScheme library,
            ColorSpec.SpecVersion spec) throws Exception {
        ColorScheme actual = ColorSchemeFactory.createColorScheme(ColorUtils.fromArgb(SEED), family, variant, dark);
        DynamicScheme expected = library.make(Hct.Companion.fromInt(SEED), dark, 0.0, spec, DynamicScheme.Platform.PHONE);
        String where = variant + " " + family + (dark ? " dark " : " light ");
        assertEquals(where, dark, actual.dark);
        for (Field field : ColorScheme.class.getDeclaredFields()) {
            String role = field.getName();
            // Only long fields are colour roles, so the dark flag is skipped. A role with no
            // matching getter makes getMethod throw.
            if (field.getType() != long.class) continue;
            Object want = DynamicScheme.class.getMethod("get" + Character.toUpperCase(role.charAt(0)) + role.substring(1)).invoke(expected);
            assertEquals(where + role, Integer.toHexString((Integer) want), Integer.toHexString(ColorUtils.toArgb(field.getLong(actual))));
        }
    }

    @Test
    public void everyRoleIsTheLibrarysOwnForItsVariantSpecAndMode() throws Exception {
        // Index v pairs with SchemeVariant.values()[v], so this array must follow the enum's first
        // four constants in order.
        LibraryScheme[] library = {SchemeTonalSpot::new, SchemeNeutral::new, SchemeVibrant::new, SchemeExpressive::new};
        for (SpecFamily family : SpecFamily.values()) {
            // Spec2021 maps to the library's 2021 spec, and every other family maps to 2025.
            ColorSpec.SpecVersion spec = family == SpecFamily.Spec2021 ? ColorSpec.SpecVersion.SPEC_2021 : ColorSpec.SpecVersion.SPEC_2025;
            for (int v = 0; v < library.length; v++) {
                assertLibraryRoles(SchemeVariant.values()[v], family, false, library[v], spec);
                assertLibraryRoles(SchemeVariant.values()[v], family, true, library[v], spec);
            }
        }
    }

    @Test
    public void laterVariantFallsBackToSpec2021() throws Exception {
        assertLibraryRoles(SchemeVariant.Content, SpecFamily.Spec2025, false, SchemeContent::new, ColorSpec.SpecVersion.SPEC_2021);
        assertLibraryRoles(SchemeVariant.Content, SpecFamily.Spec2025, true, SchemeContent::new, ColorSpec.SpecVersion.SPEC_2021);
    }
}
