/*
 * Queries the device MediaStore for images, audio or video and turns each row into a
 * MediaResourceEntity tagged with the requested type. A single call picks the content URI from the
 * type, walks the cursor once and returns a new mutable list, which is empty when no cursor is
 * available.
 */
package com.belnevel.shisy.common

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import com.belnevel.shisy.data.db.entity.MediaResourceEntity

object MediaResourceHelper {
    fun queryMediaResource(context: Context, mediaType: Int): MutableList<MediaResourceEntity> {
        // 1: images, 2: audio, anything else: video
        val contentUri = when (mediaType) {
            MediaResourceEntity.TYPE_IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MediaResourceEntity.TYPE_AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        // Null projection, selection and sort order read every column of every row in the
        // provider's default order; a null cursor returns an empty list instead of throwing.
        val cursor = context.contentResolver.query(contentUri, null, null, null, null) ?: return mutableListOf()

        val mediaResources: MutableList<MediaResourceEntity> = mutableListOf()

        // cursor.use closes the cursor even when a column lookup throws partway through; the
        // exception then propagates and no partial list is returned.
        cursor.use { while (cursor.moveToNext()) {
            // The Video column constants are used for every media type. getColumnIndexOrThrow
            // throws IllegalArgumentException if the queried table has no such column; images have
            // no duration column before Android 10, so theirs is 0 there.
            val mediaId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID))
            val title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE))
            val displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME))
            val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA))
            // getColumnIndex returns -1 instead of throwing when the column is absent, so a
            // missing duration becomes 0.
            val durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
            val duration = if (durationIndex < 0) 0L else cursor.getLong(durationIndex)
            val fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE))
            // On Android 10 (Q) and later the date-taken column is read; earlier versions use the
            // date-modified column.
            val dateTaken = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_TAKEN))
            } else {
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_MODIFIED))
            }
            // The first constructor argument is passed as null, and modifyTime gets whichever date
            // column was chosen above.
            mediaResources.add(MediaResourceEntity(
                null,
                type = mediaType,
                mediaId = mediaId,
                title = title,
                displayName = displayName,
                path = path,
                size = fileSize,
                duration = duration,
                modifyTime = dateTaken
            )
            )
        } }
        return mediaResources
    }
}
