package app.article.detail;

import java.util.Iterator;

public final class ContextChainIterator implements Iterator<Context2>, kotlin.jvm.internal.markers.KMappedMarker {

	// Initialize starting pointer
	public ContextChainIterator(ContextChain chain) {

		this.chain = chain;
		// Excluding self on a parent-less root gives an empty iteration.
		this.current = chain.includeSelf ? chain.root : chain.root.parentContext;
	}

	// Whether another context is left
	@Override
	public boolean hasNext() {
		return current != null;
	}

	// Return the current context and move on to its parent
	@Override
	public Context2 next() {
		Context2 c = this.current;
		this.current = c != null ? c.parentContext : null;
		// Calling next() with nothing left never returns null; it ends in a throw, and current
		// stays null.
		if (c == null) {
			a0.v.c.h.f();
			throw null;
		}
		return c;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	public final ContextChain chain;

	// Next context to return
	public Context2 current;
}
