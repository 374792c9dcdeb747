package app.data.dao;

import java.util.Date;

import app.storage.MoshiHolder;

import app.offline.dto.ConsumptionDTO;

/**
 * Binds one ConsumptionDTO to an eight-column insert. It is used both for single inserts and, with
 * one shared statement, for batch inserts.
 */
public final class ConsumptionInsertAdapter extends y4.g_2 {

    public ConsumptionInsertAdapter(y4.n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR ABORT: a row that breaks a table constraint fails this statement and backs out its
        // changes, and the caller sees the error.
        return "INSERT OR ABORT INTO `Consumption` (`key`,`ticket_key`,`account_key`,`lesson_key`,`lesson_type`,`event_type`,`created_at`,`payload`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(c5.f_2 supportSQLiteStatement, Object entity) {
        ConsumptionDTO consumptionDTO = (ConsumptionDTO) entity;
        if (consumptionDTO.key == null) {
            supportSQLiteStatement.h0(1);
        } else {
            supportSQLiteStatement.t(1, consumptionDTO.key);
        }
        if (consumptionDTO.ticketKey == null) {
            supportSQLiteStatement.h0(2);
        } else {
            supportSQLiteStatement.t(2, consumptionDTO.ticketKey);
        }
        if (consumptionDTO.accountKey == null) {
            supportSQLiteStatement.h0(3);
        } else {
            supportSQLiteStatement.t(3, consumptionDTO.accountKey);
        }
        if (consumptionDTO.lessonKey == null) {
            supportSQLiteStatement.h0(4);
        } else {
            supportSQLiteStatement.t(4, consumptionDTO.lessonKey);
        }
        if (consumptionDTO.lessonType == null) {
            supportSQLiteStatement.h0(5);
        } else {
            supportSQLiteStatement.t(5, consumptionDTO.lessonType);
        }
        if (consumptionDTO.eventType == null) {
            supportSQLiteStatement.h0(6);
        } else {
            supportSQLiteStatement.t(6, consumptionDTO.eventType);
        }
        Date date = consumptionDTO.createdAt;
        // Dates are stored as epoch milliseconds from getTime(). For example, a Date of 1500 ms is
        // stored as 1500, and findAllByParent reads it back as new Date(1500).
        Long _tmp = date != null ? Long.valueOf(date.getTime()) : null;
        if (_tmp == null) {
            supportSQLiteStatement.h0(7);
        } else {
            supportSQLiteStatement.M(7, _tmp.longValue());
        }
        ge.r_2 tmpPayload = consumptionDTO.payload;
        // The payload is stored as serialized text; a null payload becomes SQL NULL, not a
        // serialized null.
        String _tmp2 = tmpPayload != null ? MoshiHolder.moshi.i(tmpPayload) : null;
        if (_tmp2 == null) {
            supportSQLiteStatement.h0(8);
        } else {
            supportSQLiteStatement.t(8, _tmp2);
        }
    }
}
