package analytics

data class AnalyticsEventData(
    val id: Long = 0,
    var jsonValue: String
)
