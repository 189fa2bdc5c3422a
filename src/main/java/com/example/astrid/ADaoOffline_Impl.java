/*
 * Stores AModelOffline rows in the t_pkpm table through Room and reads them back. The constructor
 * builds four statements: an insert, a delete by id, a full-row update keyed by id, and a shared
 * delete-all. Each write method runs its statement inside a transaction on the shared __db. Every
 * statement and the reader use the same column order: id first, then the fifteen string fields.
 * getAllEntries returns LiveData that runs the query again whenever Room reports that t_pkpm has
 * changed.
 */
package com.example.astrid;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ADaoOffline. Each adapter and the shared statement is created once per instance and
 * reused by the matching method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ADaoOffline_Impl implements ADaoOffline {
  // All transactions begin and end on this database, and each adapter compiles its statement
  // against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AModelOffline> __insertionAdapterOfAModelOffline;

  private final EntityDeletionOrUpdateAdapter<AModelOffline> __deletionAdapterOfAModelOffline;

  private final EntityDeletionOrUpdateAdapter<AModelOffline> __updateAdapterOfAModelOffline;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEntries;

  public ADaoOffline_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one AModelOffline to the insert SQL. EntityInsertionAdapter.insert runs this binding
    // and then executes the statement.
    this.__insertionAdapterOfAModelOffline = new EntityInsertionAdapter<AModelOffline>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `t_pkpm` (`id`,`nodtt`,`nopbp`,`namapenerima`,`nikpengganti`,`alamatpengganti`,`alasanpengganti`,`statusentri`,`photo`,`photoktp`,`latitude`,`longitude`,`tanggal`,`pekerjaan`,`rt`,`rw`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AModelOffline value) {
        // Position 1 is always bound. For example, a new model whose id is still 0 turns into NULL
        // through nullif.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound as SQL NULL because bindString does not accept null.
        // Positions 2 to 16 must match the column order in createQuery.
        if (value.getNodtt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNodtt());
        }
        if (value.getNopbp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNopbp());
        }
        if (value.getNamapenerima() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNamapenerima());
        }
        if (value.getNikpengganti() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNikpengganti());
        }
        if (value.getAlamatpengganti() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlamatpengganti());
        }
        if (value.getAlasanpengganti() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlasanpengganti());
        }
        if (value.getStatusentri() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatusentri());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoto());
        }
        if (value.getPhotoktp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhotoktp());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLongitude());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTanggal());
        }
        if (value.getPekerjaan() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPekerjaan());
        }
        if (value.getRt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRt());
        }
        if (value.getRw() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRw());
        }
      }
    };
    // Matches on id alone and ignores the other fields. A model whose id is in no row deletes
    // nothing and raises no error.
    this.__deletionAdapterOfAModelOffline = new EntityDeletionOrUpdateAdapter<AModelOffline>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `t_pkpm` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AModelOffline value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Overwrites every column of the row whose id equals the model's id.
    this.__updateAdapterOfAModelOffline = new EntityDeletionOrUpdateAdapter<AModelOffline>(__db) {
      @Override
      protected String createQuery() {
        // SET also rewrites id, using the same value as the WHERE key. With OR ABORT, a constraint
        // conflict throws.
        return "UPDATE OR ABORT `t_pkpm` SET `id` = ?,`nodtt` = ?,`nopbp` = ?,`namapenerima` = ?,`nikpengganti` = ?,`alamatpengganti` = ?,`alasanpengganti` = ?,`statusentri` = ?,`photo` = ?,`photoktp` = ?,`latitude` = ?,`longitude` = ?,`tanggal` = ?,`pekerjaan` = ?,`rt` = ?,`rw` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AModelOffline value) {
        stmt.bindLong(1, value.getId());
        if (value.getNodtt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNodtt());
        }
        if (value.getNopbp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNopbp());
        }
        if (value.getNamapenerima() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNamapenerima());
        }
        if (value.getNikpengganti() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNikpengganti());
        }
        if (value.getAlamatpengganti() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlamatpengganti());
        }
        if (value.getAlasanpengganti() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlasanpengganti());
        }
        if (value.getStatusentri() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatusentri());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoto());
        }
        if (value.getPhotoktp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhotoktp());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLongitude());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTanggal());
        }
        if (value.getPekerjaan() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPekerjaan());
        }
        if (value.getRt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRt());
        }
        if (value.getRw() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRw());
        }
        // Position 17 fills the WHERE placeholder with the same id as position 1, so the row keeps
        // its key. An id that matches no row changes nothing.
        stmt.bindLong(17, value.getId());
      }
    };
    // The compiled DELETE is shared. acquire hands it out and release returns it, so every acquire
    // needs a matching release.
    this.__preparedStmtOfDeleteAllEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_pkpm";
        return _query;
      }
    };
  }

  // Wraps the single insert in a transaction, so a failed insert leaves no partial change.
  @Override
  public void insert(final AModelOffline model) {
    // Throws if called while a suspending Room transaction is active, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAModelOffline.insert(model);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AModelOffline model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method discards it.
      __deletionAdapterOfAModelOffline.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AModelOffline model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update runs in its own transaction and ignores the count of changed rows.
      __updateAdapterOfAModelOffline.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEntries() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction, so the outer finally must release it even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEntries.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row of t_pkpm. On an empty table it changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllEntries.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AModelOffline>> getAllEntries() {
    // Rows come back newest id first. For example, ids 1, 2 and 3 are returned as 3, 2, 1.
    final String _sql = "SELECT * FROM t_pkpm ORDER BY id DESC";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only t_pkpm. A write to that table triggers the callable again, and the new list is
    // posted to observers. false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_pkpm"}, false, new Callable<List<AModelOffline>>() {
      @Override
      public List<AModelOffline> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query. A missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNodtt = CursorUtil.getColumnIndexOrThrow(_cursor, "nodtt");
          final int _cursorIndexOfNopbp = CursorUtil.getColumnIndexOrThrow(_cursor, "nopbp");
          final int _cursorIndexOfNamapenerima = CursorUtil.getColumnIndexOrThrow(_cursor, "namapenerima");
          final int _cursorIndexOfNikpengganti = CursorUtil.getColumnIndexOrThrow(_cursor, "nikpengganti");
          final int _cursorIndexOfAlamatpengganti = CursorUtil.getColumnIndexOrThrow(_cursor, "alamatpengganti");
          final int _cursorIndexOfAlasanpengganti = CursorUtil.getColumnIndexOrThrow(_cursor, "alasanpengganti");
          final int _cursorIndexOfStatusentri = CursorUtil.getColumnIndexOrThrow(_cursor, "statusentri");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPhotoktp = CursorUtil.getColumnIndexOrThrow(_cursor, "photoktp");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfPekerjaan = CursorUtil.getColumnIndexOrThrow(_cursor, "pekerjaan");
          final int _cursorIndexOfRt = CursorUtil.getColumnIndexOrThrow(_cursor, "rt");
          final int _cursorIndexOfRw = CursorUtil.getColumnIndexOrThrow(_cursor, "rw");
          // Presizes the list to the row count. An empty table yields an empty list, not null.
          final List<AModelOffline> _result = new ArrayList<AModelOffline>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AModelOffline _item;
            final String _tmpNodtt;
            // Each string column keeps SQL NULL as a Java null instead of calling getString on it.
            if (_cursor.isNull(_cursorIndexOfNodtt)) {
              _tmpNodtt = null;
            } else {
              _tmpNodtt = _cursor.getString(_cursorIndexOfNodtt);
            }
            final String _tmpNopbp;
            if (_cursor.isNull(_cursorIndexOfNopbp)) {
              _tmpNopbp = null;
            } else {
              _tmpNopbp = _cursor.getString(_cursorIndexOfNopbp);
            }
            final String _tmpNamapenerima;
            if (_cursor.isNull(_cursorIndexOfNamapenerima)) {
              _tmpNamapenerima = null;
            } else {
              _tmpNamapenerima = _cursor.getString(_cursorIndexOfNamapenerima);
            }
            final String _tmpNikpengganti;
            if (_cursor.isNull(_cursorIndexOfNikpengganti)) {
              _tmpNikpengganti = null;
            } else {
              _tmpNikpengganti = _cursor.getString(_cursorIndexOfNikpengganti);
            }
            final String _tmpAlamatpengganti;
            if (_cursor.isNull(_cursorIndexOfAlamatpengganti)) {
              _tmpAlamatpengganti = null;
            } else {
              _tmpAlamatpengganti = _cursor.getString(_cursorIndexOfAlamatpengganti);
            }
            final String _tmpAlasanpengganti;
            if (_cursor.isNull(_cursorIndexOfAlasanpengganti)) {
              _tmpAlasanpengganti = null;
            } else {
              _tmpAlasanpengganti = _cursor.getString(_cursorIndexOfAlasanpengganti);
            }
            final String _tmpStatusentri;
            if (_cursor.isNull(_cursorIndexOfStatusentri)) {
              _tmpStatusentri = null;
            } else {
              _tmpStatusentri = _cursor.getString(_cursorIndexOfStatusentri);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpPhotoktp;
            if (_cursor.isNull(_cursorIndexOfPhotoktp)) {
              _tmpPhotoktp = null;
            } else {
              _tmpPhotoktp = _cursor.getString(_cursorIndexOfPhotoktp);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpTanggal;
            if (_cursor.isNull(_cursorIndexOfTanggal)) {
              _tmpTanggal = null;
            } else {
              _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            }
            final String _tmpPekerjaan;
            if (_cursor.isNull(_cursorIndexOfPekerjaan)) {
              _tmpPekerjaan = null;
            } else {
              _tmpPekerjaan = _cursor.getString(_cursorIndexOfPekerjaan);
            }
            final String _tmpRt;
            if (_cursor.isNull(_cursorIndexOfRt)) {
              _tmpRt = null;
            } else {
              _tmpRt = _cursor.getString(_cursorIndexOfRt);
            }
            final String _tmpRw;
            if (_cursor.isNull(_cursorIndexOfRw)) {
              _tmpRw = null;
            } else {
              _tmpRw = _cursor.getString(_cursorIndexOfRw);
            }
            // The constructor takes the fifteen string fields but not id, so id is set afterwards.
            _item = new AModelOffline(_tmpNodtt,_tmpNopbp,_tmpNamapenerima,_tmpNikpengganti,_tmpAlamatpengganti,_tmpAlasanpengganti,_tmpStatusentri,_tmpPhoto,_tmpPhotoktp,_tmpLatitude,_tmpLongitude,_tmpTanggal,_tmpPekerjaan,_tmpRt,_tmpRw);
            final int _tmpId;
            // id is read as an int, so a stored key larger than the int range would not come back
            // intact.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is returned to Room only when this callable is collected, because
      // it serves every refresh of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The model needs no type converters, since every column is read and written as a plain string
  // or integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
