package com.zenlerex.learndoa;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Installs the prayers of assets/doa.txt into pray.sqlite on the first start, before Mypray reads them. */
public class PrayApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SQLiteDatabase db = openOrCreateDatabase("pray.sqlite", MODE_PRIVATE, null);
        try {
            db.execSQL("create table if not exists content (itemid integer primary key, arab text, latin text,"
                    + " indonesia text, english text, judul text, title text, orderid text)");
            // Installs only into an empty table, so later starts leave the rows alone; a failed
            // install leaves the table empty and the next start tries again.
            if (DatabaseUtils.queryNumEntries(db, "content") == 0) install(db);
        } finally {
            db.close();
        }
    }

    // Each line of doa.txt holds one row's columns in table order, separated by tabs.
    private void install(SQLiteDatabase db) {
        db.beginTransaction();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("doa.txt"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Each line must split into exactly eight values; split drops trailing empty
                // fields.
                db.execSQL("insert into content values (?, ?, ?, ?, ?, ?, ?, ?)", line.split("\t"));
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException("doa.txt could not be read", e);
        } finally {
            db.endTransaction();
        }
    }
}
