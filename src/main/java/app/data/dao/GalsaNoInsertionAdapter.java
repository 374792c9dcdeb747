package app.data.dao;

import app.offline.dto.LocalGalsaNoDTO;
import app.storage.MoshiHolder;
import c5.f_2;
import mz.k_2;
import y4.g_2;
import y4.n_2;

import java.util.Date;
import java.util.List;

public final class GalsaNoInsertionAdapter extends g_2 {
  public GalsaNoInsertionAdapter(final n_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // OR REPLACE removes a row that conflicts on a uniqueness constraint and inserts this one, so
    // repeated upserts with the same key do not throw.
    return "INSERT OR REPLACE INTO `LocalGalsaNo` (`course_ticket_key`,`course_title`,`course_thumbnail`,`start`,`end`,`status`,`child_klass_ticket_keys`,`account_key`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void d(final f_2 statement, final Object value) {
    final LocalGalsaNoDTO entity = (LocalGalsaNoDTO) value;
    // Indices 1 to 8 must follow the column list in b().
    int _argIndex = 1;
    if (entity.galsaNoKey == null) {
      statement.h0(_argIndex);
    } else {
      statement.t(_argIndex, entity.galsaNoKey);
    }
    _argIndex = 2;
    if (entity.title == null) {
      statement.h0(_argIndex);
    } else {
      statement.t(_argIndex, entity.title);
    }
    _argIndex = 3;
    if (entity.courseThumbnail == null) {
      statement.h0(_argIndex);
    } else {
      statement.t(_argIndex, entity.courseThumbnail);
    }
    _argIndex = 4;
    final Long _tmp;
    // A Date is stored as its getTime() value, for example one second after the epoch becomes
    // 1000. A null Date binds NULL.
    final Date _tmp_1 = entity.start;
    if (_tmp_1 != null) {
      _tmp = _tmp_1.getTime();
    } else {
      _tmp = null;
    }
    if (_tmp == null) {
      statement.h0(_argIndex);
    } else {
      statement.M(_argIndex, _tmp);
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
      statement.h0(_argIndex);
    } else {
      statement.M(_argIndex, _tmp_2);
    }
    _argIndex = 6;
    if (entity.status == null) {
      statement.h0(_argIndex);
    } else {
      statement.t(_argIndex, entity.status);
    }
    _argIndex = 7;
    // The key list is always serialized to JSON text with MoshiHolder.moshi. Unlike the other
    // columns, there is no branch that binds NULL.
    String _list;
    final List<String> _tmp_4 = entity.childKlassTicketKeys;
    k_2.g(_tmp_4, "value");
    _list = MoshiHolder.moshi.j(_tmp_4);
    k_2.f(_list, "toJson(...)");
    statement.t(_argIndex, _list);
    _argIndex = 8;
    if (entity.accountKey == null) {
      statement.h0(_argIndex);
    } else {
      statement.t(_argIndex, entity.accountKey);
    }
  }
}
