/*
 * Lists HTML element kinds, each paired with the tag name string stored in tag. HEADING1 to
 * HEADING6 map to h1 through h6, and UNORDERED_LIST and LIST_ITEM map to ul and li.
 */
package app.markup;

public enum HtmlTag {
    HTML("html"),
    BODY("body"),
    DIV("div"),
    IFRAME("iframe"),
    SPAN("span"),
    UNORDERED_LIST("ul"),
    LIST_ITEM("li"),
    HEADER("header"),
    ARTICLE("article"),
    ASIDE("aside"),
    ANCHOR("a"),
    PARAGRAPH("p"),
    IMAGE("image"),
    VIDEO("video"),
    PRE_FORMATTED("pre"),
    BLOCKQUOTE("blockquote"),
    SCRIPT("script"),
    FIGURE("figure"),
    FIGCAPTION("figcaption"),
    HEADING1("h1"),
    HEADING2("h2"),
    HEADING3("h3"),
    HEADING4("h4"),
    HEADING5("h5"),
    HEADING6("h6");
    
    public final String tag;

    HtmlTag(String str) {
        this.tag = str;
    }
}
