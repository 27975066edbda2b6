package app.taxonomy;

import a0.s.Continuation;

import f0.l0.l_2;

public interface TaxonomyService {
    @l_2("taxonomy")
    Object fetchTaxonomy(Continuation<? super String> continuation);
}
