package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import a5.a_2;
import a5.b_2;
import app.offline.dto.TokenDto;
import compose.support.y_2;
import c5.f_2;
import cz.d_2;
import io.sentry.g2_2;
import io.sentry.s0_2;
import io.sentry.v3_2;
import y4.n_2;
import y4.p_2;
import yy.o_2;

import java.util.concurrent.Callable;

/**
 * DAO for the Token table, keyed by account_key.
 */
public final class TokenDaoImpl implements TokenDAO {
  public final n_2 database;

  public final TokenInsertionAdapter insertAdapter;

  public final TokenDeleteQuery deleteQuery;

  public final TokenUpdateQuery updateQuery;

  /**
   * The three statement holders are built once per DAO and share its database.
   */
  public TokenDaoImpl(final n_2 database) {
    this.database = database;
    this.insertAdapter = new TokenInsertionAdapter(database);
    this.deleteQuery = new TokenDeleteQuery(database);
    this.updateQuery = new TokenUpdateQuery(database);
  }

  @Override
  public final Object upsert(final TokenDto token,
      final d_2<? super o_2> $completion) {
    return y_2.n(database, new Callable<o_2>() {
      @Override
      public o_2 call() {
        s0_2 _performance = g2_2.e();
        s0_2 _span = null;
        if (_performance != null) {
          _span = _performance.z("db.sql.room", "com.melroren.qube.data.room.dao.TokenDAO");
        }
        // k() sits in the finally and runs whether or not the insert throws. n() and the OK status
        // are reached only if insertAdapter.e returns normally.
        database.c();
        try {
          // The adapter uses INSERT OR ABORT. A constraint conflict throws here, so n() and the OK
          // status are skipped.
          insertAdapter.e(token);
          database.n();
          if (_span != null) {
            _span.b(v3_2.OK);
          }
          return o_2.a;
        } finally {
          database.k();
          if (_span != null) {
            _span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public final Object deleteById(final String accountKey, final d_2<? super o_2> $completion) {
    return y_2.n(database, new Callable<o_2>() {
      @Override
      public o_2 call() {
        s0_2 _performance = g2_2.e();
        s0_2 _span = null;
        if (_performance != null) {
          _span = _performance.z("db.sql.room", "com.melroren.qube.data.room.dao.TokenDAO");
        }
        // The statement is bound before the try. The outer finally hands it back through
        // deleteQuery.c even when the delete throws.
        final f_2 _stmt = deleteQuery.a();
        int _argIndex = 1;
        // A null accountKey binds SQL NULL. "account_key = NULL" is never true in SQL, so no row
        // is deleted.
        if (accountKey == null) {
          _stmt.h0(_argIndex);
        } else {
          _stmt.t(_argIndex, accountKey);
        }
        try {
          database.c();
          try {
            _stmt.x();
            database.n();
            if (_span != null) {
              _span.b(v3_2.OK);
            }
            return o_2.a;
          } finally {
            database.k();
            if (_span != null) {
              _span.n();
            }
          }
        } finally {
          deleteQuery.c(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public final Object updateStatus(final String accountKey, final String accessToken,
      final String refreshToken, final d_2<? super o_2> $completion) {
    return y_2.n(database, new Callable<o_2>() {
      @Override
      public o_2 call() {
        s0_2 _performance = g2_2.e();
        s0_2 _span = null;
        if (_performance != null) {
          _span = _performance.z("db.sql.room", "com.melroren.qube.data.room.dao.TokenDAO");
        }
        final f_2 _stmt = updateQuery.a();
        // Bind order follows TokenUpdateQuery: 1 access_token, 2 refresh_token, 3 account_key. The
        // key comes last because it sits in the WHERE clause.
        int _argIndex = 1;
        if (accessToken == null) {
          _stmt.h0(_argIndex);
        } else {
          _stmt.t(_argIndex, accessToken);
        }
        _argIndex = 2;
        if (refreshToken == null) {
          _stmt.h0(_argIndex);
        } else {
          _stmt.t(_argIndex, refreshToken);
        }
        _argIndex = 3;
        // A null accountKey binds NULL, which matches no row, so nothing is updated.
        if (accountKey == null) {
          _stmt.h0(_argIndex);
        } else {
          _stmt.t(_argIndex, accountKey);
        }
        try {
          database.c();
          try {
            _stmt.x();
            database.n();
            if (_span != null) {
              _span.b(v3_2.OK);
            }
            return o_2.a;
          } finally {
            database.k();
            if (_span != null) {
              _span.n();
            }
          }
        } finally {
          updateQuery.c(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public final Object findById(final String accountKey,
      final d_2<? super TokenDto> $completion) {
    // The query has a single placeholder, bound at index 1 below before the callable runs.
    final p_2 _statement = p_2.i(1, "SELECT * FROM Token WHERE account_key = ?");
    int _argIndex = 1;
    if (accountKey == null) {
      _statement.h0(_argIndex);
    } else {
      _statement.t(_argIndex, accountKey);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return y_2.m(database, _cancellationSignal, new Callable<TokenDto>() {
      @Override
      public TokenDto call() {
        s0_2 _performance = g2_2.e();
        s0_2 _span = null;
        if (_performance != null) {
          _span = _performance.z("db.sql.room", "com.melroren.qube.data.room.dao.TokenDAO");
        }
        final Cursor _cursor = b_2.a(database, _statement);
        try {
          final int _cursorIndexOfAccountKey = a_2.a(_cursor, "account_key");
          final int _cursorIndexOfAccessToken = a_2.a(_cursor, "access_token");
          final int _cursorIndexOfRefreshToken = a_2.a(_cursor, "refresh_token");
          final TokenDto _result;
          // Only the first matching row is mapped. No match gives null.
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
            _span.n();
          }
          // This one-shot query releases its statement in the same finally, after the cursor is
          // closed and the span ended.
          _statement.k();
        }
      }
    }, $completion);
  }
}
