// Replacement for LitePal (not served by any registry): the package's shared helpers for LitePalSupport.
package org.litepal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class LitePalAccess {
    private LitePalAccess() {}

    public static SQLiteDatabase db(Class<?> type) { return LitePal.db(type); }

    public static ContentValues values(Object row) { return LitePal.values(row); }
}
