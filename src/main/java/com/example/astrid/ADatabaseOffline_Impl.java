/*
 * Builds the Room database for the offline entries by hand. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops, opens and validates table t_pkpm.
 * createInvalidationTracker tells Room which table to watch, so LiveData queries refresh after
 * writes, and Dao hands out one shared ADaoOffline_Impl. The schema is spelled out in three places
 * that must agree: the CREATE TABLE text, COLUMNS with the validation built from it, and the
 * AModelOffline fields. The identity hash written into room_master_table must equal the strings
 * given to RoomOpenHelper, or Room refuses to open the file.
 */
package com.example.astrid;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the style of Room's generated code (no annotation processor runs in this build):
 * the open helper with table t_pkpm, the invalidation tracker and the DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ADatabaseOffline_Impl extends ADatabaseOffline {
  // Column order follows the CREATE TABLE statement. Index 0 must stay id, because
  // onValidateSchema builds the id column by hand and treats every entry from index 1 on as a
  // nullable TEXT column.
  private static final String[] COLUMNS = {"id", "nodtt", "nopbp", "namapenerima", "nikpengganti", "alamatpengganti", "alasanpengganti", "statusentri", "photo", "photoktp", "latitude", "longitude", "tanggal", "pekerjaan", "rt", "rw"};

  // volatile so that a DAO published by one thread in Dao() is seen fully built by other threads
  // that skip the lock.
  private volatile ADaoOffline _aDaoOffline;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 5 is the schema version. A file stored under another version goes through Room's migration
    // handling instead of straight to onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_pkpm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nodtt` TEXT, `nopbp` TEXT, `namapenerima` TEXT, `nikpengganti` TEXT, `alamatpengganti` TEXT, `alasanpengganti` TEXT, `statusentri` TEXT, `photo` TEXT, `photoktp` TEXT, `latitude` TEXT, `longitude` TEXT, `tanggal` TEXT, `pekerjaan` TEXT, `rt` TEXT, `rw` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is read back on each open and compared with the two strings passed after the
        // delegate. A mismatch stops the open with an error, so all three must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 't_pkpm_5')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `t_pkpm`");
        // Runs the onDestructiveMigration callbacks after the drop; a null callback list simply
        // skips them.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set up before the user callbacks run, so a
        // callback that queries already goes through a tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of t_pkpm: id is INTEGER, NOT NULL and primary-key position 1. Each other
        // name in COLUMNS is nullable TEXT, not part of the key, with no default. Sixteen names
        // give a map of sixteen columns.
        final HashMap<String, TableInfo.Column> _columnsTPkpm = new HashMap<String, TableInfo.Column>(COLUMNS.length);
        _columnsTPkpm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (int _i = 1; _i < COLUMNS.length; _i++) {
          _columnsTPkpm.put(COLUMNS[_i], new TableInfo.Column(COLUMNS[_i], "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _infoTPkpm = new TableInfo("t_pkpm", _columnsTPkpm, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTPkpm = TableInfo.read(db, "t_pkpm");
        // Compares against the table as found in the file. A mismatch returns false with both
        // descriptions, and Room then fails the open instead of running on a table the DAO does
        // not expect.
        if (!_infoTPkpm.equals(_existingTPkpm)) {
          return new RoomOpenHelper.ValidationResult(false, "t_pkpm(com.example.astrid.AModelOffline).\n"
                  + " Expected:\n" + _infoTPkpm + "\n"
                  + " Found:\n" + _existingTPkpm);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "t_pkpm_5", "t_pkpm_5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only t_pkpm is observed, with no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_pkpm");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must run this from a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_pkpm`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after endTransaction even when the DELETE threw. VACUUM is skipped
      // while an outer transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ADaoOffline.class, ADaoOffline_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ADaoOffline Dao() {
    // Double-checked creation: the fast path reads the volatile field without locking, and the
    // synchronized block checks again, so two threads arriving together still build only one DAO.
    if (_aDaoOffline != null) {
      return _aDaoOffline;
    } else {
      synchronized(this) {
        if(_aDaoOffline == null) {
          _aDaoOffline = new ADaoOffline_Impl(this);
        }
        return _aDaoOffline;
      }
    }
  }
}
