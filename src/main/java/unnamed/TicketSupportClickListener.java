/*
 * Reuses ChatSupportClickListener's whole behaviour; the only difference is the string resource
 * id, support_ticket_url, passed to its constructor.
 */
package unnamed;

import android.content.Context;

import de.seltevik.fournetplayersapp.R;

/**
 * Support button: opens the support ticket page (string support_ticket_url) in a browser.
 */
public final class TicketSupportClickListener extends ChatSupportClickListener {

    public TicketSupportClickListener(Context context) {
        super(context, R.string.support_ticket_url);
    }
}
