// Stand-in for LitePal 1.x: the SQLite database behind DataSupport, configured by assets/litepal.xml.
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One table per model class (named after the class), an autoincrement {@code id} column and one
 * column per non-static, non-transient field of type String, int, long, short, boolean, double,
 * float (or their boxes). Tables and missing columns are created on first use of a class.
 */
public class LitePalDatabase {
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> ready = new HashSet<>();

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        helper = null;
        ready.clear();
    }

    /** The database with {@code modelClass}'s table in place. */
    static synchronized SQLiteDatabase get(Class<?> modelClass) {
        if (helper == null) {
            helper = open();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!ready.contains(modelClass)) {
            createTable(db, modelClass);
            ready.add(modelClass);
        }
        return db;
    }

    private static SQLiteOpenHelper open() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        String dbName = null;
        int version = 1;
        final List<Class<?>> mapping = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                String name = parser.getName();
                if ("dbname".equals(name)) {
                    dbName = value;
                } else if ("version".equals(name)) {
                    version = Integer.parseInt(value.trim());
                } else if ("mapping".equals(name)) {
                    mapping.add(Class.forName(parser.getAttributeValue(null, "class").trim()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (dbName == null || dbName.trim().isEmpty()) {
            throw new IllegalStateException("assets/litepal.xml names no dbname");
        }
        dbName = dbName.trim();
        if (!dbName.endsWith(".db")) {
            dbName = dbName + ".db";
        }
        return new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> modelClass : mapping) {
                    createTable(db, modelClass);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // new tables and columns are added; existing rows stay
                onCreate(db);
            }
        };
    }

    private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = tableName(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        List<Field> fields = columns(modelClass);
        for (Field field : fields) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        }
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + ' ' + sqlType(field.getType()));
            }
        }
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** The stored fields of a model class, its superclasses' up to DataSupport included. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || "id".equalsIgnoreCase(field.getName()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The model's own {@code id} field, or null when it has none. */
    static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ("id".equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }
}
