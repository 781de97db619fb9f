/*
 * Describes one stored image, audio or video item as a Room row that can also travel through a
 * Parcel. The Creator reads fields in exactly the order writeToParcel writes them. insertOrUpdate
 * links the entity to the database: it looks up a stored row by mediaId, then either inserts this
 * object or refreshes that row's updateTime.
 */
package com.belnevel.shisy.data.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belnevel.shisy.data.db.ScreenCastingDataBase

@Entity(tableName = "resource")
data class MediaResourceEntity(
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        /**MediaResource type*/
        var type: Int,
        var mediaId: Int,
        /**图片/视频/音频的标题*/
        var title: String,
        /**图片/视频/音频的文件名*/
        var displayName: String,
        /**图片/视频/音频的文件路径*/
        var path: String,
        /**图片/视频/音频的文件大小*/
        var size: Long,
        /**视频/音频的时长*/
        var duration: Long,
        var modifyTime: Long,
        var updateTime: Long = System.currentTimeMillis()
) : Parcelable {

    companion object {

        /**
         * These values are stored in type and passed to getMediaResourceList.
         */
        const val TYPE_IMAGE = 1
        const val TYPE_AUDIO = 2
        const val TYPE_VIDEO = 3

        @JvmField
        val CREATOR: Parcelable.Creator<MediaResourceEntity> = Creator()
    }

    class Creator : Parcelable.Creator<MediaResourceEntity> {

        override fun createFromParcel(parcel: Parcel): MediaResourceEntity {
            // A leading 0 means id was null, so no long follows. title, displayName and path must
            // have been written as non-null strings.
            return MediaResourceEntity(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MediaResourceEntity?> {
            return arrayOfNulls(size)
        }
    }

    fun refreshUpdateTime(): MediaResourceEntity {
        this.updateTime = System.currentTimeMillis()
        return this
    }

    suspend fun insertOrUpdate() {
        val dao = ScreenCastingDataBase.getDatabase().getMediaResourceDao()
        val entity = dao.getMediaResourceByMediaId(this.mediaId)
        // Insert happens only when this has no id and no row shares its mediaId. Otherwise the
        // stored row, not this object, gets the fresh updateTime. If this has an id but no row
        // matches, nothing is written.
        if (this.id == null && entity == null) {
            dao.insert(this.refreshUpdateTime())
        } else {
            entity?.let {
                it.refreshUpdateTime()
                dao.update(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 0 for a null id, or 1 followed by the id, which is the flag createFromParcel
        // checks.
        id.run {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(this)
            }
        }
        out.writeInt(type)
        out.writeInt(mediaId)
        out.writeString(title)
        out.writeString(displayName)
        out.writeString(path)
        out.writeLong(size)
        out.writeLong(duration)
        out.writeLong(modifyTime)
        out.writeLong(updateTime)
    }

}
