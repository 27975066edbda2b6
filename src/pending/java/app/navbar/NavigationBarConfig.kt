package app.navbar

import app.theme.LocalImageResource

data class NavigationBarConfig (
    val defaultTitle: String? = null,
    val configuredTitle: String? = null,
    val logo: LocalImageResource? = null,
    val hideTitle: Boolean,
    val buttons: List<BarButton>,
    val style: NavigationBarScreen,
    val hideBar: Boolean = false,
    val imageStyle: TopBarStyle? = null,
    ) {

    fun dispatchAll(){
        for(b in buttons){
            b.onClick()
        }
    }
}
