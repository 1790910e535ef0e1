// Stand-in for the theme library's scheme styles, in the order ColorSchemeFactory maps them.
package unnamed;

public enum SchemeVariant {
    TonalSpot,
    Neutral,
    Vibrant,
    Expressive,
    Rainbow,
    FruitSalad,
    Monochrome,
    Fidelity,
    Content
}
