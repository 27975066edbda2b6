package analytics

/** The device's UTC offset in minutes, as events report it in "tz". */
fun AnalyticsClient.Companion.timeZone(): Int = getUtcOffsetMinutes()
