package app.taxonomy

import com.renmetix.androidcore.engine.taxonomy.TaxonomyEntry
import app.json.MoshiHelper
import com.squareup.moshi.Types

/**
 * Scaffolding necessary to load and retrieve the cached
 * taxonomy data.
 */
class TaxonomyStore(
    val cache: TaxonomyCache
) {

    /**
     * A cached copy of the taxonomy.
     */
    var cachedTaxonomy = null as TaxonomyList?

    companion object {
        /**
         * Adapter that can read JSON into lists of taxonomy entries.
         */
        val taxonomyListAdapter = MoshiHelper.getMoshi()
            .adapter<List<TaxonomyEntry>>(
                Types.newParameterizedType(
                    List::class.java, TaxonomyEntry::class.java
                )
            )
    }
}
