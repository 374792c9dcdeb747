package app.data.dao;

import y4.n_2;
import y4.r_2;

public final class TokenDeleteQuery extends r_2 {
  public TokenDeleteQuery(final n_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // One placeholder, bound to accountKey at index 1 by deleteById.
    return "DELETE FROM Token WHERE account_key = ?";
  }
}
