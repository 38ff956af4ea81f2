/*
 * Opens the bundled SQLite database read-write. On the first call it copies story.db from assets
 * into the app's database directory. Because the copy runs only when the file is missing, later
 * writes persist, and a changed asset is never recopied.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.BufferedOutputStream
import java.io.FileOutputStream

class DatabaseHelper(mContext: Context) {
    var context: Context = mContext
    val dbName = "story.db"

    fun openDatabase(): SQLiteDatabase {
        val dbFile = context.getDatabasePath(dbName)
        // First run: copy the bundled database out of the assets
        if (!dbFile.exists()) {
            // The parent directory may not exist yet on a fresh install, and the stream cannot
            // create it.
            dbFile.parentFile.mkdirs()
            context.assets.open(dbName).use { inputStream ->
                BufferedOutputStream(FileOutputStream(dbFile), DEFAULT_BUFFER_SIZE).use { output ->
                    inputStream.copyTo(output, 10240)
                }
            }
        }
        return SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READWRITE)
    }
}
