/*
 * Checks the sidebar cache file: it is written under an identity and read back only when every
 * key, kind and reference is exactly as expected. Any mismatch makes the read give null instead of
 * a partial map. Writes replace the file without leaving temporary files, and a failed write
 * leaves the directory as it was. The file may be at most 16384 bytes.
 */
package unnamed

import java.io.File
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class SidebarCacheTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Values use the type-descriptor form Lclass;->member followed by a type, where a field has
     * ":" and a method has a parameter list.
     */
    private val base = mapOf(
        "resource" to "Lcom/a/R\$id;->bar:I",
        "unit" to "Lcom/a/R;->unit:[F",
        "landscape" to "Lcom/a/W;->land(IZ)V",
        "portrait" to "Lcom/a/W;->port([ILjava/lang/String;)Landroid/view/View;",
        "hover" to "Lcom/a/W;->hover()Z",
    )
    /**
     * The shadow and blur kinds each require their own set of references.
     */
    private val valid = base + mapOf(
        "shadowKind" to "available",
        "shadowSetup" to "Lcom/a/S;->setup(Landroid/view/View;)V",
        "shadowUpdate" to "Lcom/a/S;->update(F)V",
        "blurKind" to "legacy",
        "blurAttach" to "Lcom/a/B;->attach(J)V",
        "blurUpdate" to "Lcom/a/B;->update(JF)V",
        "blurSupports" to "Lcom/a/B;->supports()Z",
    )

    /**
     * Always writes under "id", so a different identity exercises the mismatch case.
     */
    private fun readBack(values: Map<String, String>, identity: String = "id"): Map<String, String>? {
        val file = File(folder.newFolder(), "cache.properties")
        writeSidebarCache(file, "id", LinkedHashMap(values))
        return readSidebarCache(file, identity)
    }

    @Test
    fun writtenCacheReadsBackAndReplacesTheFile() {
        val dir = folder.newFolder()
        val file = File(dir, "cache.properties")
        writeSidebarCache(file, "id", LinkedHashMap(valid))
        assertEquals(valid, readSidebarCache(file, "id"))
        // Marking both kinds unavailable drops their references, and the cache is still valid.
        val plain = base + mapOf("shadowKind" to "unavailable", "blurKind" to "unavailable")
        writeSidebarCache(file, "id", LinkedHashMap(plain))
        assertEquals(plain, readSidebarCache(file, "id"))
        // Only the cache file remains, so replacing it left nothing behind.
        assertEquals(listOf("cache.properties"), dir.list()!!.toList())
        val blocked = File(dir, "blocked")
        File(blocked, "x").mkdirs()
        // The target is a non-empty directory, so the write fails with IOException, and the next
        // assertion shows nothing was added.
        assertThrows(IOException::class.java) { writeSidebarCache(blocked, "id", LinkedHashMap(valid)) }
        assertEquals(setOf("cache.properties", "blocked"), dir.list()!!.toSet())
    }

    @Test
    fun rejectedCachesReadAsNone() {
        assertNull(readBack(valid, "other"))
        // A missing kind, an unknown kind, an extra key, a missing base key, a method where a
        // field belongs, a field where a method belongs, and a malformed reference are each
        // rejected.
        assertNull(readBack(valid - "shadowKind"))
        assertNull(readBack(valid + ("blurKind" to "modern")))
        assertNull(readBack(valid + ("extra" to "La/B;->f()V")))
        assertNull(readBack(valid - "hover"))
        assertNull(readBack(valid + ("resource" to "La/B;->f()I")))
        assertNull(readBack(valid + ("hover" to "La/B;->f:I")))
        assertNull(readBack(valid + ("portrait" to "not a reference")))
        val file = folder.newFile()
        writeSidebarCache(file, "id", LinkedHashMap(valid))
        // Pads with one comment line so the file is exactly 16384 bytes. The 2 covers the "#" and
        // the newline, and a file of that size still reads.
        file.appendText("#" + "x".repeat(16384 - file.length().toInt() - 2) + "\n")
        assertEquals(valid, readSidebarCache(file, "id"))
        // One more byte goes over the limit and the whole cache is rejected.
        file.appendText("\n")
        assertNull(readSidebarCache(file, "id"))
        // A directory and a missing file both read as null instead of throwing.
        assertNull(readSidebarCache(folder.root, "id"))
        assertNull(readSidebarCache(File(folder.root, "missing"), "id"))
    }
}
