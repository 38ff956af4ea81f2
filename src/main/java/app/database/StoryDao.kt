/*
 * Reads and updates rows of the Story table through a database that DatabaseHelper opens once in
 * the constructor. Queries map columns by position (id, title, content, favorite) into Story
 * objects. markFavorite and unmarkFavorite set favorite to 1 or 0, which is what
 * getFavoriteStories filters on. Each cursor is closed after mapping, and the database stays open
 * for the DAO's lifetime.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.common.AppLogger
import com.tortator.lovestories.model.Story

class StoryDao(context: Context) {

    private val helper = DatabaseHelper(context)
    /**
     * Constructing a StoryDao opens the database, which copies the asset file on first run, so
     * this does disk I/O on the calling thread.
     */
    private val database : SQLiteDatabase = helper.openDatabase()
    private val tableName = "Story"

    fun getAllStories (): ArrayList<Story> {
        val selectSql = "select *from $tableName "
        val cursor = database.rawQuery(selectSql, null)
        var arrayStory = ArrayList<Story>()

        // An empty result makes moveToFirst false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                // Column indices assume the table's column order is id, title, content, favorite.
                val id = cursor.getInt(0)
                val title = cursor.getString(1)
                val content = cursor.getString(2)
                val favorite = cursor.getInt(3)
                val story = Story(id, title, content, favorite)
                arrayStory.add(story)
            } while (cursor.moveToNext())
        }
        AppLogger.logMessage(arrayStory.toString())
        cursor.close()
        return arrayStory
    }

    fun getFavoriteStories (): ArrayList<Story>{
        val selectSql = "select *from $tableName where favorite = 1"
        val cursor = database.rawQuery(selectSql, null)
        var arrayStory = ArrayList<Story>()

        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(0)
                val title = cursor.getString(1)
                val content = cursor.getString(2)
                val favorite = cursor.getInt(3)
                val story = Story(id, title, content, favorite)
                arrayStory.add(story)
            } while (cursor.moveToNext())
        }
        AppLogger.logMessage(arrayStory.toString())
        cursor.close()
        return arrayStory
    }

    fun markFavorite (id : Int) {
        // The id is an Int placed directly into the SQL; an id with no row leaves the table
        // unchanged.
        val favoriteSql = "update $tableName set favorite = 1 where Id = $id"
        database.execSQL(favoriteSql)
    }

    fun unmarkFavorite (id : Int) {
        val favoriteSql = "update $tableName set favorite = 0 where Id = $id"
        database.execSQL(favoriteSql)
    }

    fun getStory (id : Int): Story {
        val selectSql = "select *from $tableName where Id = $id"
        val cursor = database.rawQuery(selectSql, null)
        var story : Story? = null
        if (cursor.moveToFirst()) {
            val _id = cursor.getInt(0)
            val title = cursor.getString(1)
            val content = cursor.getString(2)
            val favorite = cursor.getInt(3)
            story = Story(_id, title, content, favorite)
        }
        AppLogger.logMessage(story.toString())
        cursor.close()
        // When no row has this id, story stays null and the non-null assertion throws
        // NullPointerException.
        return story!!
    }
}
