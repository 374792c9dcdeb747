/*
 * Implements VideoDao for course tickets stored in the LocalGalsaNo table. upsert writes one
 * ticket through CourseTicketInsertionAdapter inside a transaction. observeByKey returns a Flow
 * built from a query of the rows for one account key. Both use the RoomDatabase passed in, and the
 * adapter built from it is shared by every upsert call.
 */
package app.data.dao;

import app.offline.dto.LocalCourseTicketDTO;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import io.sentry.Sentry;
import io.sentry.ISpan;
import io.sentry.SpanStatus;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class LocalCourseTicketDaoImpl implements VideoDao {
  public final RoomDatabase database;

  public final CourseTicketInsertionAdapter insertAdapter;

  public LocalCourseTicketDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new CourseTicketInsertionAdapter(database);
  }

  @Override
  public final Object upsert(final LocalCourseTicketDTO localCourseTicket,
      final Continuation<? super Unit> $completion) {
    // true makes CoroutinesRoom run the callable in a transaction context while the caller
    // suspends. The explicit begin, success and end calls below still wrap the insert.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        ISpan _performance = Sentry.getSpan();
        ISpan _span = null;
        if (_performance != null) {
          _span = _performance.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalCourseDAO");
        }
        database.beginTransaction();
        try {
          insertAdapter.insert(localCourseTicket);
          // This line is reached only if insert returns, so an exception skips it and
          // endTransaction rolls the write back.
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
  public final Flow observeByKey(final String accountKey) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalGalsaNo WHERE account_key = ?", 1);
    int _argIndex = 1;
    // A null key binds NULL. Because account_key = NULL is never true in SQL, that query then
    // matches no rows.
    if (accountKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountKey);
    }
    // The table list tells Room to rerun the query whenever LocalGalsaNo changes, so the flow
    // emits again after each upsert.
    return CoroutinesRoom.createFlow(database, false, new String[] {"LocalGalsaNo"}, new CourseTicketsQuery(this, _statement));
  }
}
