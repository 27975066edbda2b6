package app.navbar

/** A bar button under the name the reporter's editor uses. */
typealias NavBarItem = BarButton
