/*
 * Holds a single Room database per process, built lazily on the first getInstance call.
 */
package com.dranemex.module.allanor.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The device's store of repair results. */
@Database(entities = {ImageEntry.class}, version = 1, exportSchema = false)
public abstract class ImageDatabase extends RoomDatabase {
    private static volatile ImageDatabase instance;

    public abstract ImageDao imageDao();

    public static ImageDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock. The second
        // check stops two threads that both saw null from building two databases.
        if (instance == null) {
            synchronized (ImageDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), ImageDatabase.class, "image_database").build();
                }
            }
        }
        return instance;
    }
}
