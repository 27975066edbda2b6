package app.article

private suspend fun refreshArticle(viewModel: ArticleDetailViewModel) {
   val model = viewModel.context.analytics
   model.refresh()
}
