// Stands in for Kotlin's String.isBlank and String.take, called from Java.
package unnamed;

import kotlin.text.StringsKt;

public final class StringHelpers {
    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    public static String take(String text, int count) {
        return StringsKt.take(text, count);
    }
}
