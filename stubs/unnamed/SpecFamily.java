// Stand-in for the theme library's choice of colour spec.
package unnamed;

public enum SpecFamily {
    Spec2021,
    Spec2025
}
