/*
 * Shared supplier of the close icon resource, used by TicketStyle's lazy close action so the icon
 * is resolved only when first read.
 */
package app.ticket;

import app.theme.IconName;
import app.theme.LocalImageResource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TicketCloseSupplier extends Lambda<LocalImageResource> implements Function0<LocalImageResource> {
    public static final TicketCloseSupplier instance = new TicketCloseSupplier();

    public TicketCloseSupplier() {
        super(0);
    }

    @Override
    public final LocalImageResource invoke() {
        return IconName.CLOSE.getIconResource();
    }
}
