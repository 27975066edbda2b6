package app.layout.mode

enum class Orientation(val value: String){
    PORTRAIT("portrait"),
    LANDSCAPE("landscape");

    companion object

}
