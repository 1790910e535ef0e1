// Stands in for Kotlin's String.take and String.isBlank under the names SharedHelpers.kt calls.
package unnamed

object TextHelpers {
    fun truncate(text: String, count: Int): String = text.take(count)

    fun isBlank(text: String): Boolean = text.isBlank()
}
