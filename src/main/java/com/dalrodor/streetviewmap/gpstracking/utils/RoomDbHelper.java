package com.dalrodor.streetviewmap.gpstracking.utils;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ads.core.listener.HistoryDao;
import ads.core.listener.ModelDao;

/**
 * The app's route database: saved routes (DirectionModel) and route history (HistoryDirectionModel),
 * schema version 2. Room builds the hand-written RoomDbHelper_Impl, which it finds by name; no
 * annotation processor runs.
 */
public abstract class RoomDbHelper extends RoomDatabase {

    private static final String DB_NAME = "routes_db";

    private static RoomDbHelper instance;

    /**
     * One database object for the whole process, built on the first call. Every DAO call in the
     * app runs on the UI thread, so main-thread queries are allowed.
     */
    public static synchronized RoomDbHelper getRoomDbHelperInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), RoomDbHelper.class, DB_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract HistoryDao getHistoryRouteDao();

    public abstract ModelDao getRouteSavedDao();
}
