/*
 * Stores and reads per-account rows in the Token table for the QuizDao interface. The writes
 * upsert, deleteById and updateStatus each run as a suspending Room call with inTransaction set.
 * Each wraps its statement in an explicit transaction and a Sentry child span, and marks the span
 * OK only after the transaction is flagged successful. Delete and update borrow a shared prepared
 * statement that is released in a finally block after use. findById acquires its own
 * RoomSQLiteQuery and releases it once the cursor is read.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.offline.dto.TokenDto;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import io.sentry.Sentry;
import io.sentry.ISpan;
import io.sentry.SpanStatus;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class TokenDaoImpl implements QuizDao {
  public final RoomDatabase database;

  public final TokenInsertionAdapter insertAdapter;

  public final TokenDeleteQuery deleteQuery;

  public final TokenUpdateQuery updateQuery;

  public TokenDaoImpl(final RoomDatabase database) {
    this.database = database;
    // These three helpers are built once and reused by every call, each keeping the SQL from its
    // createQuery.
    this.insertAdapter = new TokenInsertionAdapter(database);
    this.deleteQuery = new TokenDeleteQuery(database);
    this.updateQuery = new TokenUpdateQuery(database);
  }

  @Override
  public final Object upsert(final TokenDto token,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        ISpan _performance = Sentry.getSpan();
        ISpan _span = null;
        if (_performance != null) {
          _span = _performance.startChild("db.sql.room", "com.melroren.qube.data.room.dao.TokenDAO");
        }
        database.beginTransaction();
        try {
          // TokenInsertionAdapter uses INSERT OR ABORT, so a conflicting row makes insert throw.
          // setTransactionSuccessful is then skipped and endTransaction rolls back.
          insertAdapter.insert(token);
          database.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public final Object deleteById(final String accountKey, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        ISpan _performance = Sentry.getSpan();
        ISpan _span = null;
        if (_performance != null) {
          _span = _performance.startChild("db.sql.room", "com.melroren.qube.data.room.dao.TokenDAO");
        }
        // The statement is acquired and bound before the try. The outer finally releases it after
        // the transaction has ended, whether or not the delete succeeded.
        final SupportSQLiteStatement _stmt = deleteQuery.acquire();
        int _argIndex = 1;
        // A null key binds NULL, which matches no row, so nothing is deleted.
        if (accountKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountKey);
        }
        try {
          database.beginTransaction();
          try {
            // The affected row count returned here is discarded, so deleting an account that has
            // no row still completes normally.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        } finally {
          deleteQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public final Object updateStatus(final String accountKey, final String accessToken,
      final String refreshToken, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        ISpan _performance = Sentry.getSpan();
        ISpan _span = null;
        if (_performance != null) {
          _span = _performance.startChild("db.sql.room", "com.melroren.qube.data.room.dao.TokenDAO");
        }
        final SupportSQLiteStatement _stmt = updateQuery.acquire();
        // Indices follow the placeholders of TokenUpdateQuery: 1 is access_token, 2 is
        // refresh_token and 3 is account_key in the WHERE clause. For example, updateStatus with
        // k, a and r sets access_token to a and refresh_token to r on the row whose key is k.
        int _argIndex = 1;
        if (accessToken == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accessToken);
        }
        _argIndex = 2;
        if (refreshToken == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, refreshToken);
        }
        _argIndex = 3;
        if (accountKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountKey);
        }
        try {
          database.beginTransaction();
          try {
            // Null token arguments write NULL into those columns. No row changes when the key
            // matches nothing.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        } finally {
          updateQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public final Object findById(final String accountKey,
      final Continuation<? super TokenDto> $completion) {
    // The query is acquired and bound outside the callable and released in its finally block, so
    // it serves exactly one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Token WHERE account_key = ?", 1);
    int _argIndex = 1;
    if (accountKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountKey);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false runs the read without a transaction. The cancellation signal is handed to
    // CoroutinesRoom.execute for use when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<TokenDto>() {
      @Override
      public TokenDto call() {
        ISpan _performance = Sentry.getSpan();
        ISpan _span = null;
        if (_performance != null) {
          _span = _performance.startChild("db.sql.room", "com.melroren.qube.data.room.dao.TokenDAO");
        }
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_key");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
          final TokenDto _result;
          // Only the first matching row is read, and no match returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpAccountKey;
            if (_cursor.isNull(_cursorIndexOfAccountKey)) {
              _tmpAccountKey = null;
            } else {
              _tmpAccountKey = _cursor.getString(_cursorIndexOfAccountKey);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            _result = new TokenDto(_tmpAccountKey,_tmpAccessToken,_tmpRefreshToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          // Released after the cursor closes, so the pooled query is handed back only once its
          // results have been read.
          _statement.release();
        }
      }
    }, $completion);
  }
}
