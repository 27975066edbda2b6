/*
 * Maps WorkManager tag strings to known work kinds, and fromTag returns null for a null or unknown
 * tag.
 */
package app.download.worker

enum class WorkTag(val tag: String) {
    FILE_DOWNLOAD("WORK_DOWNLOADS"),
    POST_MESSAGE("POST_MESSAGE");

    companion object {
        fun fromTag(tag: String?): WorkTag? {
            if (tag == null) return null
            // The entries are checked in declaration order, and the first exact match is returned.
            for (w in values()) {
                if (w.tag == tag) {
                    return w
                }
            }
            return null
        }
    }
}
