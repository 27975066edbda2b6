/*
 * Builds a small HTML tree that renders itself as markup. Each Element holds a tag, a mutable
 * attribute map, and children that are nested Elements or raw strings. render walks the tree
 * recursively, and the mutators edit it in place.
 */
package app.markup

class Element(val tag: HtmlTag, attributes: Map<String, Any?> = emptyMap(), val children: MutableList<Any> = mutableListOf()) {
    /**
     * The passed map is copied, so setAttribute never changes the caller's map.
     */
    val attributes: MutableMap<String, Any?> = attributes.toMutableMap()

    constructor(tag: HtmlTag, content: String) : this(tag, mutableMapOf(), mutableListOf<Any>(content))

    constructor(tag: HtmlTag, attributes: Map<String, Any?>, content: String) : this(tag, attributes, mutableListOf<Any>(content))

    fun render(): String {
        // A null value renders as a bare name: hidden to null and id to x give hidden id="x". With
        // no attributes the tag is rendered as "<div >".
        val attrs = attributes.map { "${it.key}${if (it.value != null) "=\"${it.value}\"" else ""}" }.joinToString(" ")
        // Children that are neither Element nor String are dropped silently.
        val content = children.mapNotNull { if (it is Element) it.render() else if (it is String) it else null }.joinToString("\n        ")
        return """
      <${tag.tag} $attrs>
        $content
      </${tag.tag}>
    """.trimIndent()
    }

    fun setAttribute(name: String, value: Any) {
        attributes[name] = value
    }

    fun addChild(element: Element) {
        children.add(element)
    }

    /**
     * Appends to an existing string class: "a" followed by addClass("b") gives "a b". A class
     * value that is not a String is replaced.
     */
    fun addClass(name: String) {
        val existingClass = attributes["class"]
        if (existingClass is String) {
            setAttribute("class", "$existingClass $name")
        } else {
            setAttribute("class", name)
        }
    }

    companion object {
        fun createSpinner(): Element {
            // The result is a div with class spinner that holds four empty div children.
            return Element(HtmlTag.DIV, mutableMapOf("class" to "spinner")).apply {
                repeat(4) { addChild(Element(HtmlTag.DIV)) }
            }
        }
    }

    fun append(element: Element) = addChild(element)
}
