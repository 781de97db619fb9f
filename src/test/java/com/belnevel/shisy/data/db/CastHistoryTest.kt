/*
 * Checks that inserting the same media twice through insertOrUpdate keeps one row. The second call
 * keeps the first row's id and title and only advances updateTime.
 */
package com.belnevel.shisy.data.db

import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CastHistoryTest {
    /**
     * Builds a row with a null first argument and the given mediaId; the other arguments are fixed
     * values shared by every call.
     */
    private fun item(mediaId: Int) = MediaResourceEntity(null, MediaResourceEntity.TYPE_VIDEO, mediaId, "t", "t.mp4", "/sdcard/t.mp4", 10, 1000, 1)

    @Test
    fun castItemIsInsertedOnceThenOnlyItsUpdateTimeMoves() = runBlocking {
        val dao = ScreenCastingDataBase.getDatabase().getMediaResourceDao()
        item(7).insertOrUpdate()
        // single also fails if two rows with mediaId 7 exist, so this checks there are no
        // duplicates as well.
        val first = dao.getMediaResourceList(MediaResourceEntity.TYPE_VIDEO).single { it.mediaId == 7 }
        // A real 5 ms pause, so a clock-based updateTime on the second write is strictly greater.
        Thread.sleep(5)
        // Same mediaId with a different title; the assertions below require the stored title to
        // stay "t".
        item(7).copy(title = "other").insertOrUpdate()
        val again = dao.getMediaResourceList(MediaResourceEntity.TYPE_VIDEO).single { it.mediaId == 7 }
        assertEquals(first.id, again.id)
        assertEquals("t", again.title)
        assertTrue(again.updateTime > first.updateTime)
    }
}
