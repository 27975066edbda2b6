package com.renmetix.androidcore.content.search

import androidx.appcompat.widget.SearchView
import app.ui.binding.SearchFragmentBinding

/** The search field of the search layout (the binding's `searchView`, id `searchBar`). */
internal val SearchFragmentBinding.searchBar: SearchView get() = searchView
