/*
 * Kind 4 handles the app's Messenger. An offer starts a fresh load through ClientConnector, and
 * each entry is rebuilt and appended to the current load. The closing count decides between Loaded
 * and Failed, and an entry that cannot be rebuilt fails the load at once.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class HandlerCallback implements Handler.Callback {
    public final byte kind;
    public Object target;

    public HandlerCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (kind) {
            case 4: {
                // what 1: the sidebar side's offer; 10: one entry; 11: the closing count. Entries
                // and counts of any other load than the current one are ignored.
                SidebarEntryRepository repository = (SidebarEntryRepository) target;
                ClientState client = repository.current;
                Bundle data = msg.getData();
                if (msg.what == 1 && msg.replyTo != null) {
                    new ClientConnector(repository).connect(msg.replyTo.getBinder());
                } else if (client != null && client.id.equals(data.getString("id"))) {
                    if (msg.what == 10) {
                        // The position is the count received so far, so the third entry is rebuilt
                        // with index 2.
                        ActionDescriptor entry = SharedHelpersKt.fromBundle(data, client.entries.size());
                        if (entry == null) {
                            repository.finish(client, LoadState.Failed);
                        } else {
                            client.entries.add(entry);
                        }
                    } else if (msg.what == 11) {
                        // A missing count reads as -1, which matches no size, so the load fails;
                        // three entries with a count of 3 load.
                        repository.finish(client, data.getInt("count", -1) == client.entries.size() ? LoadState.Loaded : LoadState.Failed);
                    }
                }
                return true;
            }
        }
        return false;
    }
}
