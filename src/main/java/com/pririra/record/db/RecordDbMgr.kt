/*
 * Builds the kobe-record-db database when initDB runs and keeps it in recordDB, which stays null
 * until then.
 */
package com.pririra.record.db

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * @desc 数据库
 */
object RecordDbMgr {
    var recordDB: RecordDatabase? = null


    /**
     * @desc 初始化数据库
     */
    fun initDB(context: Context): RoomDatabase {
        // DAO calls may then run on the main thread.
        val db = Room.databaseBuilder(context, RecordDatabase::class.java, "kobe-record-db")
            .allowMainThreadQueries()//允许主线程访问数据库
            .build()
        recordDB = db
        return db
    }

}
