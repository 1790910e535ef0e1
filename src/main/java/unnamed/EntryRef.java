/*
 * Key for a sidebar entry, equal when type, key and user id all match; toString gives
 * type/user/key, for example App/0/abc.
 */
package unnamed;

import java.util.Objects;

/** Identifies one sidebar entry: its type, its key in the sidebar and the user it belongs to. */
public final class EntryRef {
    public final EntryType type;
    public final String key;
    public final int userId;

    public EntryRef(EntryType type, String key, int userId) {
        this.type = type;
        this.key = key;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EntryRef && ((EntryRef) other).type == type && ((EntryRef) other).key.equals(key) && ((EntryRef) other).userId == userId;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so a ref works as a map key.
        return Objects.hash(type, key, userId);
    }

    @Override
    public String toString() {
        return type + "/" + userId + "/" + key;
    }
}
