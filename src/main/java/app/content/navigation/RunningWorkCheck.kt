package app.content.navigation

import androidx.work.WorkInfo

/**
 * Checks a list of work entries for running work.
 * [kind] 0 tests whether any entry is running, 1 whether more than one is.
 */
class RunningWorkCheck(@JvmField val kind: Int) : (List<WorkInfo>) -> Boolean {

    /**
     * An invalid kind is accepted at construction and only throws NullPointerException when
     * invoked.
     */
    override fun invoke(work: List<WorkInfo>): Boolean =
        when (kind) {
            0 -> work.any { workInfo ->
                workInfo.state == WorkInfo.State.RUNNING
            }
            // An empty list or a single running entry gives false.
            1 -> work.filter { workInfo ->
                workInfo.state == WorkInfo.State.RUNNING
            }.size > 1
            else -> throw NullPointerException()
        }

    /**
     * Shared instances for the two valid kinds.
     */
    companion object {
        @JvmField
        val anyRunning: RunningWorkCheck = RunningWorkCheck(0)

        @JvmField
        val multipleRunning: RunningWorkCheck = RunningWorkCheck(1)
    }
}
