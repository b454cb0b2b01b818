/*
 * Keeps kobe rows keyed by client_uuid: insert replaces a row with the same uuid and returns its
 * row id, rows are read all at once or by priority_num, and single rows are deleted by uuid.
 */
package com.pririra.record.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update

/**
 * update finds its row by client_uuid and changes nothing if no such row exists.
 */
@Dao
interface KobeDao {
    /**
     * 插入数据
     */
    @Insert(onConflict = REPLACE)
    fun insert(bean: KobeBean): Long

    /**
     * @desc 获取全部数据
     */
    @Query("select * from kobe")
    fun getAllData(): MutableList<KobeBean>?

    /**
     *  获取指定优先级的数据
     */
    @Query("select * from kobe where priority_num =:priority")
    fun getDataByPriority(priority: Int): MutableList<KobeBean>?

    /**
     * 删除指定id的数据
     */
    @Query("delete from kobe where client_uuid =:id")
    fun deleteDataWithId(id: String)

    /**
     * 更新数据
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: KobeBean)
}
