/*
 * Defines a Room database holding a single UserProfile table and serves it through UserDao from
 * one lazily built, process-wide instance.
 */
package com.dalronia.kharchabook

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalronia.kharchabook.intrface.UserDao
import com.dalronia.kharchabook.models.UserProfile

@Database(entities = [UserProfile::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    companion object {

        /**
         * Volatile makes an instance assigned by one thread visible to the others without locking
         * on every read.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: the outer check avoids the lock once the instance exists,
            // and the inner check stops two threads that both passed the first check from building
            // two databases.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder<AppDatabase>(
                            context,
                            AppDatabase::class.java,
                            "kb_database"
                        ).fallbackToDestructiveMigration()
                            .build()
                }
            }
            return INSTANCE!!
        }

    }
}
