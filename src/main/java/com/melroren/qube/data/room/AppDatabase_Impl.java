/*
 * Implements the app's Room database over ten SQLite tables at schema version 5. createOpenHelper
 * wraps a RoomOpenHelper delegate: createAllTables builds the tables on first creation,
 * onValidateSchema checks each table's layout against the expected one on open, onOpen records the
 * connection and starts change tracking, and dropAllTables serves destructive migration. The
 * identity hash stored in room_master_table during creation is the same string handed to
 * RoomOpenHelper, which Room compares on later opens. The same ten table names are repeated in
 * createAllTables, dropAllTables, clearAllTables and createInvalidationTracker, so the four lists
 * have to stay in step. Each DAO getter builds its object at most once, caching it in a volatile
 * field under a lock on this database.
 */
package com.melroren.qube.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.ConsumptionDao;
import app.data.dao.ConsumptionDao2;
import app.data.dao.ClassDao;
import app.data.dao.ChapterDaoImpl;
import app.data.dao.ContentDao;
import app.data.dao.DownloadedVideoLessonDao;
import app.data.dao.KlassTicketDaoImpl;
import app.data.dao.LocalCourseTicketDaoImpl;
import app.data.dao.LocalChapterDao;
import app.data.dao.LocalPackageDaoImpl;
import app.data.dao.LocalPackageKlassOrderDao;
import app.data.dao.ProfileDao;
import app.data.dao.ProgressDao;
import app.data.dao.QuizDao;
import app.data.dao.SessionDao;
import app.data.dao.SubjectDao;
import app.data.dao.TenantDao;
import app.data.dao.TokenDaoImpl;
import app.data.dao.VideoDao;
import app.data.dao.AccountDaoImpl;

/**
 * Silences unchecked and deprecation warnings raised by the Room and SQLite helper APIs used in
 * this class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Stays null until getLyricsDao first runs. Volatile so that a DAO assigned inside that getter's
  // synchronized block is seen fully built by threads taking the unlocked fast path.
  public volatile TokenDaoImpl _tokenDao;

  // Cached by getAlbumDao, which returns it as a ProgressDao; null until first requested.
  public volatile AccountDaoImpl _accountDao;

  // Cached by getFavoriteDao, which returns it as a ConsumptionDao; null until first requested.
  public volatile TenantDao _tenantDao;

  // Cached by getArtistDao, which returns it as a ClassDao; null until first requested.
  public volatile ConsumptionDao2 _consumptionDao;

  // Cached by getQueueDao, which returns it as a ContentDao; null until first requested.
  public volatile LocalPackageDaoImpl _localPackageDao;

  // Cached by getTrackDao, which returns it as a SubjectDao; null until first requested.
  public volatile KlassTicketDaoImpl _klassTicketDao;

  // Cached by getGenreDao, which returns it as a LocalChapterDao; null until first requested.
  public volatile ChapterDaoImpl _localKlassChapterDao;

  // Cached by getHistoryDao, which returns it as a ProfileDao; null until first requested.
  public volatile LocalPackageKlassOrderDao _localPackageKlassTicketOrderDao;

  // Cached by getSongDao, which returns it as a SessionDao; null until first requested.
  public volatile DownloadedVideoLessonDao _downloadedVideoLessonDao;

  // Cached by getPlaylistDao, which returns it as a VideoDao; null until first requested.
  public volatile LocalCourseTicketDaoImpl _localCourseTicketDao;

  // Builds the helper that opens the database file. It packs the schema callbacks below into a
  // RoomOpenHelper, then asks the configured factory for a concrete SupportSQLiteOpenHelper.
  // RoomDatabase calls this while initialising, before any DAO runs a query.
  @NonNull
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 5 is the schema version. When an existing file holds an older version, RoomOpenHelper
    // applies migrations from the configuration. If destructive fallback is allowed and no
    // migration path exists, it calls dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      // Runs only when the database file is new. IF NOT EXISTS keeps a repeat run from failing on
      // tables that are already there.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Keyed by account_key, so each account holds at most one token row; writing a second
        // token for the same account needs a replace or update.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Token` (`account_key` TEXT NOT NULL, `access_token` TEXT NOT NULL, `refresh_token` TEXT NOT NULL, PRIMARY KEY(`account_key`))");
        // is_main is stored as INTEGER NOT NULL; every column here is NOT NULL, which validation
        // checks with the true flags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`key` TEXT NOT NULL, `email` TEXT NOT NULL, `display_name` TEXT NOT NULL, `tenant_key` TEXT NOT NULL, `profile_image` TEXT NOT NULL, `is_main` INTEGER NOT NULL, `attribute` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // symbol is the only nullable column in Tenant, matching the false flag given for it in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Tenant` (`key` TEXT NOT NULL, `display_name` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `logoDarkUrl` TEXT NOT NULL, `baseUrl` TEXT NOT NULL, `symbol` TEXT, `status` TEXT NOT NULL, `feature` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // created_at is INTEGER NOT NULL and payload TEXT NOT NULL; rows are keyed by their own
        // key, not by account.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Consumption` (`key` TEXT NOT NULL, `ticket_key` TEXT NOT NULL, `account_key` TEXT NOT NULL, `lesson_key` TEXT NOT NULL, `lesson_type` TEXT NOT NULL, `event_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `payload` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // Index on account_key for lookups by account. Its name, non-unique flag and ascending
        // order must match the Index expected in onValidateSchema, or opening fails validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Consumption_account_key` ON `Consumption` (`account_key`)");
        // Keyed by package_key alone, so the same package cannot be stored twice even under two
        // different account_key values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalPackageTicket` (`package_key` TEXT NOT NULL, `package_title` TEXT NOT NULL, `package_thumbnail` TEXT NOT NULL, `account_key` TEXT NOT NULL, PRIMARY KEY(`package_key`))");
        // The primary key is klass_ticket_key, not klass_id. course_key and course_ticket_key are
        // the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalKlassTicket` (`klass_id` INTEGER NOT NULL, `klass_title` TEXT NOT NULL, `klass_thumbnail` TEXT NOT NULL, `klass_ticket_key` TEXT NOT NULL, `klass_ticket_state` TEXT NOT NULL, `klass_ticket_state_label` TEXT NOT NULL, `course_key` TEXT, `course_ticket_key` TEXT, `account_key` TEXT NOT NULL, `is_pass` INTEGER NOT NULL, PRIMARY KEY(`klass_ticket_key`))");
        // Composite key (ticket_key, chapter_key): the same chapter_key may appear under several
        // tickets, but only once per ticket.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalKlassChapter` (`ticket_key` TEXT NOT NULL, `chapter_key` TEXT NOT NULL, `chapter_title` TEXT NOT NULL, `chapter_order` INTEGER NOT NULL, `lesson_keys` TEXT NOT NULL, PRIMARY KEY(`ticket_key`, `chapter_key`))");
        // The key lists package_key first, so validation gives package_key key position 1 and
        // account_key position 2, even though account_key is declared first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalPackageKlassOrder` (`account_key` TEXT NOT NULL, `package_key` TEXT NOT NULL, `ticket_keys` TEXT NOT NULL, PRIMARY KEY(`package_key`, `account_key`))");
        // Seventeen columns, matching the capacity of the expected-column map in validation. Only
        // download_expired_at may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedVideoLesson` (`key` TEXT NOT NULL, `ticketKey` TEXT NOT NULL, `lessonKey` TEXT NOT NULL, `lessonTitle` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `originUrl` TEXT NOT NULL, `localPath` TEXT NOT NULL, `player` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `bytes` INTEGER NOT NULL, `downloaded_percentage` REAL NOT NULL, `download_state` TEXT NOT NULL, `account_key` TEXT NOT NULL, `download_expired_at` INTEGER, `played_at` INTEGER NOT NULL, `configurations` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // start and end are the only nullable columns. Validation checks this table through locals
        // named with the LocalCourseTicket prefix.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalGalsaNo` (`course_ticket_key` TEXT NOT NULL, `course_title` TEXT NOT NULL, `course_thumbnail` TEXT NOT NULL, `start` INTEGER, `end` INTEGER, `status` TEXT NOT NULL, `child_klass_ticket_keys` TEXT NOT NULL, `account_key` TEXT NOT NULL, PRIMARY KEY(`course_ticket_key`))");
        // Room's bookkeeping table, holding the schema identity in a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is overwritten by INSERT OR REPLACE. The hash must equal the one passed to
        // RoomOpenHelper when the delegate is closed; changing one without the other makes later
        // opens reject the schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9b9a0ba1e8c02ee50cc4f44537500ef')");
      }

      // Used for destructive migration. It removes all ten tables, then tells each registered
      // callback that data was discarded.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Same ten names as createAllTables. A table left out here would survive a destructive
        // migration and collide with the recreated schema only if its layout had changed.
        for (String table : new String[] {"Token", "Account", "Tenant", "Consumption", "LocalPackageTicket", "LocalKlassTicket", "LocalKlassChapter", "LocalPackageKlassOrder", "DownloadedVideoLesson", "LocalGalsaNo"}) {
          // Backticks quote each name as an identifier; IF EXISTS lets the drop run on a partially
          // built database.
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // mCallbacks may be null when no callbacks were registered, so every callback loop in this
        // delegate is guarded.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onDestructiveMigration(db);
          }
        }
      }

      // By the time this runs, RoomOpenHelper has already run createAllTables, so user onCreate
      // callbacks see every table in place.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration and validation have passed.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the live connection in the RoomDatabase field that its query and transaction
        // methods use.
        mDatabase = db;
        // Sets up the invalidation tracker on this connection before user onOpen callbacks run, so
        // writes made in those callbacks are already tracked.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onOpen(db);
          }
        }
      }

      // Compares each entity's expected table layout with the one found in the database.
      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column takes name, SQL type, NOT NULL flag, primary-key position and default value.
        // Position 0 means the column is outside the key; here account_key is 1, the sole key
        // column.
        final HashMap<String, TableInfo.Column> _columnsToken = new HashMap<String, TableInfo.Column>(3);
        _columnsToken.put("account_key", new TableInfo.Column("account_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Token has no foreign keys and no indices, so both expected sets are empty and the stored
        // table must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToken = new TableInfo("Token", _columnsToken, _foreignKeysToken, _indicesToken);
        // TableInfo.read loads the table's actual columns, foreign keys and indices from SQLite. A
        // missing table reads as an empty layout, which fails the comparison.
        final TableInfo _existingToken = TableInfo.read(db, "Token");
        // The first table that differs ends validation and later tables are not checked.
        // RoomOpenHelper turns a false result into an exception carrying the message.
        if (!_infoToken.equals(_existingToken)) {
          // The message names the table and its entity class, then prints the expected and the
          // found layout so the differing part can be read off.
          return new RoomOpenHelper.ValidationResult(false, "Token(com.melroren.qube.data.room.dto.TokenDTO).\n"
                  + " Expected:\n" + _infoToken + "\n"
                  + " Found:\n" + _existingToken);
        }
        // Seven expected columns, all NOT NULL, with key as the only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(7);
        _columnsAccount.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("tenant_key", new TableInfo.Column("tenant_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("profile_image", new TableInfo.Column("profile_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("is_main", new TableInfo.Column("is_main", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("attribute", new TableInfo.Column("attribute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(db, "Account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "Account(com.melroren.qube.data.room.dto.AccountDTO).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // Eight columns; capacity 8 matches the entries below.
        final HashMap<String, TableInfo.Column> _columnsTenant = new HashMap<String, TableInfo.Column>(8);
        _columnsTenant.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenant.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenant.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenant.put("logoDarkUrl", new TableInfo.Column("logoDarkUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenant.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false marks symbol as nullable; a NOT NULL symbol column in the file would fail
        // validation.
        _columnsTenant.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenant.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenant.put("feature", new TableInfo.Column("feature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTenant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTenant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTenant = new TableInfo("Tenant", _columnsTenant, _foreignKeysTenant, _indicesTenant);
        final TableInfo _existingTenant = TableInfo.read(db, "Tenant");
        if (!_infoTenant.equals(_existingTenant)) {
          return new RoomOpenHelper.ValidationResult(false, "Tenant(com.melroren.qube.data.room.dto.TenantDTO).\n"
                  + " Expected:\n" + _infoTenant + "\n"
                  + " Found:\n" + _existingTenant);
        }
        // Unlike the other tables, Consumption also expects an index.
        final HashMap<String, TableInfo.Column> _columnsConsumption = new HashMap<String, TableInfo.Column>(8);
        _columnsConsumption.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumption.put("ticket_key", new TableInfo.Column("ticket_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumption.put("account_key", new TableInfo.Column("account_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumption.put("lesson_key", new TableInfo.Column("lesson_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumption.put("lesson_type", new TableInfo.Column("lesson_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumption.put("event_type", new TableInfo.Column("event_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumption.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumption.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsumption = new HashSet<TableInfo.ForeignKey>(0);
        // The index set has to match exactly; an extra index on the stored table also fails the
        // comparison.
        final HashSet<TableInfo.Index> _indicesConsumption = new HashSet<TableInfo.Index>(1);
        // Expects a non-unique index on account_key in ascending order, as created by the CREATE
        // INDEX statement in createAllTables.
        _indicesConsumption.add(new TableInfo.Index("index_Consumption_account_key", false, Arrays.asList("account_key"), Arrays.asList("ASC")));
        final TableInfo _infoConsumption = new TableInfo("Consumption", _columnsConsumption, _foreignKeysConsumption, _indicesConsumption);
        final TableInfo _existingConsumption = TableInfo.read(db, "Consumption");
        if (!_infoConsumption.equals(_existingConsumption)) {
          return new RoomOpenHelper.ValidationResult(false, "Consumption(com.melroren.qube.data.room.dto.ConsumptionDTO).\n"
                  + " Expected:\n" + _infoConsumption + "\n"
                  + " Found:\n" + _existingConsumption);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalPackageTicket = new HashMap<String, TableInfo.Column>(4);
        _columnsLocalPackageTicket.put("package_key", new TableInfo.Column("package_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPackageTicket.put("package_title", new TableInfo.Column("package_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPackageTicket.put("package_thumbnail", new TableInfo.Column("package_thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPackageTicket.put("account_key", new TableInfo.Column("account_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalPackageTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalPackageTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalPackageTicket = new TableInfo("LocalPackageTicket", _columnsLocalPackageTicket, _foreignKeysLocalPackageTicket, _indicesLocalPackageTicket);
        final TableInfo _existingLocalPackageTicket = TableInfo.read(db, "LocalPackageTicket");
        if (!_infoLocalPackageTicket.equals(_existingLocalPackageTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalPackageTicket(com.melroren.qube.data.room.dto.LocalPackageTicketDTO).\n"
                  + " Expected:\n" + _infoLocalPackageTicket + "\n"
                  + " Found:\n" + _existingLocalPackageTicket);
        }
        // Ten expected columns for LocalKlassTicket.
        final HashMap<String, TableInfo.Column> _columnsLocalKlassTicket = new HashMap<String, TableInfo.Column>(10);
        // klass_id has key position 0 because the key is klass_ticket_key, which takes position 1
        // below.
        _columnsLocalKlassTicket.put("klass_id", new TableInfo.Column("klass_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKlassTicket.put("klass_title", new TableInfo.Column("klass_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKlassTicket.put("klass_thumbnail", new TableInfo.Column("klass_thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKlassTicket.put("klass_ticket_key", new TableInfo.Column("klass_ticket_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKlassTicket.put("klass_ticket_state", new TableInfo.Column("klass_ticket_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKlassTicket.put("klass_ticket_state_label", new TableInfo.Column("klass_ticket_state_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // course_key and course_ticket_key are the two nullable columns, shown by their false
        // flags.
        _columnsLocalKlassTicket.put("course_key", new TableInfo.Column("course_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKlassTicket.put("course_ticket_key", new TableInfo.Column("course_ticket_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKlassTicket.put("account_key", new TableInfo.Column("account_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKlassTicket.put("is_pass", new TableInfo.Column("is_pass", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalKlassTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalKlassTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalKlassTicket = new TableInfo("LocalKlassTicket", _columnsLocalKlassTicket, _foreignKeysLocalKlassTicket, _indicesLocalKlassTicket);
        final TableInfo _existingLocalKlassTicket = TableInfo.read(db, "LocalKlassTicket");
        if (!_infoLocalKlassTicket.equals(_existingLocalKlassTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalKlassTicket(com.melroren.qube.data.room.dto.LocalKlassTicketDTO).\n"
                  + " Expected:\n" + _infoLocalKlassTicket + "\n"
                  + " Found:\n" + _existingLocalKlassTicket);
        }
        // Five columns; two of them form the key.
        final HashMap<String, TableInfo.Column> _columnsLocalKlassChapter = new HashMap<String, TableInfo.Column>(5);
        _columnsLocalKlassChapter.put("ticket_key", new TableInfo.Column("ticket_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 makes chapter_key the second key column after ticket_key, matching PRIMARY
        // KEY(ticket_key, chapter_key).
        _columnsLocalKlassChapter.put("chapter_key", new TableInfo.Column("chapter_key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKlassChapter.put("chapter_title", new TableInfo.Column("chapter_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKlassChapter.put("chapter_order", new TableInfo.Column("chapter_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKlassChapter.put("lesson_keys", new TableInfo.Column("lesson_keys", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalKlassChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalKlassChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalKlassChapter = new TableInfo("LocalKlassChapter", _columnsLocalKlassChapter, _foreignKeysLocalKlassChapter, _indicesLocalKlassChapter);
        final TableInfo _existingLocalKlassChapter = TableInfo.read(db, "LocalKlassChapter");
        if (!_infoLocalKlassChapter.equals(_existingLocalKlassChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalKlassChapter(com.melroren.qube.data.room.dto.LocalKlassChapterDTO).\n"
                  + " Expected:\n" + _infoLocalKlassChapter + "\n"
                  + " Found:\n" + _existingLocalKlassChapter);
        }
        // Three columns, two of them forming the key.
        final HashMap<String, TableInfo.Column> _columnsLocalPackageKlassOrder = new HashMap<String, TableInfo.Column>(3);
        // account_key is key position 2 and package_key position 1, following the order in the
        // PRIMARY KEY clause rather than the order the columns are listed.
        _columnsLocalPackageKlassOrder.put("account_key", new TableInfo.Column("account_key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPackageKlassOrder.put("package_key", new TableInfo.Column("package_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPackageKlassOrder.put("ticket_keys", new TableInfo.Column("ticket_keys", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalPackageKlassOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalPackageKlassOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalPackageKlassOrder = new TableInfo("LocalPackageKlassOrder", _columnsLocalPackageKlassOrder, _foreignKeysLocalPackageKlassOrder, _indicesLocalPackageKlassOrder);
        final TableInfo _existingLocalPackageKlassOrder = TableInfo.read(db, "LocalPackageKlassOrder");
        if (!_infoLocalPackageKlassOrder.equals(_existingLocalPackageKlassOrder)) {
          // The entity class named in this message differs from the table name; only the message
          // text carries it.
          return new RoomOpenHelper.ValidationResult(false, "LocalPackageKlassOrder(com.melroren.qube.data.room.dto.LocalPackageKlassTicketOrderDTO).\n"
                  + " Expected:\n" + _infoLocalPackageKlassOrder + "\n"
                  + " Found:\n" + _existingLocalPackageKlassOrder);
        }
        // Seventeen expected columns, the widest table in the schema.
        final HashMap<String, TableInfo.Column> _columnsDownloadedVideoLesson = new HashMap<String, TableInfo.Column>(17);
        _columnsDownloadedVideoLesson.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("ticketKey", new TableInfo.Column("ticketKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("lessonKey", new TableInfo.Column("lessonKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("lessonTitle", new TableInfo.Column("lessonTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("originUrl", new TableInfo.Column("originUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("player", new TableInfo.Column("player", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("bytes", new TableInfo.Column("bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // downloaded_percentage is the only REAL column in the schema.
        _columnsDownloadedVideoLesson.put("downloaded_percentage", new TableInfo.Column("downloaded_percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("download_state", new TableInfo.Column("download_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("account_key", new TableInfo.Column("account_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only nullable column of DownloadedVideoLesson.
        _columnsDownloadedVideoLesson.put("download_expired_at", new TableInfo.Column("download_expired_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("played_at", new TableInfo.Column("played_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideoLesson.put("configurations", new TableInfo.Column("configurations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedVideoLesson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedVideoLesson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedVideoLesson = new TableInfo("DownloadedVideoLesson", _columnsDownloadedVideoLesson, _foreignKeysDownloadedVideoLesson, _indicesDownloadedVideoLesson);
        final TableInfo _existingDownloadedVideoLesson = TableInfo.read(db, "DownloadedVideoLesson");
        if (!_infoDownloadedVideoLesson.equals(_existingDownloadedVideoLesson)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedVideoLesson(com.melroren.qube.data.room.dto.DownloadedVideoLessonDTO).\n"
                  + " Expected:\n" + _infoDownloadedVideoLesson + "\n"
                  + " Found:\n" + _existingDownloadedVideoLesson);
        }
        // These locals use the LocalCourseTicket prefix, yet the TableInfo below is named and read
        // as LocalGalsaNo.
        final HashMap<String, TableInfo.Column> _columnsLocalCourseTicket = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalCourseTicket.put("course_ticket_key", new TableInfo.Column("course_ticket_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCourseTicket.put("course_title", new TableInfo.Column("course_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCourseTicket.put("course_thumbnail", new TableInfo.Column("course_thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // start and end are both nullable, shown by their false flags, matching the bare INTEGER
        // columns in createAllTables.
        _columnsLocalCourseTicket.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCourseTicket.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCourseTicket.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCourseTicket.put("child_klass_ticket_keys", new TableInfo.Column("child_klass_ticket_keys", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCourseTicket.put("account_key", new TableInfo.Column("account_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCourseTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalCourseTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalCourseTicket = new TableInfo("LocalGalsaNo", _columnsLocalCourseTicket, _foreignKeysLocalCourseTicket, _indicesLocalCourseTicket);
        // Reads LocalGalsaNo, the table created in createAllTables.
        final TableInfo _existingLocalCourseTicket = TableInfo.read(db, "LocalGalsaNo");
        if (!_infoLocalCourseTicket.equals(_existingLocalCourseTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalGalsaNo(com.melroren.qube.data.room.dto.LocalGalsaNoDTO).\n"
                  + " Expected:\n" + _infoLocalCourseTicket + "\n"
                  + " Found:\n" + _existingLocalCourseTicket);
        }
        // Reached only when all ten tables matched; the null message signals no error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d9b9a0ba1e8c02ee50cc4f44537500ef");
    // Passes context, file name and the schema callback. The two false flags leave both the
    // no-backup directory and data loss on corruption recovery turned off.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    // The factory comes from the builder configuration, so the SQLite implementation behind the
    // helper is chosen there, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empties every table but keeps tables, indices and room_master_table, unlike dropAllTables.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed at build
    // time.
    super.assertNotMainThread();
    // Opens the database if it is not open yet, which can run creation, migration and validation
    // first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes run in one transaction, so a failure part way leaves every table as it
      // was.
      super.beginTransaction();
      // Same table list as in dropAllTables and createInvalidationTracker; a table missing here
      // would keep its rows.
      for (String table : new String[] {"Token", "Account", "Tenant", "Consumption", "LocalPackageTicket", "LocalKlassTicket", "LocalKlassChapter", "LocalPackageKlassOrder", "DownloadedVideoLesson", "LocalGalsaNo"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // Without this mark, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is closed even when a DELETE throws.
      super.endTransaction();
    }
  }

  // Both maps are empty because the schema has no full-text shadow tables and no views. Only the
  // ten listed tables are observed, so observers and reactive queries hear of writes to those
  // tables alone.
  @NonNull
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Token","Account","Tenant","Consumption","LocalPackageTicket","LocalKlassTicket","LocalKlassChapter","LocalPackageKlassOrder","DownloadedVideoLesson","LocalGalsaNo");
  }

  // Maps each of ten DAO classes to an empty list, meaning none of them needs a type converter
  // supplied to the database builder.
  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(QuizDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProgressDao.class, Collections.emptyList());
    _typeConvertersMap.put(ConsumptionDao.class, Collections.emptyList());
    _typeConvertersMap.put(ContentDao.class, Collections.emptyList());
    _typeConvertersMap.put(VideoDao.class, Collections.emptyList());
    _typeConvertersMap.put(SubjectDao.class, Collections.emptyList());
    _typeConvertersMap.put(ClassDao.class, Collections.emptyList());
    _typeConvertersMap.put(LocalChapterDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProfileDao.class, Collections.emptyList());
    _typeConvertersMap.put(SessionDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Empty, so the builder needs no auto-migration spec instances.
  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list whatever specs are passed in, so version upgrades come only from
  // migrations or destructive fallback in the configuration.
  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the single AccountDaoImpl as a ProgressDao. The first call builds it with this
  // database; later calls return the same instance.
  @Override
  public final ProgressDao getAlbumDao() {
    // Fast path without locking. Because the field is volatile, a non-null value seen here is a
    // fully built object.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      // Locking on this database serialises first creation with every other getter in the class.
      synchronized(this) {
        // Re-checked under the lock. Two threads that both saw null on the fast path still build
        // only one instance, because the second finds the first one's object.
        if(_accountDao == null) {
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }

  // Returns the single ChapterDaoImpl as a LocalChapterDao, built once through the same
  // double-checked pattern.
  @Override
  public final LocalChapterDao getGenreDao() {
    if (_localKlassChapterDao != null) {
      return _localKlassChapterDao;
    } else {
      synchronized(this) {
        if(_localKlassChapterDao == null) {
          _localKlassChapterDao = new ChapterDaoImpl(this);
        }
        return _localKlassChapterDao;
      }
    }
  }

  // Returns the single LocalCourseTicketDaoImpl as a VideoDao, built once on first call.
  @Override
  public final VideoDao getPlaylistDao() {
    if (_localCourseTicketDao != null) {
      return _localCourseTicketDao;
    } else {
      synchronized(this) {
        if(_localCourseTicketDao == null) {
          _localCourseTicketDao = new LocalCourseTicketDaoImpl(this);
        }
        return _localCourseTicketDao;
      }
    }
  }

  // Returns the single LocalPackageDaoImpl as a ContentDao, built once on first call.
  @Override
  public final ContentDao getQueueDao() {
    if (_localPackageDao != null) {
      return _localPackageDao;
    } else {
      synchronized(this) {
        if(_localPackageDao == null) {
          _localPackageDao = new LocalPackageDaoImpl(this);
        }
        return _localPackageDao;
      }
    }
  }

  // The return type is ProfileDao, while the cached object is a LocalPackageKlassOrderDao built
  // with this database.
  @Override
  public final ProfileDao getHistoryDao() {
    // This follows the same pattern, caching one LocalPackageKlassOrderDao in
    // _localPackageKlassTicketOrderDao.
    if (_localPackageKlassTicketOrderDao != null) {
      return _localPackageKlassTicketOrderDao;
    } else {
      synchronized(this) {
        if(_localPackageKlassTicketOrderDao == null) {
          _localPackageKlassTicketOrderDao = new LocalPackageKlassOrderDao(this);
        }
        return _localPackageKlassTicketOrderDao;
      }
    }
  }

  // Returns the single KlassTicketDaoImpl as a SubjectDao, built once on first call.
  @Override
  public final SubjectDao getTrackDao() {
    if (_klassTicketDao != null) {
      return _klassTicketDao;
    } else {
      synchronized(this) {
        if(_klassTicketDao == null) {
          _klassTicketDao = new KlassTicketDaoImpl(this);
        }
        return _klassTicketDao;
      }
    }
  }

  // Returns the single ConsumptionDao2 as a ClassDao, built once on first call.
  @Override
  public final ClassDao getArtistDao() {
    if (_consumptionDao != null) {
      return _consumptionDao;
    } else {
      synchronized(this) {
        if(_consumptionDao == null) {
          _consumptionDao = new ConsumptionDao2(this);
        }
        return _consumptionDao;
      }
    }
  }

  // Returns the single DownloadedVideoLessonDao as a SessionDao, built once on first call.
  @Override
  public final SessionDao getSongDao() {
    if (_downloadedVideoLessonDao != null) {
      return _downloadedVideoLessonDao;
    } else {
      synchronized(this) {
        if(_downloadedVideoLessonDao == null) {
          _downloadedVideoLessonDao = new DownloadedVideoLessonDao(this);
        }
        return _downloadedVideoLessonDao;
      }
    }
  }

  // Returns the single TenantDao as a ConsumptionDao, built once on first call.
  @Override
  public final ConsumptionDao getFavoriteDao() {
    if (_tenantDao != null) {
      return _tenantDao;
    } else {
      synchronized(this) {
        if(_tenantDao == null) {
          _tenantDao = new TenantDao(this);
        }
        return _tenantDao;
      }
    }
  }

  // Returns the single TokenDaoImpl as a QuizDao. Like every getter here, it shares the lock on
  // this database, so first creations in different getters never run at the same time.
  @Override
  public final QuizDao getLyricsDao() {
    if (_tokenDao != null) {
      return _tokenDao;
    } else {
      synchronized(this) {
        if(_tokenDao == null) {
          _tokenDao = new TokenDaoImpl(this);
        }
        return _tokenDao;
      }
    }
  }
}
