// Stand-in for work-runtime-ktx's OneTimeWorkRequestBuilder<W>() (androidx.work, not served).
@file:JvmName("OneTimeWorkRequestKt")

package androidx.work

inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)
