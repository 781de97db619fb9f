/*
 * Room queries for the resource table. Reads either list rows of one type or fetch the newest row
 * for a mediaId, both ordered by updateTime descending, alongside insert, update and delete.
 */
package com.belnevel.shisy.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belnevel.shisy.data.db.entity.MediaResourceEntity

@Dao
interface MediaResourceDao {

    @Query("select * from resource where type = :type order by updateTime desc")
    suspend fun getMediaResourceList(type: Int): List<MediaResourceEntity>

    /**
     * Returns null when no row has this mediaId; if several rows share it, only the most recently
     * updated one comes back.
     */
    @Query("select * from resource where mediaId = :mediaId order by updateTime desc limit 1")
    suspend fun getMediaResourceByMediaId(mediaId: Int): MediaResourceEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(mediaResourceEntity: MediaResourceEntity): Long


    /**
     * Room matches the row to change by its primary key id.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(mediaResourceEntity: MediaResourceEntity)

    @Delete
    suspend fun delete(mediaResourceEntity: MediaResourceEntity)

}
