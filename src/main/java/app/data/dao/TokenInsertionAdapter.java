/*
 * Binds a TokenDto's account key, access token and refresh token, in that order, to an insert into
 * the Token table. TokenDaoImpl.upsert drives it through Room's EntityInsertionAdapter.
 */
package app.data.dao;

import app.offline.dto.TokenDto;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class TokenInsertionAdapter extends EntityInsertionAdapter {
  public TokenInsertionAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint conflict fail the statement and throw, where the course-ticket
    // adapter's OR REPLACE would replace the existing row.
    return "INSERT OR ABORT INTO `Token` (`account_key`,`access_token`,`refresh_token`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object value) {
    final TokenDto entity = (TokenDto) value;
    int _argIndex = 1;
    // Each null field binds SQL NULL instead of throwing.
    if (entity.accountKey == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.accountKey);
    }
    _argIndex = 2;
    if (entity.accessToken == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.accessToken);
    }
    _argIndex = 3;
    if (entity.refreshToken == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.refreshToken);
    }
  }
}
