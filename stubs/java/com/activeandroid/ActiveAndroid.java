// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: opens the app's
// SQLite database and runs transactions on it.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * initialize(Context) opens "activeandroid.db"; the tables of the models are made as they are
 * first used (see TableInfo).
 */
public final class ActiveAndroid {

    private static final String DATABASE_NAME = "activeandroid.db";

    private static SQLiteOpenHelper openHelper;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        TableInfo.forgetCreatedTables();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (openHelper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return openHelper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
