/*
 * Pairs each plugin container kind with its lowercase string code.
 */
package app.plugin

enum class ContainerType(val value: String){
    TAB("tab"),
    INLINE("inline"),
    POPUP("popup"),
    ;

    companion object
}
