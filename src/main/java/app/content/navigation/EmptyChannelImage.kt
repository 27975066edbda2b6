/*
 * Supplies a new LocalImageResource naming empty_channel.png on each invocation.
 */
package app.content.navigation

import app.theme.LocalImageResource

object EmptyChannelImage : () -> LocalImageResource {
    override fun invoke(): LocalImageResource = LocalImageResource("empty_channel.png")
}
