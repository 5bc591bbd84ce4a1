/*
 * Defines the Room database file mcqs.db, which holds the favorite_mcqs table, and serves one
 * shared instance of it. Its type converters let Room store LocalDateTime values as text.
 */
package app.mcqs.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import app.mcqs.data.entity.FavoriteMcqEntity;

import java.time.LocalDateTime;

/**
 * The app's Room database. Holds the favorite questions.
 */
@Database(entities = {FavoriteMcqEntity.class}, version = 1, exportSchema = false)
@TypeConverters(McqsDatabase.Converters.class)
public abstract class McqsDatabase extends RoomDatabase {

    private static McqsDatabase instance;

    public abstract FavoriteMcqDao favoriteMcqDao();

    // Synchronized so that two threads can't each build a database; the application context keeps
    // the instance from holding on to an activity.
    public static synchronized McqsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), McqsDatabase.class, "mcqs.db").build();
        }
        return instance;
    }

    public static class Converters {
        @TypeConverter
        public static String fromDateTime(LocalDateTime dateTime) {
            return dateTime == null ? null : dateTime.toString();
        }

        @TypeConverter
        public static LocalDateTime toDateTime(String text) {
            return text == null ? null : LocalDateTime.parse(text);
        }
    }
}
