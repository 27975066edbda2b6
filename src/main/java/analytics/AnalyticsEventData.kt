/*
 * Holds one analytics event: an id defaulting to zero and editable JSON text.
 */
package analytics

data class AnalyticsEventData(
    @JvmField val id: Long = 0,
    @JvmField var jsonValue: String
)
