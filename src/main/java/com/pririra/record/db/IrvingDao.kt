/*
 * Reads, replaces and clears irving rows, each of which is keyed by its ad position.
 */
package com.pririra.record.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.pririra.record.db.adx.DogData

/**
 * An insert whose ad_position matches a stored row overwrites that row, and a lookup by position
 * returns null when no row matches.
 */
@Dao
interface IrvingDao {
    /**
     * @desc 获取全部数据
     */
    @Query("select * from irving")
    fun selectAll(): MutableList<DogData>

    /**
     * @desc 根据广告idc查询广告信息
     * @param adPosition 广告idc
     * @return 对应的广告信息
     */
    @Query("select * from irving where ad_position =:adPosition limit 1")
    fun getAdDataWithAdPosition(adPosition: Int): DogData?

    /**
     * 插入数据，若存在，则替换
     */
    @Insert(onConflict = REPLACE)
    fun insert(dogs: MutableList<DogData>)

    /**
     * @desc 清除所有数据
     */
    @Query("delete from irving")
    fun deleteAll()
}
