/*
 * Maps DogData objects to and from rows of irving_data_table through a RoomDatabase handed to the
 * constructor. Writes take two paths. One is a reusable insertion adapter that binds each object's
 * fields to nine columns. The other is a shared DELETE statement that is acquired and then
 * released. Reads run a SELECT, look up the column positions once, and rebuild each row into a
 * DogData. The list-valued dog_config column passes through a DogConfigConverter held by this
 * object, and the four ExtDogConfig fields are spread across their own columns.
 */
package com.pririra.record.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pririra.record.db.adx.DogConfig;
import com.pririra.record.db.adx.DogConfigConverter;
import com.pririra.record.db.adx.DogData;
import com.pririra.record.db.adx.ExtDogConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IrvingDao_Impl implements IrvingDao {
  /**
   * Database shared by every method here. Each write opens its own transaction on it, and each
   * read runs its query through it.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused for every insert. Because it uses INSERT OR REPLACE,
   * a row that conflicts with an existing one replaces it instead of failing.
   */
  private final EntityInsertionAdapter<DogData> __insertionAdapterOfDogData;

  /**
   * The same converter instance is used in both directions: it turns the DogConfig list into a
   * string on write and back into a list on read.
   */
  private final DogConfigConverter __dogConfigConverter = new DogConfigConverter();

  /**
   * Reusable DELETE statement. Each call must acquire it before use and release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IrvingDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDogData = new EntityInsertionAdapter<DogData>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indices used below: 1 is ad_position, 2 is dog_config,
        // 3 to 5 are the flag and id fields, and 6 to 9 are the ExtDogConfig fields.
        return "INSERT OR REPLACE INTO `irving_data_table` (`ad_position`,`dog_config`,`if_rooftrellen`,`isopen`,`rooftrellen_id`,`day_im_max`,`day_re_max`,`show_intervaltime`,`screenon_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DogData value) {
        stmt.bindLong(1, value.getAd_position());
        final String _tmp;
        // The list is stored as a single string. If the converter returns null, the column is
        // written as SQL NULL.
        _tmp = __dogConfigConverter.objectToString(value.getDog_config());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getIf_rooftrellen());
        stmt.bindLong(4, value.getIsopen());
        stmt.bindLong(5, value.getRooftrellen_id());
        // ExtDogConfig has no table of its own; its four fields go into columns 6 to 9. When it is
        // absent, all four are bound as NULL, which is how the reads below recognise "no
        // ExtDogConfig".
        final ExtDogConfig _tmpExt_dog_config = value.getExt_Dog_config();
        if (_tmpExt_dog_config != null) {
          stmt.bindLong(6, _tmpExt_dog_config.getDay_im_max());
          stmt.bindLong(7, _tmpExt_dog_config.getDay_re_max());
          stmt.bindLong(8, _tmpExt_dog_config.getShow_intervaltime());
          stmt.bindLong(9, _tmpExt_dog_config.getScreenon_time());
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    // Takes no parameters, so one acquired statement can run as is, without binding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM irving_data_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<DogData> dogData) {
    // Room check that this blocking call is not being made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any row throws, setTransactionSuccessful is
    // skipped, endTransaction rolls the batch back, and no rows are kept.
    db.beginTransaction();
    try {
      __insertionAdapterOfDogData.insert(dogData);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in the finally block after it ends, so
    // the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public DogData getAdDataWithAdPosition(int ad_position) {
    final String _sql = "SELECT * FROM irving_data_table WHERE ad_position = ?";
    // The query object comes from a pool sized for one argument. It is released in the finally
    // block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ad_position);
    db.assertNotSuspendingTransaction();
    // Column positions are looked up by name rather than assumed, so a missing column throws here
    // instead of returning misread values.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfAdPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_position");
      final int _cursorIndexOfDogConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "dog_config");
      final int _cursorIndexOfIfRooftrellen = CursorUtil.getColumnIndexOrThrow(_cursor, "if_rooftrellen");
      final int _cursorIndexOfIsopen = CursorUtil.getColumnIndexOrThrow(_cursor, "isopen");
      final int _cursorIndexOfRooftrellenId = CursorUtil.getColumnIndexOrThrow(_cursor, "rooftrellen_id");
      final int _cursorIndexOfDayImMax = CursorUtil.getColumnIndexOrThrow(_cursor, "day_im_max");
      final int _cursorIndexOfDayReMax = CursorUtil.getColumnIndexOrThrow(_cursor, "day_re_max");
      final int _cursorIndexOfShowIntervaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "show_intervaltime");
      final int _cursorIndexOfScreenonTime = CursorUtil.getColumnIndexOrThrow(_cursor, "screenon_time");
      final DogData _result;
      // Only the first matching row is used. When nothing matches, the method returns null rather
      // than throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpAd_position;
        _tmpAd_position = _cursor.getInt(_cursorIndexOfAdPosition);
        final List<DogConfig> _tmpDog_config;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDogConfig)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDogConfig);
        }
        // A NULL column reaches the converter as a null string, and the converter decides what
        // list, if any, comes out.
        _tmpDog_config = __dogConfigConverter.stringToObject(_tmp);
        final int _tmpIf_rooftrellen;
        _tmpIf_rooftrellen = _cursor.getInt(_cursorIndexOfIfRooftrellen);
        final int _tmpIsopen;
        _tmpIsopen = _cursor.getInt(_cursorIndexOfIsopen);
        final int _tmpRooftrellen_id;
        _tmpRooftrellen_id = _cursor.getInt(_cursorIndexOfRooftrellenId);
        final ExtDogConfig _tmpExt_Dog_config;
        // ExtDogConfig is left null only when all four of its columns are NULL, which mirrors the
        // write path. If even one column holds a value, all four are read with getInt and an
        // object is built.
        if (!(_cursor.isNull(_cursorIndexOfDayImMax) && _cursor.isNull(_cursorIndexOfDayReMax) && _cursor.isNull(_cursorIndexOfShowIntervaltime) && _cursor.isNull(_cursorIndexOfScreenonTime))) {
          final int _tmpDay_im_max;
          _tmpDay_im_max = _cursor.getInt(_cursorIndexOfDayImMax);
          final int _tmpDay_re_max;
          _tmpDay_re_max = _cursor.getInt(_cursorIndexOfDayReMax);
          final int _tmpShow_intervaltime;
          _tmpShow_intervaltime = _cursor.getInt(_cursorIndexOfShowIntervaltime);
          final int _tmpScreenon_time;
          _tmpScreenon_time = _cursor.getInt(_cursorIndexOfScreenonTime);
          _tmpExt_Dog_config = new ExtDogConfig(_tmpDay_im_max,_tmpDay_re_max,_tmpShow_intervaltime,_tmpScreenon_time);
        } else {
          _tmpExt_Dog_config = null;
        }
        // The constructor takes ext config third and the three int fields last, which is not the
        // table's column order.
        _result = new DogData(_tmpAd_position,_tmpDog_config,_tmpExt_Dog_config,_tmpIf_rooftrellen,_tmpIsopen,_tmpRooftrellen_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DogData> selectAll() {
    final String _sql = "SELECT * FROM irving_data_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfAdPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_position");
      final int _cursorIndexOfDogConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "dog_config");
      final int _cursorIndexOfIfRooftrellen = CursorUtil.getColumnIndexOrThrow(_cursor, "if_rooftrellen");
      final int _cursorIndexOfIsopen = CursorUtil.getColumnIndexOrThrow(_cursor, "isopen");
      final int _cursorIndexOfRooftrellenId = CursorUtil.getColumnIndexOrThrow(_cursor, "rooftrellen_id");
      final int _cursorIndexOfDayImMax = CursorUtil.getColumnIndexOrThrow(_cursor, "day_im_max");
      final int _cursorIndexOfDayReMax = CursorUtil.getColumnIndexOrThrow(_cursor, "day_re_max");
      final int _cursorIndexOfShowIntervaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "show_intervaltime");
      final int _cursorIndexOfScreenonTime = CursorUtil.getColumnIndexOrThrow(_cursor, "screenon_time");
      // Pre-sized to the row count. An empty table yields an empty list, never null.
      final List<DogData> _result = new ArrayList<DogData>(_cursor.getCount());
      // Each row is decoded exactly as in getAdDataWithAdPosition, including the all-four-NULL
      // rule for ExtDogConfig.
      while(_cursor.moveToNext()) {
        final DogData _item;
        final int _tmpAd_position;
        _tmpAd_position = _cursor.getInt(_cursorIndexOfAdPosition);
        final List<DogConfig> _tmpDog_config;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDogConfig)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDogConfig);
        }
        _tmpDog_config = __dogConfigConverter.stringToObject(_tmp);
        final int _tmpIf_rooftrellen;
        _tmpIf_rooftrellen = _cursor.getInt(_cursorIndexOfIfRooftrellen);
        final int _tmpIsopen;
        _tmpIsopen = _cursor.getInt(_cursorIndexOfIsopen);
        final int _tmpRooftrellen_id;
        _tmpRooftrellen_id = _cursor.getInt(_cursorIndexOfRooftrellenId);
        final ExtDogConfig _tmpExt_Dog_config;
        if (!(_cursor.isNull(_cursorIndexOfDayImMax) && _cursor.isNull(_cursorIndexOfDayReMax) && _cursor.isNull(_cursorIndexOfShowIntervaltime) && _cursor.isNull(_cursorIndexOfScreenonTime))) {
          final int _tmpDay_im_max;
          _tmpDay_im_max = _cursor.getInt(_cursorIndexOfDayImMax);
          final int _tmpDay_re_max;
          _tmpDay_re_max = _cursor.getInt(_cursorIndexOfDayReMax);
          final int _tmpShow_intervaltime;
          _tmpShow_intervaltime = _cursor.getInt(_cursorIndexOfShowIntervaltime);
          final int _tmpScreenon_time;
          _tmpScreenon_time = _cursor.getInt(_cursorIndexOfScreenonTime);
          _tmpExt_Dog_config = new ExtDogConfig(_tmpDay_im_max,_tmpDay_re_max,_tmpShow_intervaltime,_tmpScreenon_time);
        } else {
          _tmpExt_Dog_config = null;
        }
        _item = new DogData(_tmpAd_position,_tmpDog_config,_tmpExt_Dog_config,_tmpIf_rooftrellen,_tmpIsopen,_tmpRooftrellen_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converter class has to be supplied from outside, because DogConfigConverter is constructed
   * directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
