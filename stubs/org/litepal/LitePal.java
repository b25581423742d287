// Replacement for LitePal (not served by any registry): a small ORM over Android's SQLite, with only the calls
// the app makes. One table per entity class (its simple name), a column per non-static field, an "id" key.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    public static void initialize(Context context) {
        helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            @Override public void onCreate(SQLiteDatabase db) {}
            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        };
        created.clear();
    }

    public static <T> List<T> findAll(Class<T> type) {
        return order(null).find(type);
    }

    public static Query order(String orderBy) {
        return new Query(orderBy);
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        String where = conditions.length == 0 ? null : conditions[0];
        String[] args = conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return db(type).delete(type.getSimpleName(), where, args);
    }

    public static class Query {
        private final String orderBy;

        Query(String orderBy) { this.orderBy = orderBy; }

        public <T> List<T> find(Class<T> type) {
            List<T> result = new ArrayList<>();
            try (Cursor c = db(type).query(type.getSimpleName(), null, null, null, null, null, orderBy)) {
                while (c.moveToNext()) {
                    T row = type.getDeclaredConstructor().newInstance();
                    for (Field f : fields(type)) {
                        int i = c.getColumnIndex(f.getName());
                        // A field of any other type, such as float or Date, keeps its default
                        // value here, while the real LitePal reads those types too.
                        if (i < 0 || c.isNull(i)) continue;
                        Class<?> t = f.getType();
                        if (t == String.class) f.set(row, c.getString(i));
                        else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
                        else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
                        else if (t == boolean.class || t == Boolean.class) f.set(row, c.getInt(i) != 0);
                        else if (t == double.class || t == Double.class) f.set(row, c.getDouble(i));
                    }
                    if (row instanceof org.litepal.crud.LitePalSupport) ((org.litepal.crud.LitePalSupport) row).baseObjId = c.getLong(c.getColumnIndex("id"));
                    result.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return result;
        }
    }

    static List<Field> fields(Class<?> type) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = type; k != null && k != Object.class && k != org.litepal.crud.LitePalSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                // A field named "id" gets no column and is never filled in here; the real LitePal
                // fills it with the row id.
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.getName().equals("id")) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    static ContentValues values(Object row) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(row.getClass())) {
                Object o = f.get(row);
                String column = '"' + f.getName() + '"';   // quoted: a field may be named like an SQL keyword
                if (o == null) v.putNull(column);
                else if (o instanceof Boolean) v.put(column, (Boolean) o ? 1 : 0);
                else v.put(column, o.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    /** The database, with the entity's table created on first use. */
    static synchronized SQLiteDatabase db(Class<?> type) {
        if (helper == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(type)) {
                Class<?> t = f.getType();
                sql.append(", \"").append(f.getName()).append('"').append(t == String.class ? " TEXT" : t == double.class || t == Double.class ? " REAL" : " INTEGER");
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
