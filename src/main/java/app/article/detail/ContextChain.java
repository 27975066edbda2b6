package app.article.detail;

import java.util.Iterator;

/**
 * Iterable over a context and its ancestors; each iterator starts a fresh walk from root.
 */
public final class ContextChain implements Iterable<Context2>, kotlin.jvm.internal.markers.KMappedMarker {

	// Initialize the source context
	public ContextChain(Context2 root, boolean includeSelf) {
		this.root = root;
		this.includeSelf = includeSelf;
	}

	// Create iterator over the root context (if included) and its parents
	@Override
	public Iterator<Context2> iterator() {
		return new ContextChainIterator(this);
	}

	public final Context2 root;
	public final boolean includeSelf;
}
