/*
 * Turns a ConsumptionDTO into the eight bound parameters of an INSERT OR ABORT into Consumption.
 * Room's EntityInsertionAdapter compiles createQuery once per acquired statement and calls bind
 * for each entity, so ConsumptionDao2.insert and ConsumptionInsertAllCallable both write through
 * it.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;

import app.storage.MoshiHolder;

import app.offline.dto.ConsumptionDTO;

public final class ConsumptionInsertAdapter extends androidx.room.EntityInsertionAdapter {

    public ConsumptionInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    /**
     * With OR ABORT, a row that breaks a constraint fails the statement with an exception instead
     * of replacing or skipping the existing row.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `Consumption` (`key`,`ticket_key`,`account_key`,`lesson_key`,`lesson_type`,`event_type`,`created_at`,`payload`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Parameter indexes 1 to 8 follow the column list in createQuery, so both must change
     * together. Each null field is bound as SQL NULL, and the cast throws ClassCastException for
     * anything but a ConsumptionDTO.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        ConsumptionDTO consumptionDTO = (ConsumptionDTO) entity;
        if (consumptionDTO.key == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, consumptionDTO.key);
        }
        if (consumptionDTO.ticketKey == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, consumptionDTO.ticketKey);
        }
        if (consumptionDTO.accountKey == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, consumptionDTO.accountKey);
        }
        if (consumptionDTO.lessonKey == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, consumptionDTO.lessonKey);
        }
        if (consumptionDTO.lessonType == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, consumptionDTO.lessonType);
        }
        if (consumptionDTO.eventType == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, consumptionDTO.eventType);
        }
        // createdAt is stored as epoch milliseconds via getTime, which is how findAllByParent
        // rebuilds it with new Date.
        Date date = consumptionDTO.createdAt;
        Long _tmp = date != null ? Long.valueOf(date.getTime()) : null;
        if (_tmp == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, _tmp.longValue());
        }
        // payload is written as JSON text from MoshiHolder.moshi.toJson; a null payload, or a null
        // result from toJson, binds NULL.
        com.google.gson.JsonObject tmpPayload = consumptionDTO.payload;
        String _tmp2 = tmpPayload != null ? MoshiHolder.moshi.toJson(tmpPayload) : null;
        if (_tmp2 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, _tmp2);
        }
    }
}
