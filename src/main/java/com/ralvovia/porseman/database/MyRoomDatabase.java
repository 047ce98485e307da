/*
 * Declares the Room database over the six magazine tables at schema version 2 and exposes one
 * shared instance opened from the file porseman_database. A file still at version 1 is upgraded by
 * MIGRATION_1_2, which adds the two rating tables. All data access goes through the DAO returned
 * by mDao.
 */
package com.ralvovia.porseman.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ralvovia.porseman.data.model.Image;
import com.ralvovia.porseman.data.model.MagInfo;
import com.ralvovia.porseman.data.model.MyRate;
import com.ralvovia.porseman.data.model.Panel;
import com.ralvovia.porseman.data.model.Rate;
import com.ralvovia.porseman.data.model.Title;

@Database(entities = {Title.class, Image.class, MagInfo.class, Panel.class, MyRate.class, Rate.class}, version = 2)
public abstract class MyRoomDatabase extends RoomDatabase {

    public abstract MagazineDao mDao();

    // Private and touched only inside the synchronized getDatabase, so that lock orders every read
    // and write of it.
    private static MyRoomDatabase instance;

    public static synchronized MyRoomDatabase getDatabase(Context context) {
        // Built on the first call and reused by every later call, also when two threads call at
        // once.
        if (instance == null) {
            instance = Room.databaseBuilder(context, MyRoomDatabase.class, "porseman_database")
                    .addMigrations(MIGRATION_1_2)
                    .build();
        }
        return instance;
    }

    // Adds my_rate and rate with composite keys on mag_id and title_id and leaves the other four
    // tables untouched. Their column types and NOT NULL flags must match what
    // MyRoomDatabase_Impl.validateMigration expects, or opening the upgraded file throws.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS my_rate (mag_id INTEGER NOT NULL, title_id INTEGER NOT NULL, point INTEGER NOT NULL, PRIMARY KEY (mag_id, title_id))");
            database.execSQL("CREATE TABLE IF NOT EXISTS rate (mag_id INTEGER NOT NULL, title_id INTEGER NOT NULL, total_points INTEGER NOT NULL, scorer INTEGER NOT NULL, last_update TEXT NOT NULL, PRIMARY KEY (mag_id, title_id))");
        }
    };
}
