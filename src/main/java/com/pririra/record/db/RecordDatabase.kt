/*
 * Room database holding the irving, irving_config and kobe tables, with DogConfigConverter
 * registered for every entity and DAO in it.
 */
package com.pririra.record.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.pririra.record.db.adx.DogConfig
import com.pririra.record.db.adx.DogConfigConverter
import com.pririra.record.db.adx.DogData

@Database(entities = [DogData::class, DogConfig::class, KobeBean::class], version = 1)
@TypeConverters(DogConfigConverter::class)
abstract class RecordDatabase() : RoomDatabase() {
    /**
     * Room generates the bodies of both DAO accessors.
     */
    abstract fun irvingDao(): IrvingDao
    abstract fun kobeDao(): KobeDao
}
