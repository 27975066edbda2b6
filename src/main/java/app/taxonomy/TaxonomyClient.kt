package app.taxonomy

import app.client.Checksums

/**
 * Implements the logic necessary to initialize and refresh
 * taxonomy data when it changes.
 */
class TaxonomyClient(
    private val service: TaxonomyService,
    private val cache: TaxonomyCache,
    private val store: TaxonomyStore
) {
    /**
     * A failed fetch throws before anything is written, leaving the disk cache and in-memory copy
     * untouched.
     */
    suspend fun refresh() {

        // read existing disk cache if it exists
        val localJson = cache.readCachedJson()

        // allow the error to propagate if we cannot access the server
        val remoteJson = service.fetchTaxonomy()

        // have we detected a change in the taxonomy or is this the first time we have run a refresh?
        if(Checksums.hash(remoteJson) != localJson?.let { Checksums.hash(it) }) {

            // write the new JSON data to disk
            cache.file.writeText(remoteJson)

            // remove the in-memory copy of the taxonomy so it is re-read on-demand
            store.cachedTaxonomy = null
        }
    }

    companion object
}
