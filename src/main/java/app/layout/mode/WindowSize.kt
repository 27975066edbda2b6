package app.layout.mode

internal enum class WindowSize(val value: String){
    COMPACT("compact"),
    REGULAR("regular");

    companion object
}
