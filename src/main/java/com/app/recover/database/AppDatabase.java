/*
 * Keeps one lazily built Room database per process, built from the application context so no
 * activity is held, with the demo seeding callback attached when it is built. getInstance uses
 * double-checked locking on the volatile field: once built, callers read it without locking, and
 * only the first callers compete for the class lock. resetInstance takes the same lock, so a close
 * cannot interleave with a build.
 */
package com.app.recover.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.recover.observer.DemoDataSeeder;
import chat.Chat;
import data.ChatDao;
import data.Message2;
import data.MessageDao;

/**
 * The app's Room database: the recovered chats ("user") and their messages ("Messages"). On
 * first creation DemoDataSeeder inserts the demo chats.
 */
@Database(entities = {Chat.class, Message2.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "recover_messages.db";

    private static volatile AppDatabase instance;

    // Room generates the implementations of both DAO getters when it builds the database class.
    public abstract ChatDao chatDao();

    public abstract MessageDao messageDao();

    public static AppDatabase getInstance(Context context) {
        // Reading the volatile field once into a local keeps the common path to a single volatile
        // read.
        AppDatabase db = instance;
        if (db == null) {
            synchronized (AppDatabase.class) {
                // Checked again under the lock because another thread may have built the instance
                // between the first check and getting the lock.
                db = instance;
                if (db == null) {
                    Context appContext = context.getApplicationContext();
                    db = Room.databaseBuilder(appContext, AppDatabase.class, DATABASE_NAME)
                            .addCallback(new DemoDataSeeder(appContext))
                            .build();
                    instance = db;
                }
            }
        }
        return db;
    }

    /** Closes and forgets the shared instance, so the next getInstance opens the database again (tests). */
    public static void resetInstance() {
        synchronized (AppDatabase.class) {
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }
    }
}
