/*
 * Supplies the reusable prepared statement that TokenDaoImpl.deleteById binds with an account key
 * to delete that account's Token rows.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TokenDeleteQuery extends SharedSQLiteStatement {
  public TokenDeleteQuery(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM Token WHERE account_key = ?";
  }
}
