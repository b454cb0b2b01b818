/*
 * Stores, updates, deletes and lists KobeBean rows in kobe_score_table through a RoomDatabase
 * handed to the constructor. The constructor builds three reusable pieces: an INSERT OR REPLACE
 * adapter, an UPDATE adapter keyed on client_uuid, and a shared DELETE statement, also keyed on
 * client_uuid. Each write runs in its own transaction. The two reads share the same row decoding
 * and differ only in their SQL: one returns every row, and the other returns a limited number of
 * rows, highest priority_num first.
 */
package com.pririra.record.db;

import android.database.Cursor;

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

public final class KobeDao_Impl implements KobeDao {
  /**
   * Database shared by all methods. Each write begins and ends its own transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KobeBean> __insertionAdapterOfKobeBean;

  /**
   * Update adapter that finds its row by client_uuid. Bean fields go to parameters 1 to 5, and
   * client_uuid is bound a second time as parameter 6 for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<KobeBean> __updateAdapterOfKobeBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataWithId;

  public KobeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKobeBean = new EntityInsertionAdapter<KobeBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `kobe_score_table` (`client_uuid`,`event_name`,`attribute`,`ext_data`,`priority_num`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KobeBean value) {
        // String fields that are null are bound as SQL NULL instead of being passed to bindString.
        // priority_num is a primitive and is always bound.
        if (value.getClient_uuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClient_uuid());
        }
        if (value.getEvent_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEvent_name());
        }
        if (value.getAttribute() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttribute());
        }
        if (value.getExt_data() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExt_data());
        }
        stmt.bindLong(5, value.getPriority_num());
      }
    };
    this.__updateAdapterOfKobeBean = new EntityDeletionOrUpdateAdapter<KobeBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and raise an exception. The
        // enclosing transaction in update() then rolls back.
        return "UPDATE OR ABORT `kobe_score_table` SET `client_uuid` = ?,`event_name` = ?,`attribute` = ?,`ext_data` = ?,`priority_num` = ? WHERE `client_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KobeBean value) {
        if (value.getClient_uuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClient_uuid());
        }
        if (value.getEvent_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEvent_name());
        }
        if (value.getAttribute() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttribute());
        }
        if (value.getExt_data() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExt_data());
        }
        stmt.bindLong(5, value.getPriority_num());
        // Parameter 6 is the match key. If client_uuid is null, "client_uuid = NULL" matches no
        // row, so the update changes nothing.
        if (value.getClient_uuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClient_uuid());
        }
      }
    };
    this.__preparedStmtOfDeleteDataWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM kobe_score_table WHERE client_uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(KobeBean kobeBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the inserted row. Under OR REPLACE, a conflicting older row is
      // removed first, and the id returned belongs to the new row.
      long _result = __insertionAdapterOfKobeBean.insertAndReturnId(kobeBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(KobeBean kobeBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reports how many rows it changed, but that count is dropped here, so callers
      // cannot tell whether any row matched.
      __updateAdapterOfKobeBean.handle(kobeBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataWithId(String event_id) {
    __db.assertNotSuspendingTransaction();
    // The argument is compared against client_uuid, not against any event column. A null argument
    // binds NULL, and since "= NULL" matches nothing, no rows are deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataWithId.acquire();
    int _argIndex = 1;
    if (event_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, event_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, including when the delete throws, so later calls can
      // acquire the statement again.
      __preparedStmtOfDeleteDataWithId.release(_stmt);
    }
  }

  @Override
  public List<KobeBean> getAllData() {
    final String _sql = "SELECT * FROM kobe_score_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "client_uuid");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfPriorityNum = CursorUtil.getColumnIndexOrThrow(_cursor, "priority_num");
      // Pre-sized to the row count. An empty table gives an empty list. Every string column may
      // come back null.
      final List<KobeBean> _result = new ArrayList<KobeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KobeBean _item;
        final String _tmpClient_uuid;
        if (_cursor.isNull(_cursorIndexOfClientUuid)) {
          _tmpClient_uuid = null;
        } else {
          _tmpClient_uuid = _cursor.getString(_cursorIndexOfClientUuid);
        }
        final String _tmpEvent_name;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEvent_name = null;
        } else {
          _tmpEvent_name = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final String _tmpExt_data;
        if (_cursor.isNull(_cursorIndexOfExtData)) {
          _tmpExt_data = null;
        } else {
          _tmpExt_data = _cursor.getString(_cursorIndexOfExtData);
        }
        final int _tmpPriority_num;
        _tmpPriority_num = _cursor.getInt(_cursorIndexOfPriorityNum);
        _item = new KobeBean(_tmpClient_uuid,_tmpEvent_name,_tmpAttribute,_tmpExt_data,_tmpPriority_num);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KobeBean> getDataByPriority(int limit) {
    // Highest priority_num comes first. The order among rows with equal priority is not fixed by
    // the query. A limit of 0 returns an empty list, and in SQLite a negative LIMIT returns every
    // row.
    final String _sql = "SELECT * FROM kobe_score_table ORDER BY priority_num DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "client_uuid");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfPriorityNum = CursorUtil.getColumnIndexOrThrow(_cursor, "priority_num");
      // Rows are decoded the same way as in getAllData. Only the query and its single bound limit
      // differ.
      final List<KobeBean> _result = new ArrayList<KobeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KobeBean _item;
        final String _tmpClient_uuid;
        if (_cursor.isNull(_cursorIndexOfClientUuid)) {
          _tmpClient_uuid = null;
        } else {
          _tmpClient_uuid = _cursor.getString(_cursorIndexOfClientUuid);
        }
        final String _tmpEvent_name;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEvent_name = null;
        } else {
          _tmpEvent_name = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final String _tmpExt_data;
        if (_cursor.isNull(_cursorIndexOfExtData)) {
          _tmpExt_data = null;
        } else {
          _tmpExt_data = _cursor.getString(_cursorIndexOfExtData);
        }
        final int _tmpPriority_num;
        _tmpPriority_num = _cursor.getInt(_cursorIndexOfPriorityNum);
        _item = new KobeBean(_tmpClient_uuid,_tmpEvent_name,_tmpAttribute,_tmpExt_data,_tmpPriority_num);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no outside converter class is needed: every column is a plain
   * string or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
