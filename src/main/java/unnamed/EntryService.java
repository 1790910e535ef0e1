/*
 * Each bind returns the binder of the application's SidebarEntryRepository Messenger, so whatever
 * the sidebar side sends over it is handled by that repository's HandlerCallback 4.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.github.galraria.flymefreeform.FlymeFreeformApplication;

/** The app's entry service (EntryManager.ENTRY_COMPONENT): binding it hands out the repository's Messenger. */
public final class EntryService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return ((FlymeFreeformApplication) getApplication()).sidebarEntryRepository.messenger.getBinder();
    }
}
