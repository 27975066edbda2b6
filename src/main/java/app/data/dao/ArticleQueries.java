package app.data.dao;

public interface ArticleQueries {
}
