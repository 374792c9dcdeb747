/*
 * Maps a LocalCourseTicketDTO onto the eight placeholders of an insert into the LocalGalsaNo
 * table. Room's EntityInsertionAdapter takes the SQL from createQuery and calls bind once for each
 * entity it inserts; LocalCourseTicketDaoImpl.upsert drives it this way. Nullable strings and
 * dates become SQL NULL, dates are stored as epoch milliseconds, and the child key list is stored
 * as JSON text.
 */
package app.data.dao;

import app.offline.dto.LocalCourseTicketDTO;
import app.storage.MoshiHolder;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.Date;
import java.util.List;

public final class CourseTicketInsertionAdapter extends EntityInsertionAdapter {
  public CourseTicketInsertionAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE deletes and replaces a row that collides on a uniqueness constraint, where a
    // plain insert would fail. The column order here fixes the indices bind uses, from 1 for
    // course_ticket_key to 8 for account_key.
    return "INSERT OR REPLACE INTO `LocalGalsaNo` (`course_ticket_key`,`course_title`,`course_thumbnail`,`start`,`end`,`status`,`child_klass_ticket_keys`,`account_key`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object value) {
    final LocalCourseTicketDTO entity = (LocalCourseTicketDTO) value;
    int _argIndex = 1;
    if (entity.courseTicketKey == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.courseTicketKey);
    }
    _argIndex = 2;
    if (entity.title == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.title);
    }
    _argIndex = 3;
    if (entity.courseThumbnail == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.courseThumbnail);
    }
    _argIndex = 4;
    final Long _tmp;
    // Dates are stored as Date.getTime() milliseconds, so a start of new Date(1000) binds 1000,
    // and a null date binds NULL.
    final Date _tmp_1 = entity.start;
    if (_tmp_1 != null) {
      _tmp = _tmp_1.getTime();
    } else {
      _tmp = null;
    }
    if (_tmp == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 5;
    final Long _tmp_2;
    final Date _tmp_3 = entity.end;
    if (_tmp_3 != null) {
      _tmp_2 = _tmp_3.getTime();
    } else {
      _tmp_2 = null;
    }
    if (_tmp_2 == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 6;
    if (entity.status == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.status);
    }
    _argIndex = 7;
    String _list;
    final List<String> _tmp_4 = entity.childKlassTicketKeys;
    // Unlike the other columns, a null childKlassTicketKeys throws here instead of binding NULL.
    Intrinsics.checkNotNullParameter(_tmp_4, "value");
    // The list is written as a JSON array string, so a list holding a and b binds the text
    // ["a","b"].
    _list = MoshiHolder.moshi.toJson(_tmp_4);
    Intrinsics.checkNotNullExpressionValue(_list, "toJson(...)");
    statement.bindString(_argIndex, _list);
    _argIndex = 8;
    if (entity.accountKey == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.accountKey);
    }
  }
}
