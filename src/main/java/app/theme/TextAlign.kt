package app.theme

/**
 * Text align enum
 */
enum class TextAlign(val value: String) {

    LEFT("left"),
    CENTER("center"),
    RIGHT("right");

    companion object {
        fun fromValue(value: String?): TextAlign? {
            return values().firstOrNull { textAlign ->
                textAlign.value == value
            }
        }
    }
}
