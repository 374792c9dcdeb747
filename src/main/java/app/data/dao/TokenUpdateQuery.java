/*
 * Provides the reusable UPDATE that TokenDaoImpl.updateStatus binds with the new access and
 * refresh tokens and the account key that selects the rows.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TokenUpdateQuery extends SharedSQLiteStatement {
  public TokenUpdateQuery(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE Token SET access_token = ?, refresh_token = ? WHERE account_key = ?";
  }
}
