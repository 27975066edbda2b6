package app.article.video

import app.markup.Element
import app.markup.HtmlTag

/** Adds [child] and returns this element, for chained building. */
internal fun Element.appendChild(child: Element): Element = apply { addChild(child) }

/** Sets a `data-*` attribute (the name is given in full). */
internal fun Element.addDataAttribute(name: String, value: Any) = setAttribute(name, value)

/** An empty block. */
internal fun Element.Companion.empty(): Element = Element(HtmlTag.DIV)

/** A block that ends the floating of the elements before it. */
internal fun Element.Companion.breaker(): Element = Element(HtmlTag.DIV, mapOf("class" to "breaker"))
