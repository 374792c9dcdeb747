/*
 * Executes a bound Room query and collects every row as a DownloadedVideoLessonDTO, using the same
 * column mapping as DownloadedVideoLessonAllQuery. call resolves column positions once and reads
 * each row field by field. It converts the two timestamp columns with ConvertUtils.toDate and the
 * configurations text with ConvertUtils.parseEnumEntries, then builds one DTO per row. When Sentry
 * has an active span, a child span records how long the query takes. The statement is reused
 * across calls and released from finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.convert.ConvertUtils;
import app.offline.dto.DownloadedVideoLessonDTO;
import io.sentry.Sentry;
import io.sentry.ISpan;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Each call reruns the stored query and builds a fresh list. The statement is neither rebound nor
 * released there.
 */
public final class DownloadedVideoLessonList implements Callable<List<DownloadedVideoLessonDTO>> {
  public final RoomSQLiteQuery statement;

  /**
   * Only its database field, the RoomDatabase to query, is read.
   */
  public final DownloadedVideoLessonDao database;

  public DownloadedVideoLessonList(final DownloadedVideoLessonDao database,
      final RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }

  @Override
  public final List<DownloadedVideoLessonDTO> call() {
    // A child span is started only when Sentry reports an active span. Otherwise _span stays null
    // and both later span calls are skipped.
    ISpan _performance = Sentry.getSpan();
    ISpan _span = null;
    if (_performance != null) {
      _span = _performance.startChild("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
    }
    // The cursor comes back uncopied and without a cancellation signal, so it stays open on the
    // database until the finally block closes it.
    final Cursor _cursor = DBUtil.query(database.database, this.statement, false, null);
    try {
      // Column positions are resolved by name once per call, so the loop reads by index. A result
      // missing any of these seventeen names throws here, before any DTO is built.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTicketKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketKey");
      final int _cursorIndexOfLessonKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonKey");
      final int _cursorIndexOfLessonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonTitle");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "player");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
      final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_percentage");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_key");
      final int _cursorIndexOfDownloadExpiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "download_expired_at");
      final int _cursorIndexOfPlayedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "played_at");
      final int _cursorIndexOfConfigurations = CursorUtil.getColumnIndexOrThrow(_cursor, "configurations");
      // The list is pre-sized from getCount. When the query matches nothing, the caller receives
      // an empty list, not null.
      final List<DownloadedVideoLessonDTO> _result = new ArrayList<DownloadedVideoLessonDTO>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and tests. Rows are
      // added in the order the query returns them.
      while (_cursor.moveToNext()) {
        final DownloadedVideoLessonDTO _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTicketKey;
        if (_cursor.isNull(_cursorIndexOfTicketKey)) {
          _tmpTicketKey = null;
        } else {
          _tmpTicketKey = _cursor.getString(_cursorIndexOfTicketKey);
        }
        final String _tmpLessonKey;
        if (_cursor.isNull(_cursorIndexOfLessonKey)) {
          _tmpLessonKey = null;
        } else {
          _tmpLessonKey = _cursor.getString(_cursorIndexOfLessonKey);
        }
        final String _tmpLessonTitle;
        if (_cursor.isNull(_cursorIndexOfLessonTitle)) {
          _tmpLessonTitle = null;
        } else {
          _tmpLessonTitle = _cursor.getString(_cursorIndexOfLessonTitle);
        }
        final long _tmpVideoId;
        // These long columns are read directly without an isNull check, so the DTO always receives
        // a primitive for them.
        _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpOriginUrl;
        if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
          _tmpOriginUrl = null;
        } else {
          _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpPlayer;
        if (_cursor.isNull(_cursorIndexOfPlayer)) {
          _tmpPlayer = null;
        } else {
          _tmpPlayer = _cursor.getString(_cursorIndexOfPlayer);
        }
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final long _tmpBytes;
        _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
        final float _tmpDownloadedPercentage;
        // The percentage is read as a float and passed on as stored; nothing here clamps it to a
        // range.
        _tmpDownloadedPercentage = _cursor.getFloat(_cursorIndexOfDownloadedPercentage);
        final String _tmpDownloadState;
        if (_cursor.isNull(_cursorIndexOfDownloadState)) {
          _tmpDownloadState = null;
        } else {
          _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
        }
        final String _tmpAccountKey;
        if (_cursor.isNull(_cursorIndexOfAccountKey)) {
          _tmpAccountKey = null;
        } else {
          _tmpAccountKey = _cursor.getString(_cursorIndexOfAccountKey);
        }
        final Date _tmpDownloadExpiredAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadExpiredAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDownloadExpiredAt);
        }
        // The value is stored as epoch milliseconds. A NULL column reaches ConvertUtils.toDate as
        // a null Long.
        _tmpDownloadExpiredAt = ConvertUtils.toDate(_tmp);
        final Date _tmpPlayedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPlayedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfPlayedAt);
        }
        _tmpPlayedAt = ConvertUtils.toDate(_tmp_1);
        final Map _tmpConfigurations;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfConfigurations)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfConfigurations);
        }
        // The configurations text, or null, is turned into the DTO's Map by
        // ConvertUtils.parseEnumEntries.
        _tmpConfigurations = ConvertUtils.parseEnumEntries(_tmp_2);
        // The seventeen values are passed by position, so their order must match the DTO
        // constructor exactly.
        _item = new DownloadedVideoLessonDTO(_tmpKey,_tmpTicketKey,_tmpLessonKey,_tmpLessonTitle,_tmpVideoId,_tmpDuration,_tmpOriginUrl,_tmpLocalPath,_tmpPlayer,_tmpThumbnailUrl,_tmpBytes,_tmpDownloadedPercentage,_tmpDownloadState,_tmpAccountKey,_tmpDownloadExpiredAt,_tmpPlayedAt,_tmpConfigurations);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs after the return value is computed or after an exception. It closes the cursor first
      // and then finishes the span.
      _cursor.close();
      if (_span != null) {
        _span.finish();
      }
    }
  }

  // Releases the query once this callable is no longer referenced.
  @Override
  public final void finalize() {
    // This is the class's only release of the query, since call keeps it for reuse.
    statement.release();
  }
}
