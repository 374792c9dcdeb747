package app.data.dao;

import y4.n_2;
import y4.r_2;

public final class TokenUpdateQuery extends r_2 {
  public TokenUpdateQuery(final n_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // Placeholder order is access, refresh, key, and updateStatus binds in that order.
    return "UPDATE Token SET access_token = ?, refresh_token = ? WHERE account_key = ?";
  }
}
