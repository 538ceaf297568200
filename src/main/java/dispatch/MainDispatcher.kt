/*
 * Abstract dispatcher base whose immediate variant must itself be a MainDispatcher.
 */
package dispatch

import app.async.AsyncDispatcher
import kotlinx.coroutines.g_2

abstract class MainDispatcher : AsyncDispatcher(), g_2 {

    abstract override val immediate: MainDispatcher
}
