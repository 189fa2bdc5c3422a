/*
 * Gives one process-wide Room database named db_pkpmmaster that holds the AModelOffline table, and
 * hands out its DAO through Dao(). A version change without a migration drops and recreates the
 * tables.
 */
package com.example.astrid;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {AModelOffline.class}, version = 5, exportSchema = false)
public abstract class ADatabaseOffline extends RoomDatabase {
    public abstract ADaoOffline Dao();
    private static ADatabaseOffline instance;
    // Synchronized so two threads cannot build two databases. The application context is used so
    // that no Activity is held.
    public static synchronized ADatabaseOffline getInstance(Context context) {
        if (instance == null) {
            // fallbackToDestructiveMigration discards stored rows when version 5 differs from the
            // version on disk.
            instance = Room.databaseBuilder(context.getApplicationContext(), ADatabaseOffline.class, "db_pkpmmaster")
                    .fallbackToDestructiveMigration()
                    .addCallback(roomCallback)
                    .build();
        }
        return instance;
    }
    // onCreate runs only when the database file is first created, not on later opens.
    private static RoomDatabase.Callback roomCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            new PopulateDbAsyncTask(instance).execute();
        }
    };

    private static class PopulateDbAsyncTask extends AsyncTask<Void, Void, Void> {
        PopulateDbAsyncTask(ADatabaseOffline instance) {
            instance.Dao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
}
