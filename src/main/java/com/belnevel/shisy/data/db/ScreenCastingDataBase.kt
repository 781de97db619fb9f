/*
 * Declares the Room database that holds the resource table and exposes it only through
 * getMediaResourceDao. getDatabase builds one shared instance lazily, taking the Application from
 * Koin, so callers need no Context.
 */
package com.belnevel.shisy.data.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belnevel.shisy.data.db.dao.MediaResourceDao
import com.belnevel.shisy.data.db.entity.MediaResourceEntity
import org.koin.java.KoinJavaComponent

@Database(entities = [MediaResourceEntity::class], version = 1, exportSchema = true)
abstract class ScreenCastingDataBase : RoomDatabase() {

    companion object {

        private var instance: ScreenCastingDataBase? = null

        fun getDatabase(): ScreenCastingDataBase {

            // The null check is repeated inside the lock so that threads racing past the outer
            // check build the database only once.
            if (instance == null) {
                synchronized(ScreenCastingDataBase::class.java) {
                    if (instance == null) {
                        // This is resolved through Koin on the first call, so an Application must
                        // already be registered there before the database is first used.
                        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
                        instance = Room
                                .databaseBuilder(application,
                                        ScreenCastingDataBase::class.java,
                                        "database_screen_casting.db")
                                .allowMainThreadQueries()
                                .build()
                    }
                }
            }
            return instance!!
        }
    }

    abstract fun getMediaResourceDao(): MediaResourceDao
}
