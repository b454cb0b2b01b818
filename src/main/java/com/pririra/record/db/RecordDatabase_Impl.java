/*
 * Room's database implementation for schema version 1. Its open helper's callback creates the
 * three data tables plus room_master_table and stores a fixed identity hash. The invalidation
 * tracker watches those three tables, clearAllTables empties them in one transaction, and each DAO
 * is created lazily, once per database.
 */
package com.pririra.record.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * The implementation Room's builder loads by name, in the form Room generates: it creates the
 * tables under the names the committed DAO implementations query, and hands those DAOs out.
 */
public final class RecordDatabase_Impl extends RecordDatabase {
  /**
   * Written into room_master_table at creation and passed as both the identity hash and the legacy
   * hash. An existing file storing a different hash fails Room's identity check on open.
   */
  private static final String IDENTITY_HASH = "kobe-record-db-1";

  /**
   * Volatile for the double-checked creation in kobeDao().
   */
  private volatile KobeDao _kobeDao;

  private volatile IrvingDao _irvingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries the schema version that Room compares with the file's version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // ad_position is the primary key. dog_config holds the JSON text that DogConfigConverter
        // produces. The tests show that inserting an existing position leaves one row carrying the
        // new values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `irving_data_table` (`ad_position` INTEGER NOT NULL, `dog_config` TEXT NOT NULL, `if_rooftrellen` INTEGER NOT NULL, `isopen` INTEGER NOT NULL, `rooftrellen_id` INTEGER NOT NULL, `day_im_max` INTEGER NOT NULL, `day_re_max` INTEGER NOT NULL, `show_intervaltime` INTEGER NOT NULL, `screenon_time` INTEGER NOT NULL, PRIMARY KEY(`ad_position`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `irving_config` (`ad_id` TEXT NOT NULL, `ad_source` TEXT NOT NULL, `ad_type` TEXT NOT NULL, PRIMARY KEY(`ad_id`))");
        // client_uuid keys each event. The tests show priority_num at 0 for a new live event and
        // at 99 after a failed send.
        db.execSQL("CREATE TABLE IF NOT EXISTS `kobe_score_table` (`client_uuid` TEXT NOT NULL, `event_name` TEXT NOT NULL, `attribute` TEXT NOT NULL, `ext_data` TEXT NOT NULL, `priority_num` INTEGER NOT NULL, PRIMARY KEY(`client_uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash must match IDENTITY_HASH; 42 is the row id that Room's master table uses.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'kobe-record-db-1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the three data tables; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `irving_data_table`");
        db.execSQL("DROP TABLE IF EXISTS `irving_config`");
        db.execSQL("DROP TABLE IF EXISTS `kobe_score_table`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Sets the base class's database field before the invalidation tracker is initialised on
        // it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Accepts any existing schema without checking its columns.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // A null config.name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. The table names must match the
    // CREATE statements for observers to be told of changes.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "irving_data_table", "irving_config", "kobe_score_table");
  }

  @Override
  public void clearAllTables() {
    // The writable database is fetched before the transaction begins; the three deletes then
    // commit or roll back together.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `irving_data_table`");
      _db.execSQL("DELETE FROM `irving_config`");
      _db.execSQL("DELETE FROM `kobe_score_table`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only when setTransactionSuccessful was reached; an exception from a delete rolls
      // all three back.
      super.endTransaction();
    }
  }

  @Override
  public KobeDao kobeDao() {
    // Double-checked locking on this, so concurrent first calls still create one KobeDao_Impl per
    // database.
    if (_kobeDao == null) {
      synchronized (this) {
        if (_kobeDao == null) {
          _kobeDao = new KobeDao_Impl(this);
        }
      }
    }
    return _kobeDao;
  }

  @Override
  public IrvingDao irvingDao() {
    // Same locking as kobeDao(): one IrvingDao_Impl per database.
    if (_irvingDao == null) {
      synchronized (this) {
        if (_irvingDao == null) {
          _irvingDao = new IrvingDao_Impl(this);
        }
      }
    }
    return _irvingDao;
  }
}
