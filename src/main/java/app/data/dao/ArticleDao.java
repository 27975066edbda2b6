package app.data.dao;

public interface ArticleDao {
}
