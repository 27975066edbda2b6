/*
 * Handles storage of comments. It holds Room insert, update and delete adapters, a shared delete
 * statement, count and list queries over the comment table, and a batched loader that adds Profile
 * rows to lists keyed by uid. Suspend-style methods wrap their work in a Callable for
 * CoroutinesRoom.execute, which resumes the given Continuation with the result; the write paths
 * pass true so the work runs inside a transaction. Count methods instead return LiveData that Room
 * refreshes whenever the comment table changes. A comment row is matched by id together with
 * articleId, channelId and channelCategory in the adapters' delete and update clauses.
 */
package app.data.dao;

import android.database.Cursor;

import app.article2.DateConverter;
import app.article.entity.Comment2;
import app.article.entity.ContactProfile;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every query, adapter and statement here runs against the one RoomDatabase held in database.
 */
public final class CommentDao implements ArticleQueries {
  public final androidx.room.RoomDatabase database;

  /**
   * Writes Comment rows with INSERT OR REPLACE, so a row that conflicts on a unique or primary key
   * is replaced instead of raising an error.
   */
  public final androidx.room.EntityInsertionAdapter<Comment2> insertAdapter;

  /**
   * Deletes a row matched on id, articleId, channelId and channelCategory.
   */
  public final androidx.room.EntityDeletionOrUpdateAdapter<Comment2> deleteAdapter;

  /**
   * Rewrites every column of the matched row; with OR ABORT a constraint violation aborts the
   * statement.
   */
  public final androidx.room.EntityDeletionOrUpdateAdapter<Comment2> updateAdapter;

  /**
   * Removes a comment and its direct replies in one statement; deleteById acquires it and hands it
   * back after each use.
   */
  public final androidx.room.SharedSQLiteStatement deleteStatement;

  public CommentDao(final androidx.room.RoomDatabase database) {
    this.database = database;
    new AtomicBoolean(false);
    this.insertAdapter = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes below, 1 for articleId through 11 for checksum.
        return "INSERT OR REPLACE INTO `Comment` (`articleId`,`channelId`,`channelCategory`,`id`,`parent_id`,`cdate`,`text`,`uid`,`author`,`deleted`,`checksum`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
        final Comment2 object = (Comment2) entity;
        statement.bindLong(1, object.getArticleId());
        statement.bindLong(2, object.getChannelId());
        // Nullable fields bind SQL NULL explicitly instead of skipping the index.
        if (object.getChannelCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, object.getChannelCategory());
        }
        statement.bindLong(4, object.getId());
        if (object.getParent_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, object.getParent_id());
        }
        final String _tmp;
        // cdate is stored as the string from DateConverter.formatDate, and a null result is stored
        // as NULL.
        _tmp = DateConverter.formatDate(object.getCdate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (object.getText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, object.getText());
        }
        if (object.getUid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, object.getUid());
        }
        if (object.getAuthor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, object.getAuthor());
        }
        final int _tmp_1;
        // deleted is stored as 1 or 0.
        _tmp_1 = object.getDeleted() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (object.getChecksum() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, object.getChecksum());
        }
      }
    };
    this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // A null channelCategory binds NULL, and `channelCategory` = NULL is never true in SQL, so
        // such an object matches no row and nothing is deleted.
        return "DELETE FROM `Comment` WHERE `id` = ? AND `articleId` = ? AND `channelId` = ? AND `channelCategory` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
        final Comment2 object = (Comment2) entity;
        statement.bindLong(1, object.getId());
        statement.bindLong(2, object.getArticleId());
        statement.bindLong(3, object.getChannelId());
        if (object.getChannelCategory() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, object.getChannelCategory());
        }
      }
    };
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Parameters 1 to 11 set the new values and 12 to 15 repeat id, articleId, channelId and
        // channelCategory for the WHERE clause, so the row is found by the object's own current
        // key values.
        return "UPDATE OR ABORT `Comment` SET `articleId` = ?,`channelId` = ?,`channelCategory` = ?,`id` = ?,`parent_id` = ?,`cdate` = ?,`text` = ?,`uid` = ?,`author` = ?,`deleted` = ?,`checksum` = ? WHERE `id` = ? AND `articleId` = ? AND `channelId` = ? AND `channelCategory` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
        final Comment2 object = (Comment2) entity;
        statement.bindLong(1, object.getArticleId());
        statement.bindLong(2, object.getChannelId());
        if (object.getChannelCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, object.getChannelCategory());
        }
        statement.bindLong(4, object.getId());
        if (object.getParent_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, object.getParent_id());
        }
        final String _tmp;
        _tmp = DateConverter.formatDate(object.getCdate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (object.getText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, object.getText());
        }
        if (object.getUid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, object.getUid());
        }
        if (object.getAuthor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, object.getAuthor());
        }
        final int _tmp_1;
        _tmp_1 = object.getDeleted() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (object.getChecksum() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, object.getChecksum());
        }
        // WHERE bindings start here at index 12, after the eleven SET values.
        statement.bindLong(12, object.getId());
        statement.bindLong(13, object.getArticleId());
        statement.bindLong(14, object.getChannelId());
        if (object.getChannelCategory() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, object.getChannelCategory());
        }
      }
    };
    this.deleteStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes the comment with the given id plus every row whose parent_id equals it; replies
        // to those replies stay. channelCategory is not part of this filter.
        final String _query = "DELETE FROM comment WHERE articleId=? AND channelId=? AND (id=? OR parent_id=?)";
        return _query;
      }
    };
  }

  /**
   * Adds to each list in map the Profile rows whose uid equals its key, in cursor order; keys with
   * no matching row keep their list unchanged, and nothing is returned.
   */
  public final void loadProfiles(final androidx.collection.ArrayMap<String, ArrayList<ContactProfile>> map) {
    final Set<String> __mapKeySet = map.keySet();
    // An empty map returns before any SQL is built, so no query with an empty IN () list is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in chunks of 999 to stay within SQLite's bound-argument limit.
    if (map.size() > 999) {
      // For 2500 keys the loop calls this method with 999, then 999, then the remaining 502 keys.
      // Each chunk holds the same list objects as map, so rows found for a chunk land in the
      // caller's lists.
      androidx.collection.ArrayMap<String, ArrayList<ContactProfile>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<ContactProfile>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadProfiles(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<ContactProfile>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; it is skipped when the size is an exact multiple of 999.
      if (_tmpIndex > 0) {
        loadProfiles(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `uid`,`fullName`,`firstName`,`middleName`,`lastName`,`prefix`,`jobTitle`,`company`,`department`,`picture`,`phone`,`email`,`sort`,`sortInitial`,`content`,`lastUpdated` FROM `Profile` WHERE `uid` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, so 3 keys give IN (?,?,?).
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order starting at index 1, matching the placeholders just
    // appended.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = w.b.k.o.j0(_cursor, "uid");
      // If the uid column is reported as -1, the finally block still closes the cursor and no list
      // is changed.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = w.b.k.o.j0(_cursor, "uid");
      final int _cursorIndexOfFullName = w.b.k.o.j0(_cursor, "fullName");
      final int _cursorIndexOfFirstName = w.b.k.o.j0(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = w.b.k.o.j0(_cursor, "middleName");
      final int _cursorIndexOfLastName = w.b.k.o.j0(_cursor, "lastName");
      final int _cursorIndexOfPrefix = w.b.k.o.j0(_cursor, "prefix");
      final int _cursorIndexOfJobTitle = w.b.k.o.j0(_cursor, "jobTitle");
      final int _cursorIndexOfCompany = w.b.k.o.j0(_cursor, "company");
      final int _cursorIndexOfDepartment = w.b.k.o.j0(_cursor, "department");
      final int _cursorIndexOfPicture = w.b.k.o.j0(_cursor, "picture");
      final int _cursorIndexOfPhone = w.b.k.o.j0(_cursor, "phone");
      final int _cursorIndexOfEmail = w.b.k.o.j0(_cursor, "email");
      final int _cursorIndexOfSort = w.b.k.o.j0(_cursor, "sort");
      final int _cursorIndexOfSortInitial = w.b.k.o.j0(_cursor, "sortInitial");
      final int _cursorIndexOfContent = w.b.k.o.j0(_cursor, "content");
      final int _cursorIndexOfLastUpdated = w.b.k.o.j0(_cursor, "lastUpdated");
      while (_cursor.moveToNext()) {
        // Rows with a NULL uid or with a uid absent from the map are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // A uid that appears in several rows adds several profiles to the same list.
          final ArrayList<ContactProfile> _tmpRelation = map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpUid;
            // A column reported as -1 yields null for its field instead of a read.
            if (_cursorIndexOfUid == -1) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpFullName;
            if (_cursorIndexOfFullName == -1) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpFirstName;
            if (_cursorIndexOfFirstName == -1) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (_cursorIndexOfMiddleName == -1) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (_cursorIndexOfLastName == -1) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpPrefix;
            if (_cursorIndexOfPrefix == -1) {
              _tmpPrefix = null;
            } else {
              _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            }
            final String _tmpJobTitle;
            if (_cursorIndexOfJobTitle == -1) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            final String _tmpCompany;
            if (_cursorIndexOfCompany == -1) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            final String _tmpDepartment;
            if (_cursorIndexOfDepartment == -1) {
              _tmpDepartment = null;
            } else {
              _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
            }
            final String _tmpPicture;
            if (_cursorIndexOfPicture == -1) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final String _tmpPhone;
            if (_cursorIndexOfPhone == -1) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpEmail;
            if (_cursorIndexOfEmail == -1) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Integer _tmpSort;
            // Numeric fields also become null when the stored value is NULL, so they are never
            // read as 0.
            if (_cursorIndexOfSort == -1 || _cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpSortInitial;
            if (_cursorIndexOfSortInitial == -1 || _cursor.isNull(_cursorIndexOfSortInitial)) {
              _tmpSortInitial = null;
            } else {
              _tmpSortInitial = _cursor.getInt(_cursorIndexOfSortInitial);
            }
            final String _tmpContent;
            if (_cursorIndexOfContent == -1) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Long _tmpLastUpdated;
            if (_cursorIndexOfLastUpdated == -1 || _cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final ContactProfile _item = new ContactProfile(_tmpUid,_tmpFullName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpPrefix,_tmpJobTitle,_tmpCompany,_tmpDepartment,_tmpPicture,_tmpPhone,_tmpEmail,_tmpSort,_tmpSortInitial,_tmpContent,_tmpLastUpdated);
            _tmpRelation.add(_item);
          }
        }
      }
    } finally {
      // Runs on normal completion, on the early return and on an exception alike.
      _cursor.close();
    }
  }

  /**
   * Counts the comment itself plus its direct replies within one article, channel and category, so
   * a comment with two replies gives 3 and an unknown id gives 0. It blocks on the calling thread.
   */
  public int countComments(final long commentId, final long articleId, final long channelId,
      final String channelCategory) {
    final String _sql = "SELECT COUNT() FROM comment WHERE articleId=? AND channelId=? AND channelCategory=? AND (id=? OR parent_id=?)";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 3;
    if (channelCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelCategory);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, commentId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, commentId);
    // Throws if the current thread is inside a suspending Room transaction, since this query would
    // block it.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT() yields one row; the 0 fallback covers a cursor that has none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's shared pool, so _statement must not be touched after this.
      _statement.release();
    }
  }

  /**
   * Returns all comments, roots and replies, for one article, channel and category; with no ORDER
   * BY the row order is whatever SQLite gives. LoadCommentsCallable reads the cursor.
   */
  @Override
  public Object loadComments(final long articleId, final long channelId, final String channelCategory,
      final kotlin.coroutines.Continuation<? super java.util.List<Comment2>> $completion) {
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `Comment`.`articleId` AS `articleId`, `Comment`.`channelId` AS `channelId`, `Comment`.`channelCategory` AS `channelCategory`, `Comment`.`id` AS `id`, `Comment`.`parent_id` AS `parent_id`, `Comment`.`cdate` AS `cdate`, `Comment`.`text` AS `text`, `Comment`.`uid` AS `uid`, `Comment`.`author` AS `author`, `Comment`.`deleted` AS `deleted`, `Comment`.`checksum` AS `checksum` FROM comment WHERE articleId=? AND channelId=? AND channelCategory=?", 3);
    _statement.bindLong(1, articleId);
    _statement.bindLong(2, channelId);
    // A null category binds NULL, and channelCategory=NULL matches nothing in SQL, so the list
    // comes back empty.
    if (channelCategory == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, channelCategory);
    }
    // false: this read is not wrapped in a transaction.
    return androidx.room.CoroutinesRoom.execute(database, false, new LoadCommentsCallable(this, _statement), (kotlin.coroutines.Continuation) $completion);
  }

  /**
   * Runs CommentInsertTask inside a transaction and resumes the caller when it finishes.
   */
  @Override
  public Object insertAll(final java.util.List<Comment2> comments, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new CommentInsertTask(this, comments), (kotlin.coroutines.Continuation) $completion);
  }

  /**
   * Runs CommentUpdateTask with the list inside a transaction.
   */
  @Override
  public Object upsert(final java.util.List<Comment2> comments, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new CommentUpdateTask(this, comments), (kotlin.coroutines.Continuation) $completion);
  }

  /**
   * Runs CommentDeleteTask with the list inside a transaction.
   */
  @Override
  public Object deleteByIds(final java.util.List<Comment2> comments, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new CommentDeleteTask(this, comments), (kotlin.coroutines.Continuation) $completion);
  }

  /**
   * Deletes a comment and its direct replies for the given article and channel, in any category.
   */
  @Override
  public Object deleteById(final long commentId, final long articleId, final long channelId,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteStatement.acquire();
        _stmt.bindLong(1, articleId);
        _stmt.bindLong(2, channelId);
        _stmt.bindLong(3, commentId);
        _stmt.bindLong(4, commentId);
        // setTransactionSuccessful must run before endTransaction, or the delete is rolled back.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // The statement goes back to deleteStatement only after the transaction has ended, so a
          // later call can acquire it again.
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Binds a long, then channelId, then channelCategory as arguments 1 to 3. The first value means
   * whatever the SQL's first placeholder is, a comment id in countReplies and an article id
   * elsewhere, so any SQL passed in needs exactly three placeholders in that order.
   */
  private static androidx.room.RoomSQLiteQuery countQuery(final String sql, final long id, final long channelId, final String channelCategory) {
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 3);
    _statement.bindLong(1, id);
    _statement.bindLong(2, channelId);
    if (channelCategory == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, channelCategory);
    }
    return _statement;
  }

  /**
   * LiveData with the number of direct replies to commentId; Room re-runs QueryIntTask whenever
   * the comment table is invalidated.
   */
  @Override
  public androidx.lifecycle.LiveData<Integer> countReplies(final long commentId, final long channelId, final String channelCategory) {
    final androidx.room.RoomSQLiteQuery _statement = countQuery("SELECT COUNT() FROM comment WHERE parent_id=? AND channelId=? AND channelCategory=?", commentId, channelId, channelCategory);
    return database.getInvalidationTracker().createLiveData(new String[]{"comment"}, false, new QueryIntTask(this, _statement));
  }

  /**
   * LiveData with the number of comments that have no parent in one article, channel and category,
   * refreshed when the comment table changes.
   */
  @Override
  public androidx.lifecycle.LiveData<Integer> countRootComments(final long articleId, final long channelId, final String channelCategory) {
    final androidx.room.RoomSQLiteQuery _statement = countQuery("SELECT COUNT() FROM comment WHERE articleId=? AND channelId=? AND channelCategory=? AND parent_id IS NULL", articleId, channelId, channelCategory);
    return database.getInvalidationTracker().createLiveData(new String[]{"comment"}, false, new IntegerQueryCallable(this, _statement));
  }

  /** @Query("SELECT * FROM comment WHERE articleId=:articleId AND channelId=:channelId AND channelCategory=:channelCategory AND parent_id IS NULL ORDER BY cdate DESC"), with the authors' profiles. */
  public androidx.paging.DataSource.Factory<Integer, app.article.model.CommentThread> getRootComments(final long articleId, final long channelId, final String channelCategory) {
    // countQuery binds articleId, channelId and category as 1 to 3, which matches this SQL's
    // placeholder order.
    final androidx.room.RoomSQLiteQuery _statement = countQuery("SELECT * FROM comment WHERE articleId=? AND channelId=? AND channelCategory=? AND parent_id IS NULL ORDER BY cdate DESC", articleId, channelId, channelCategory);
    return new CommentDataSourceFactory(this, _statement);
  }

  /** @Query("SELECT * FROM comment WHERE articleId=:articleId AND channelId=:channelId AND channelCategory=:channelCategory AND (id=:commentId OR parent_id=:commentId) ORDER BY parent_id IS NOT NULL, cdate ASC"): the root comment, then its replies. */
  public androidx.paging.DataSource.Factory<Integer, app.article.model.CommentThread> getReplies(final long commentId, final long articleId, final long channelId, final String channelCategory) {
    // Five arguments, since commentId fills both placeholder 4 and placeholder 5.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM comment WHERE articleId=? AND channelId=? AND channelCategory=? AND (id=? OR parent_id=?) ORDER BY parent_id IS NOT NULL, cdate ASC", 5);
    _statement.bindLong(1, articleId);
    _statement.bindLong(2, channelId);
    if (channelCategory == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, channelCategory);
    }
    _statement.bindLong(4, commentId);
    _statement.bindLong(5, commentId);
    return new CommentDataSourceFactory2(this, _statement);
  }
}
