// Replacement for LitePal (not served by any registry): the base of the app's database entities.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import org.litepal.LitePalAccess;

public class LitePalSupport {
    public transient long baseObjId;

    public boolean save() {
        ContentValues v = LitePalAccess.values(this);
        // Always inserts, unlike LitePal, whose save() updates an already saved row.
        baseObjId = LitePalAccess.db(getClass()).insert(getClass().getSimpleName(), null, v);
        return baseObjId > 0;
    }

    /** Deletes this row (the one saved or found). */
    public int delete() {
        return LitePalAccess.db(getClass()).delete(getClass().getSimpleName(), "id=?", new String[]{String.valueOf(baseObjId)});
    }

    /** Updates the rows matching conditions[0] with args conditions[1..], or saves this as a new row if none match. */
    public boolean saveOrUpdate(String... conditions) {
        SQLiteDatabase db = LitePalAccess.db(getClass());
        if (conditions.length > 0) {
            String[] args = java.util.Arrays.copyOfRange(conditions, 1, conditions.length);
            if (db.update(getClass().getSimpleName(), LitePalAccess.values(this), conditions[0], args) > 0) return true;
        }
        return save();
    }
}
