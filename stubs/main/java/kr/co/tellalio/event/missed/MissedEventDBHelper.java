// Stand-in for the bundled player library's missing class MissedEventDBHelper.
package kr.co.tellalio.event.missed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import kr.co.tellalio.event.missed.result.ResultMissedEvent;

/**
 * The app events that failed to send, kept until MissedAppEventController sends them again.
 */
public class MissedEventDBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "missed_event";

    public MissedEventDBHelper(Context context) {
        super(context, "starplayer_missed_event.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, eventid TEXT NOT NULL, params TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void insert(String eventid, String params) {
        ContentValues values = new ContentValues();
        values.put("eventid", eventid);
        values.put("params", params);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public List<ResultMissedEvent> selectAll() {
        List<ResultMissedEvent> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"id", "eventid", "params"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new ResultMissedEvent(c.getInt(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    public void delete(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }
}
