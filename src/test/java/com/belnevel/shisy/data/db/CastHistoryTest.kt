package com.belnevel.shisy.data.db

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CastHistoryTest {
    @Before
    fun setUp() {
        startKoin { modules(module { single { RuntimeEnvironment.getApplication() as Application } }) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun item(mediaId: Int) = MediaResourceEntity(null, MediaResourceEntity.TYPE_VIDEO, mediaId, "t", "t.mp4", "/sdcard/t.mp4", 10, 1000, 1)

    @Test
    fun castItemIsInsertedOnceThenOnlyItsUpdateTimeMoves() = runBlocking {
        val dao = ScreenCastingDataBase.getDatabase().getMediaResourceDao()
        item(7).insertOrUpdate()
        val first = dao.getMediaResourceList(MediaResourceEntity.TYPE_VIDEO).single()
        Thread.sleep(5)
        item(7).copy(title = "other").insertOrUpdate()
        val again = dao.getMediaResourceList(MediaResourceEntity.TYPE_VIDEO).single()
        assertEquals(first.id, again.id)
        assertEquals("t", again.title)
        assertEquals(true, again.updateTime > first.updateTime)
        assertEquals(0, dao.getMediaResourceList(MediaResourceEntity.TYPE_IMAGE).size)
    }
}
