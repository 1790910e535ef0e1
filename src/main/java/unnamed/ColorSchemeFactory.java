/*
 * Builds a ColorScheme from one seed color by resolving a set of dynamic color roles against a
 * single DynamicScheme. createColorScheme first settles the spec version and palette style from
 * the requested variant, then builds the scheme's six tonal palettes through the spec-matched
 * token set. Roles that already have a shared rule are read straight from the shared SchemeTokens.
 * The other roles get a 2021 rule and a 2025 rule built in place, joined with extendSpecVersion
 * and resolved by the scheme. The 27 resolved colors are packed into ColorSchemeValues and handed,
 * with the dark flag, to ColorSchemeBuilder.
 */
package unnamed;

/**
 * Holds only static members, so callers use createColorScheme and the shared schemeCache directly.
 */
public abstract class ColorSchemeFactory {
    /**
     * Created once when the class loads and shared by every caller through this static field.
     */
    public static final SchemeSpecHolder schemeCache = new SchemeSpecHolder(new DefaultValueLambdas((byte) 3));

    /**
     * Resolves every role against one DynamicScheme built from sourceColor, so all returned colors
     * share the same seed, style, spec and dark flag. Returns null only if the variant's ordinal
     * is outside 0 to 8 and noWhenBranchMatched returns.
     */
    public static ColorScheme createColorScheme(long sourceColor, SpecFamily specVersion, SchemeVariant schemeStyle, boolean dark) {
        SpecVersion spec;
        // Both token sets are fetched up front; only the one matching the resolved spec is used
        // when the palettes are built below.
        DynamicColorToken colors2021 = DynamicColorSpecs.spec2021;
        DynamicColorToken colors2025 = DynamicColorSpecs.spec2025;
        // Only the first four variants support the 2025 spec
        int ordinal = schemeStyle.ordinal();
        boolean supportsSpec2025 = ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3;
        // A 2025 request with an unsupported variant falls back without any signal. For example,
        // Spec2025 with the variant at ordinal 4 fails the check above and yields SPEC_2021, the
        // same result as any Spec2021 request.
        if (specVersion == SpecFamily.Spec2025 && supportsSpec2025) {
            spec = SpecVersion.SPEC_2025;
        } else {
            spec = SpecVersion.SPEC_2021;
        }
        // The long color is converted once to an int ARGB value and wrapped, and that same
        // SeedArgb feeds the scheme and all six palettes.
        int seed = ColorUtils.toArgb(sourceColor);
        SeedArgb seedArgb = new SeedArgb(seed);
        PaletteStyle variant;
        // Mapping is by ordinal, like the spec check above, so reordering the SchemeVariant
        // constants changes both the palette style and whether the 2025 spec can apply.
        switch (schemeStyle.ordinal()) {
            case 0:
                variant = PaletteStyle.TONAL_SPOT;
                break;
            case 1:
                variant = PaletteStyle.NEUTRAL;
                break;
            case 2:
                variant = PaletteStyle.VIBRANT;
                break;
            case 3:
                variant = PaletteStyle.EXPRESSIVE;
                break;
            case 4:
                variant = PaletteStyle.RAINBOW;
                break;
            case 5:
                variant = PaletteStyle.FRUIT_SALAD;
                break;
            case 6:
                variant = PaletteStyle.MONOCHROME;
                break;
            case 7:
                variant = PaletteStyle.FIDELITY;
                break;
            case 8:
                variant = PaletteStyle.CONTENT;
                break;
            default:
                {
                    // Reached only for an ordinal above 8; if noWhenBranchMatched returns, the
                    // caller gets null instead of a scheme.
                    Assertions.noWhenBranchMatched();
                    return null;
                }
        }
        // Every palette is built for the phone platform; no other platform value is passed
        // anywhere in this method.
        PlatformType platform = PlatformType.PHONE;
        // Each of the six palettes (primary, secondary, tertiary, neutral, neutral variant, error)
        // comes from the token set picked by the resolved spec, using the same style, seed, dark
        // flag and platform. The scheme also records the style, dark flag and spec itself.
        DynamicScheme scheme = new DynamicScheme(seedArgb, variant, dark, spec, (spec == SpecVersion.SPEC_2025 ? colors2025 : colors2021).primaryPalette(variant, seedArgb, dark, platform), (spec == SpecVersion.SPEC_2025 ? colors2025 : colors2021).secondaryPalette(variant, seedArgb, dark, platform), (spec == SpecVersion.SPEC_2025 ? colors2025 : colors2021).tertiaryPalette(variant, seedArgb, dark, platform), (spec == SpecVersion.SPEC_2025 ? colors2025 : colors2021).neutralPalette(variant, seedArgb, dark, platform), (spec == SpecVersion.SPEC_2025 ? colors2025 : colors2021).neutralVariantPalette(variant, seedArgb, dark, platform), (spec == SpecVersion.SPEC_2025 ? colors2025 : colors2021).errorPalette(variant, seedArgb, dark, platform));
        // Calling getClass dereferences colorSpec, so a null spec throws a NullPointerException
        // here, before any role is resolved.
        scheme.colorSpec.getClass();
        // Shared token set used for roles whose rules already exist there; the roles built locally
        // below use it only as a source of builders or of a highestSurface reference.
        SchemeTokens schemeTokens = ColorSourceHolder.tokens;

        // Each role follows the same path: getArgb resolves a DynamicColor against the scheme to
        // an int ARGB value, and fromArgb turns it back into the long color form that
        // ColorSchemeValues takes.
        long primary = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.primary()));
        // Roles without a ready token are built here as two rules of the same name. The 2025 rule
        // sets palette, background and contrast curve but no tone, while the 2021 rule also sets a
        // tone. Each lambda object is constructed with a byte tag, and the same tag value appears
        // in several lambda classes, so a tag identifies a lambda only together with its class.
        SchemeRuleBuilder onPrimary2025Builder = new SchemeRuleBuilder();
        onPrimary2025Builder.name = "on_primary";
        onPrimary2025Builder.palette = new Spec2025ColorLambdas((byte) 13);
        onPrimary2025Builder.background = new Spec2025ColorLambdas((byte) 14);
        onPrimary2025Builder.contrastCurve = new Spec2025ColorLambdas((byte) 15);
        DynamicColor onPrimary2025 = onPrimary2025Builder.build();
        SchemeRuleBuilder onPrimary2021Builder = new SchemeRuleBuilder();
        onPrimary2021Builder.name = "on_primary";
        onPrimary2021Builder.palette = new Spec2021ColorLambdas((byte) 20);
        onPrimary2021Builder.tone = new Spec2021ColorLambdas((byte) 21);
        onPrimary2021Builder.background = new Spec2021ColorLambdas((byte) 22);
        onPrimary2021Builder.contrastCurve = new Spec2021ColorLambdas((byte) 24);
        // The 2021 rule is reopened with toBuilder and given the 2025 rule under
        // SpecVersion.SPEC_2025, then built and resolved. Both rules are recreated on every call
        // to this method.
        long onPrimary = ColorUtils.fromArgb(scheme.getArgb(onPrimary2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, onPrimary2025).build()));

        long primaryFixed = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.primaryFixed()));
        SchemeRuleBuilder onPrimaryFixed2025Builder = new SchemeRuleBuilder();
        onPrimaryFixed2025Builder.name = "on_primary_fixed";
        onPrimaryFixed2025Builder.palette = new Spec2025ExtendedLambdas((byte) 15);
        onPrimaryFixed2025Builder.background = new Spec2025ExtendedLambdas((byte) 16);
        onPrimaryFixed2025Builder.contrastCurve = new Spec2025ExtendedLambdas((byte) 17);
        DynamicColor onPrimaryFixed2025 = onPrimaryFixed2025Builder.build();
        SchemeRuleBuilder onPrimaryFixed2021Builder = new SchemeRuleBuilder();
        onPrimaryFixed2021Builder.name = "on_primary_fixed";
        onPrimaryFixed2021Builder.palette = new Spec2021ExtendedLambdas((byte) 8);
        onPrimaryFixed2021Builder.tone = new Spec2021ExtendedLambdas((byte) 9);
        onPrimaryFixed2021Builder.background = new Spec2021ExtendedLambdas((byte) 10);
        // Of all the rules built in this method, only this 2021 rule also sets a second background
        // alongside the first.
        onPrimaryFixed2021Builder.secondBackground = new Spec2021ExtendedLambdas((byte) 11);
        onPrimaryFixed2021Builder.contrastCurve = new Spec2021ExtendedLambdas((byte) 12);
        // Same join as onPrimary: the 2021 rule carries the 2025 rule for SPEC_2025, and the
        // combined rule is resolved once against the scheme.
        long onPrimaryFixed = ColorUtils.fromArgb(scheme.getArgb(onPrimaryFixed2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, onPrimaryFixed2025).build()));

        // error comes from the shared token, while its on color is built locally the same way as
        // onPrimary.
        long error = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.error()));
        SchemeRuleBuilder onError2025Builder = new SchemeRuleBuilder();
        onError2025Builder.name = "on_error";
        onError2025Builder.palette = new Spec2025ColorLambdas((byte) 17);
        onError2025Builder.background = new Spec2025ColorLambdas((byte) 18);
        onError2025Builder.contrastCurve = new Spec2025ColorLambdas((byte) 19);
        DynamicColor onError2025 = onError2025Builder.build();
        SchemeRuleBuilder onError2021Builder = new SchemeRuleBuilder();
        onError2021Builder.name = "on_error";
        onError2021Builder.palette = new Spec2021ColorLambdas((byte) 1);
        onError2021Builder.tone = new Spec2021ColorLambdas((byte) 3);
        onError2021Builder.background = new Spec2021ColorLambdas((byte) 4);
        onError2021Builder.contrastCurve = new Spec2021ColorLambdas((byte) 5);
        long onError = ColorUtils.fromArgb(scheme.getArgb(onError2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, onError2025).build()));

        long errorContainer = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.errorContainer()));
        SchemeRuleBuilder onErrorContainer2025Builder = new SchemeRuleBuilder();
        onErrorContainer2025Builder.name = "on_error_container";
        onErrorContainer2025Builder.palette = new Spec2025ExtendedLambdas((byte) 21);
        onErrorContainer2025Builder.background = new Spec2025ExtendedLambdas((byte) 22);
        onErrorContainer2025Builder.contrastCurve = new Spec2025ExtendedLambdas((byte) 23);
        DynamicColor onErrorContainer2025 = onErrorContainer2025Builder.build();
        SchemeRuleBuilder onErrorContainer2021Builder = new SchemeRuleBuilder();
        onErrorContainer2021Builder.name = "on_error_container";
        onErrorContainer2021Builder.palette = new Spec2021ExtendedLambdas((byte) 1);
        onErrorContainer2021Builder.tone = new Spec2021ExtendedLambdas((byte) 2);
        onErrorContainer2021Builder.background = new Spec2021ExtendedLambdas((byte) 3);
        onErrorContainer2021Builder.contrastCurve = new Spec2021ExtendedLambdas((byte) 4);
        long onErrorContainer = ColorUtils.fromArgb(scheme.getArgb(onErrorContainer2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, onErrorContainer2025).build()));

        long primaryContainer = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.primaryContainer()));
        SchemeRuleBuilder onPrimaryContainer2025Builder = new SchemeRuleBuilder();
        onPrimaryContainer2025Builder.name = "on_primary_container";
        onPrimaryContainer2025Builder.palette = new Spec2025ColorLambdas((byte) 6);
        onPrimaryContainer2025Builder.background = new Spec2025ColorLambdas((byte) 7);
        onPrimaryContainer2025Builder.contrastCurve = new Spec2025ColorLambdas((byte) 8);
        DynamicColor onPrimaryContainer2025 = onPrimaryContainer2025Builder.build();
        SchemeRuleBuilder onPrimaryContainer2021Builder = new SchemeRuleBuilder();
        onPrimaryContainer2021Builder.name = "on_primary_container";
        onPrimaryContainer2021Builder.palette = new Spec2021ColorLambdas((byte) 14);
        onPrimaryContainer2021Builder.tone = new Spec2021ColorLambdas((byte) 15);
        onPrimaryContainer2021Builder.background = new Spec2021ColorLambdas((byte) 16);
        onPrimaryContainer2021Builder.contrastCurve = new Spec2021ColorLambdas((byte) 17);
        long onPrimaryContainer = ColorUtils.fromArgb(scheme.getArgb(onPrimaryContainer2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, onPrimaryContainer2025).build()));

        long secondary = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.secondary()));
        SchemeRuleBuilder onSecondary2025Builder = new SchemeRuleBuilder();
        onSecondary2025Builder.name = "on_secondary";
        onSecondary2025Builder.palette = new Spec2025SecondaryLambdas((byte) 2);
        onSecondary2025Builder.background = new Spec2025SecondaryLambdas((byte) 9);
        onSecondary2025Builder.contrastCurve = new Spec2025SecondaryLambdas((byte) 14);
        DynamicColor onSecondary2025 = onSecondary2025Builder.build();
        SchemeRuleBuilder onSecondary2021Builder = new SchemeRuleBuilder();
        onSecondary2021Builder.name = "on_secondary";
        onSecondary2021Builder.palette = new Spec2021SecondaryLambdas((byte) 5);
        onSecondary2021Builder.tone = new Spec2021SecondaryLambdas((byte) 6);
        onSecondary2021Builder.background = new Spec2021SecondaryLambdas((byte) 7);
        onSecondary2021Builder.contrastCurve = new Spec2021SecondaryLambdas((byte) 8);
        long onSecondary = ColorUtils.fromArgb(scheme.getArgb(onSecondary2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, onSecondary2025).build()));

        long secondaryContainer = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.secondaryContainer()));
        SchemeRuleBuilder onSecondaryContainer2025Builder = new SchemeRuleBuilder();
        onSecondaryContainer2025Builder.name = "on_secondary_container";
        onSecondaryContainer2025Builder.palette = new Spec2025SecondaryLambdas((byte) 29);
        // This 2025 rule takes its palette from Spec2025SecondaryLambdas but its background and
        // contrast curve from Spec2025ExtendedLambdas.
        onSecondaryContainer2025Builder.background = new Spec2025ExtendedLambdas((byte) 0);
        onSecondaryContainer2025Builder.contrastCurve = new Spec2025ExtendedLambdas((byte) 1);
        DynamicColor onSecondaryContainer2025 = onSecondaryContainer2025Builder.build();
        SchemeRuleBuilder onSecondaryContainer2021Builder = new SchemeRuleBuilder();
        onSecondaryContainer2021Builder.name = "on_secondary_container";
        onSecondaryContainer2021Builder.palette = new Spec2021SecondaryLambdas((byte) 0);
        onSecondaryContainer2021Builder.tone = new Spec2021SecondaryLambdas((byte) 1);
        onSecondaryContainer2021Builder.background = new Spec2021SecondaryLambdas((byte) 2);
        onSecondaryContainer2021Builder.contrastCurve = new Spec2021SecondaryLambdas((byte) 3);
        long onSecondaryContainer = ColorUtils.fromArgb(scheme.getArgb(onSecondaryContainer2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, onSecondaryContainer2025).build()));

        // Only the tertiary container and its on color are exported; no tertiary base role is
        // resolved in this method.
        long tertiaryContainer = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.tertiaryContainer()));
        SchemeRuleBuilder onTertiaryContainer2025Builder = new SchemeRuleBuilder();
        onTertiaryContainer2025Builder.name = "on_tertiary_container";
        onTertiaryContainer2025Builder.palette = new Spec2025ExtendedLambdas((byte) 2);
        onTertiaryContainer2025Builder.background = new Spec2025ExtendedLambdas((byte) 3);
        onTertiaryContainer2025Builder.contrastCurve = new Spec2025ExtendedLambdas((byte) 4);
        DynamicColor onTertiaryContainer2025 = onTertiaryContainer2025Builder.build();
        SchemeRuleBuilder onTertiaryContainer2021Builder = new SchemeRuleBuilder();
        onTertiaryContainer2021Builder.name = "on_tertiary_container";
        // The 2021 rule draws palette, tone and background from Spec2021SecondaryLambdas and its
        // contrast curve from Spec2021ExtendedLambdas.
        onTertiaryContainer2021Builder.palette = new Spec2021SecondaryLambdas((byte) 27);
        onTertiaryContainer2021Builder.tone = new Spec2021SecondaryLambdas((byte) 28);
        onTertiaryContainer2021Builder.background = new Spec2021SecondaryLambdas((byte) 29);
        onTertiaryContainer2021Builder.contrastCurve = new Spec2021ExtendedLambdas((byte) 0);
        long onTertiaryContainer = ColorUtils.fromArgb(scheme.getArgb(onTertiaryContainer2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, onTertiaryContainer2025).build()));

        long background = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.background()));
        // The 2025 on-background rule starts from the shared onSurface rule's builder and replaces
        // only its name and tone. Every other field keeps whatever onSurface's toBuilder set.
        SchemeRuleBuilder onBackground2025Builder = schemeTokens.onSurface().toBuilder();
        onBackground2025Builder.name = "on_background";
        onBackground2025Builder.tone = new Spec2025ColorLambdas((byte) 16);
        DynamicColor onBackground2025 = onBackground2025Builder.build();
        SchemeRuleBuilder onBackground2021Builder = new SchemeRuleBuilder();
        onBackground2021Builder.name = "on_background";
        onBackground2021Builder.palette = new Spec2021ColorLambdas((byte) 9);
        onBackground2021Builder.tone = new Spec2021ColorLambdas((byte) 10);
        onBackground2021Builder.background = new Spec2021ColorLambdas((byte) 11);
        onBackground2021Builder.contrastCurve = new Spec2021ColorLambdas((byte) 13);
        long onBackground = ColorUtils.fromArgb(scheme.getArgb(onBackground2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, onBackground2025).build()));

        // surface and onSurface need no local rules and are read straight from the shared tokens.
        long surface = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.surface()));
        long onSurface = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.onSurface()));

        // Under 2025, surface variant reuses the surfaceContainerHighest rule with only the name
        // changed.
        SchemeRuleBuilder surfaceVariant2025Builder = schemeTokens.surfaceContainerHighest().toBuilder();
        surfaceVariant2025Builder.name = "surface_variant";
        DynamicColor surfaceVariant2025 = surfaceVariant2025Builder.build();
        SchemeRuleBuilder surfaceVariant2021Builder = new SchemeRuleBuilder();
        surfaceVariant2021Builder.name = "surface_variant";
        surfaceVariant2021Builder.palette = new Spec2021ColorLambdas((byte) 12);
        surfaceVariant2021Builder.tone = new Spec2021ColorLambdas((byte) 23);
        // Marked as a background role; unlike the on roles, it sets no background or contrast
        // curve of its own.
        surfaceVariant2021Builder.isBackground = true;
        long surfaceVariant = ColorUtils.fromArgb(scheme.getArgb(surfaceVariant2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, surfaceVariant2025).build()));

        // The 2025 surface container adds a chroma multiplier on top of palette and tone and, like
        // the 2021 rule, is flagged as a background.
        SchemeRuleBuilder surfaceContainer2025Builder = new SchemeRuleBuilder();
        surfaceContainer2025Builder.name = "surface_container";
        surfaceContainer2025Builder.palette = new Spec2025ExtendedLambdas((byte) 8);
        surfaceContainer2025Builder.tone = new Spec2025ExtendedLambdas((byte) 9);
        surfaceContainer2025Builder.isBackground = true;
        surfaceContainer2025Builder.chromaMultiplier = new Spec2025ExtendedLambdas((byte) 10);
        DynamicColor surfaceContainer2025 = surfaceContainer2025Builder.build();
        SchemeRuleBuilder surfaceContainer2021Builder = new SchemeRuleBuilder();
        surfaceContainer2021Builder.name = "surface_container";
        surfaceContainer2021Builder.palette = new Spec2021ColorLambdas((byte) 25);
        surfaceContainer2021Builder.tone = new Spec2021ColorLambdas((byte) 26);
        surfaceContainer2021Builder.isBackground = true;
        long surfaceContainer = ColorUtils.fromArgb(scheme.getArgb(surfaceContainer2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, surfaceContainer2025).build()));

        // The higher surface containers come from the shared tokens, so among the surface
        // containers only surfaceContainer is built locally.
        long surfaceContainerHigh = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.surfaceContainerHigh()));
        long surfaceContainerHighest = ColorUtils.fromArgb(scheme.getArgb(schemeTokens.surfaceContainerHighest()));

        SchemeRuleBuilder outline2025Builder = new SchemeRuleBuilder();
        outline2025Builder.name = "outline";
        outline2025Builder.palette = new Spec2025ExtendedLambdas((byte) 28);
        // Outline's 2025 rule scales chroma and is contrasted against a background, with no tone
        // set.
        outline2025Builder.chromaMultiplier = new Spec2025ExtendedLambdas((byte) 29);
        outline2025Builder.background = new Spec2025ColorLambdas((byte) 0);
        outline2025Builder.contrastCurve = new Spec2025ColorLambdas((byte) 1);
        DynamicColor outline2025 = outline2025Builder.build();
        SchemeRuleBuilder outline2021Builder = new SchemeRuleBuilder();
        outline2021Builder.name = "outline";
        outline2021Builder.palette = new Spec2021ColorLambdas((byte) 27);
        outline2021Builder.tone = new Spec2021ColorLambdas((byte) 28);
        // Background is a bound reference to schemeTokens.highestSurface, which by its signature
        // takes a DynamicScheme and returns a DynamicColor. The background role is therefore
        // picked from the scheme when the rule is resolved, not fixed here.
        outline2021Builder.background = new BoundFunctionReference(1, schemeTokens, DynamicColorToken.class, "highestSurface",
                "highestSurface(Lcom/materialkolor/scheme/DynamicScheme;)Lcom/materialkolor/dynamiccolor/DynamicColor;",
                0, (byte) 7);
        outline2021Builder.contrastCurve = new Spec2021ColorLambdas((byte) 29);
        long outline = ColorUtils.fromArgb(scheme.getArgb(outline2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, outline2025).build()));

        SchemeRuleBuilder outlineVariant2025Builder = new SchemeRuleBuilder();
        outlineVariant2025Builder.name = "outline_variant";
        outlineVariant2025Builder.palette = new Spec2025ColorLambdas((byte) 20);
        outlineVariant2025Builder.chromaMultiplier = new Spec2025ColorLambdas((byte) 21);
        outlineVariant2025Builder.background = new Spec2025ColorLambdas((byte) 23);
        outlineVariant2025Builder.contrastCurve = new Spec2025ColorLambdas((byte) 24);
        DynamicColor outlineVariant2025 = outlineVariant2025Builder.build();
        SchemeRuleBuilder outlineVariant2021Builder = new SchemeRuleBuilder();
        outlineVariant2021Builder.name = "outline_variant";
        outlineVariant2021Builder.palette = new Spec2021OutlineLambdas((byte) 25);
        outlineVariant2021Builder.tone = new Spec2021OutlineLambdas((byte) 26);
        // Same highestSurface reference as outline, bound to the same token set but built with its
        // own byte tag.
        outlineVariant2021Builder.background = new BoundFunctionReference(1, schemeTokens, DynamicColorToken.class, "highestSurface",
                "highestSurface(Lcom/materialkolor/scheme/DynamicScheme;)Lcom/materialkolor/dynamiccolor/DynamicColor;",
                0, (byte) 8);
        outlineVariant2021Builder.contrastCurve = new Spec2021OutlineLambdas((byte) 27);
        long outlineVariant = ColorUtils.fromArgb(scheme.getArgb(outlineVariant2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, outlineVariant2025).build()));

        SchemeRuleBuilder onSurfaceVariant2025Builder = new SchemeRuleBuilder();
        onSurfaceVariant2025Builder.name = "on_surface_variant";
        onSurfaceVariant2025Builder.palette = new Spec2025ColorLambdas((byte) 9);
        onSurfaceVariant2025Builder.chromaMultiplier = new Spec2025ColorLambdas((byte) 10);
        onSurfaceVariant2025Builder.background = new Spec2025ColorLambdas((byte) 11);
        onSurfaceVariant2025Builder.contrastCurve = new Spec2025ColorLambdas((byte) 12);
        DynamicColor onSurfaceVariant2025 = onSurfaceVariant2025Builder.build();
        SchemeRuleBuilder onSurfaceVariant2021Builder = new SchemeRuleBuilder();
        onSurfaceVariant2021Builder.name = "on_surface_variant";
        onSurfaceVariant2021Builder.palette = new Spec2021ExtendedLambdas((byte) 5);
        onSurfaceVariant2021Builder.tone = new Spec2021ExtendedLambdas((byte) 6);
        // The 2021 on-surface-variant rule is also contrasted against highestSurface of the shared
        // tokens.
        onSurfaceVariant2021Builder.background = new BoundFunctionReference(1, schemeTokens, DynamicColorToken.class, "highestSurface",
                "highestSurface(Lcom/materialkolor/scheme/DynamicScheme;)Lcom/materialkolor/dynamiccolor/DynamicColor;",
                0, (byte) 6);
        onSurfaceVariant2021Builder.contrastCurve = new Spec2021ExtendedLambdas((byte) 7);
        long onSurfaceVariant = ColorUtils.fromArgb(scheme.getArgb(onSurfaceVariant2021Builder.build().toBuilder().extendSpecVersion(SpecVersion.SPEC_2025, onSurfaceVariant2025).build()));

        // The arguments are positional and all 27 are longs, so their order must match the
        // ColorSchemeValues constructor exactly. Swapping two would still compile and would
        // mislabel the colors.
        ColorSchemeValues values = new ColorSchemeValues(primary, onPrimary, primaryFixed, onPrimaryFixed, error, onError,
                errorContainer, onErrorContainer, primaryContainer, onPrimaryContainer, secondary, onSecondary,
                secondaryContainer, onSecondaryContainer, tertiaryContainer, onTertiaryContainer, background, onBackground,
                surface, onSurface, surfaceVariant, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest,
                outline, outlineVariant, onSurfaceVariant);
        // The dark flag is passed again so the builder receives it alongside the values already
        // resolved for that mode.
        return ColorSchemeBuilder.fromValues(values, dark);
    }
}
