package app.data.dao;

import app.offline.dto.LocalGalsaNoDTO;
import compose.support.y_2;
import cz.d_2;
import i20.w0_2;
import io.sentry.g2_2;
import io.sentry.s0_2;
import io.sentry.v3_2;
import y4.n_2;
import y4.p_2;
import yy.o_2;

import java.util.concurrent.Callable;

/**
 * DAO for LocalGalsaNo. Writes go through an INSERT OR REPLACE adapter, so upsert replaces a
 * conflicting row instead of failing.
 */
public final class LocalGalsaNoDaoImpl implements LocalCourseDAO {
  public final n_2 database;

  public final GalsaNoInsertionAdapter insertAdapter;

  public LocalGalsaNoDaoImpl(final n_2 database) {
    this.database = database;
    this.insertAdapter = new GalsaNoInsertionAdapter(database);
  }

  @Override
  public final Object upsert(final LocalGalsaNoDTO localGalsaNo,
      final d_2<? super o_2> $completion) {
    return y_2.n(database, new Callable<o_2>() {
      @Override
      public o_2 call() {
        s0_2 _performance = g2_2.e();
        s0_2 _span = null;
        if (_performance != null) {
          _span = _performance.z("db.sql.room", "com.melroren.qube.data.room.dao.LocalCourseDAO");
        }
        // k() runs in the finally on every exit. n() and the OK status follow only a successful
        // insert.
        database.c();
        try {
          insertAdapter.e(localGalsaNo);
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
  public final w0_2 observeByKey(final String accountKey) {
    final p_2 _statement = p_2.i(1, "SELECT * FROM LocalGalsaNo WHERE account_key = ?");
    int _argIndex = 1;
    // A null accountKey binds NULL, which matches no row in "account_key = ?".
    if (accountKey == null) {
      _statement.h0(_argIndex);
    } else {
      _statement.t(_argIndex, accountKey);
    }
    // The statement is bound here, once, and CourseTicketsQuery receives it already bound.
    return y_2.l(database, new String[] {"LocalGalsaNo"}, new CourseTicketsQuery(this, _statement));
  }
}
