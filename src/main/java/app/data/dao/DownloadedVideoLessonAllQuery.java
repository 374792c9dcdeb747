package app.data.dao;

import android.database.Cursor;

import a5.a_2;
import a5.b_2;
import app.convert.ConvertUtils;
import app.offline.dto.DownloadedVideoLessonDTO;
import io.sentry.g2_2;
import io.sentry.s0_2;
import y4.p_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Same mapping as DownloadedVideoLessonList. Which rows come back is decided only by the statement
 * passed in.
 */
public final class DownloadedVideoLessonAllQuery implements Callable<List<DownloadedVideoLessonDTO>> {
  public final p_2 statement;

  public final DownloadedVideoLessonDAO_Impl database;

  public DownloadedVideoLessonAllQuery(final DownloadedVideoLessonDAO_Impl database,
      final p_2 statement) {
    this.database = database;
    this.statement = statement;
  }

  @Override
  public final List<DownloadedVideoLessonDTO> call() {
    // Tracing is optional. A null span holder leaves _span null, and the finally block skips it.
    s0_2 _performance = g2_2.e();
    s0_2 _span = null;
    if (_performance != null) {
      _span = _performance.z("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
    }
    final Cursor _cursor = b_2.a(database.database, this.statement);
    try {
      // Columns are looked up by name once, before the loop, so the SELECT column order does not
      // matter.
      final int _cursorIndexOfKey = a_2.a(_cursor, "key");
      final int _cursorIndexOfTicketKey = a_2.a(_cursor, "ticketKey");
      final int _cursorIndexOfLessonKey = a_2.a(_cursor, "lessonKey");
      final int _cursorIndexOfLessonTitle = a_2.a(_cursor, "lessonTitle");
      final int _cursorIndexOfVideoId = a_2.a(_cursor, "videoId");
      final int _cursorIndexOfDuration = a_2.a(_cursor, "duration");
      final int _cursorIndexOfOriginUrl = a_2.a(_cursor, "originUrl");
      final int _cursorIndexOfLocalPath = a_2.a(_cursor, "localPath");
      final int _cursorIndexOfPlayer = a_2.a(_cursor, "player");
      final int _cursorIndexOfThumbnailUrl = a_2.a(_cursor, "thumbnailUrl");
      final int _cursorIndexOfBytes = a_2.a(_cursor, "bytes");
      final int _cursorIndexOfDownloadedPercentage = a_2.a(_cursor, "downloaded_percentage");
      final int _cursorIndexOfDownloadState = a_2.a(_cursor, "download_state");
      final int _cursorIndexOfAccountKey = a_2.a(_cursor, "account_key");
      final int _cursorIndexOfDownloadExpiredAt = a_2.a(_cursor, "download_expired_at");
      final int _cursorIndexOfPlayedAt = a_2.a(_cursor, "played_at");
      final int _cursorIndexOfConfigurations = a_2.a(_cursor, "configurations");
      // The list is presized from getCount(). No rows gives an empty list, never null.
      final List<DownloadedVideoLessonDTO> _result = new ArrayList<DownloadedVideoLessonDTO>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, in cursor
      // order.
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
        // Numeric columns are read into primitives with no null check, so they never come back as
        // null.
        final long _tmpVideoId;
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
        // A NULL timestamp reaches ConvertUtils.toDate as null rather than 0.
        final Date _tmpDownloadExpiredAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadExpiredAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDownloadExpiredAt);
        }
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
        _tmpConfigurations = ConvertUtils.parseEnumEntries(_tmp_2);
        // Arguments are positional and must keep the DTO constructor order shared with the other
        // DownloadedVideoLesson callables.
        _item = new DownloadedVideoLessonDTO(_tmpKey,_tmpTicketKey,_tmpLessonKey,_tmpLessonTitle,_tmpVideoId,_tmpDuration,_tmpOriginUrl,_tmpLocalPath,_tmpPlayer,_tmpThumbnailUrl,_tmpBytes,_tmpDownloadedPercentage,_tmpDownloadState,_tmpAccountKey,_tmpDownloadExpiredAt,_tmpPlayedAt,_tmpConfigurations);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the span ended on every exit. The statement is kept for later
      // calls.
      _cursor.close();
      if (_span != null) {
        _span.n();
      }
    }
  }

  // Releases the query once this callable is no longer referenced.
  @Override
  public final void finalize() {
    statement.k();
  }
}
