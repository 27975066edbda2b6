package app.agenda2

enum class AgendaRange(val label: String) {
    DAY("day"),
    ;

    companion object {
    }

}
