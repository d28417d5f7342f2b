/*
 * Room database holding the word, folder and cropTable tables, stored in one file named by
 * DB_NAME. It is built lazily on the first getDatabaseInstance call, and later calls return that
 * cached instance. The documentDao, folderDao and cropedDao properties give access to the three
 * DAOs, and the helpers reach them through DbHelper.pptReaderDb. A schema version change that has
 * no migration wipes and recreates the database.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.dao.DaoDocuments
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.dao.DaoFolder
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.dao.ImageCropDao
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.CropEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.FolderEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity

@Database(
    entities = [WordEntity::class, FolderEntity::class, CropEntity::class],
    version = 2,
    exportSchema = false
)
abstract class DocsDatabase : RoomDatabase() {
    abstract val documentDao: DaoDocuments?

    abstract val folderDao: DaoFolder?

    abstract val cropedDao: ImageCropDao?

    companion object {
        private const val DB_NAME = "pptDatabase"

        // Volatile makes the built instance visible to other threads once it is assigned.
        @Volatile
        private var sInstance: DocsDatabase? = null

        @JvmStatic
        fun getDatabaseInstance(context: Context): DocsDatabase? {
            if (sInstance == null) {
                sInstance = Room
                    .databaseBuilder(context, DocsDatabase::class.java, DB_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return sInstance
        }
    }
}
