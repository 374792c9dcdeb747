package app.data.dao;

import app.offline.dto.TokenDto;
import c5.f_2;
import y4.g_2;
import y4.n_2;

public final class TokenInsertionAdapter extends g_2 {
  public TokenInsertionAdapter(final n_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // OR ABORT makes a constraint conflict fail this statement and keeps the existing row, unlike
    // the OR REPLACE used for LocalGalsaNo.
    return "INSERT OR ABORT INTO `Token` (`account_key`,`access_token`,`refresh_token`) VALUES (?,?,?)";
  }

  @Override
  public final void d(final f_2 statement, final Object value) {
    final TokenDto entity = (TokenDto) value;
    // Indices 1 to 3 follow the column list in b(). Null fields bind SQL NULL.
    int _argIndex = 1;
    if (entity.accountKey == null) {
      statement.h0(_argIndex);
    } else {
      statement.t(_argIndex, entity.accountKey);
    }
    _argIndex = 2;
    if (entity.accessToken == null) {
      statement.h0(_argIndex);
    } else {
      statement.t(_argIndex, entity.accessToken);
    }
    _argIndex = 3;
    if (entity.refreshToken == null) {
      statement.h0(_argIndex);
    } else {
      statement.t(_argIndex, entity.refreshToken);
    }
  }
}
