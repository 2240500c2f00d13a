/*
 * Keeps one process-wide Room database that getOrCreate builds on first request, while getInstance
 * returns null until then.
 */
package tech.zennenix.android.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.PurchaseDao

abstract class Database : RoomDatabase() {
  companion object {
    /**
     * Volatile lets the unlocked first read in getOrCreate see an instance written by another
     * thread.
     */
    @Volatile
    private var instance: Database? = null

    fun getInstance(): Database? = instance
    private fun setInstance(value: Database?) {
      instance = value
    }

    private fun buildDatabase(context: Context): Database =
      Room.databaseBuilder(context, Database::class.java, "kma-database").build()

    // Lazily creates the shared instance, checking again under the lock.
    fun getOrCreate(applicationContext: Context): Database
    = getInstance() ?: synchronized(this) {
      if (getInstance() == null) {
        setInstance(buildDatabase(applicationContext))
      }
      // Cannot be null here, because the lock is still held after the check above.
      getInstance()!!
    }
  }

  abstract fun getDao(): PurchaseDao
}
