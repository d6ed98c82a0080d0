package database;

import android.content.Context;

/** The browser history database, under the name the history screen uses: see k2.HistoryDatabaseHelper. */
public class HistoryDatabaseHelper extends k2.HistoryDatabaseHelper {
    public HistoryDatabaseHelper(Context context) {
        super(context);
    }
}
