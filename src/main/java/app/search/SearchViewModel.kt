package app.search

/** The search screen's view model, as the search jobs name it. */
internal typealias SearchViewModel = ArticleListViewModel
