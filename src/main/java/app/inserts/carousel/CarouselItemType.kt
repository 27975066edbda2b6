/*
 * Lists carousel item variants, each pairing a style key string with its layout.
 */
package app.inserts.carousel

import com.renmetix.albertschweitzer.R

enum class CarouselItemType(val key: String, val layout: Int) {
    NORMAL("normal", R.layout.cell_carousel_item_normal),
    TITLE_BOX("titleBox", R.layout.cell_carousel_item_title_box);

    companion object
}
