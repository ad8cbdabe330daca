// Stand-in for LitePal 1.x: the base class of stored models, with its saving, finding and deleting.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Conditions are a SQL where-clause with {@code ?} placeholders followed by the values for them,
 * e.g. {@code where("workId = ? and userId = ?", workId, userId)}.
 */
public class DataSupport {
    /** Row id once this object is stored or was loaded; 0 before. */
    private long baseObjId;

    /** Inserts this object, or updates its row when it is already stored. */
    public boolean save() {
        Class<?> modelClass = getClass();
        SQLiteDatabase db = LitePalDatabase.get(modelClass);
        try {
            ContentValues values = toValues(this);
            if (baseObjId > 0) {
                return db.update(LitePalDatabase.tableName(modelClass), values, "id = ?",
                        new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long rowId = db.insertOrThrow(LitePalDatabase.tableName(modelClass), null, values);
            assignId(this, rowId);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /** Saves this object only when no row matches the conditions; true when it was saved. */
    public boolean saveIfNotExist(String... conditions) {
        if (!where(conditions).find(getClass()).isEmpty()) {
            return false;
        }
        return save();
    }

    /** Writes this object's fields into the row with the given id; the number of rows changed. */
    public int update(long id) {
        Class<?> modelClass = getClass();
        return LitePalDatabase.get(modelClass).update(LitePalDatabase.tableName(modelClass), toValues(this),
                "id = ?", new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> modelClass, long id) {
        return LitePalDatabase.get(modelClass).delete(LitePalDatabase.tableName(modelClass), "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** Deletes the rows that match the conditions, all rows when there are none. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDatabase.get(modelClass).delete(LitePalDatabase.tableName(modelClass),
                clause(conditions), args(conditions));
    }

    /** The rows with the given ids, or all rows when no id is given, in id order. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null);
        }
        StringBuilder clause = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clause.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(modelClass, clause.append(')').toString(), args);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static <T> List<T> query(Class<T> modelClass, String selection, String[] selectionArgs) {
        SQLiteDatabase db = LitePalDatabase.get(modelClass);
        List<T> result = new ArrayList<>();
        List<Field> fields = LitePalDatabase.columns(modelClass);
        try (Cursor cursor = db.query(LitePalDatabase.tableName(modelClass), null, selection, selectionArgs,
                null, null, "id")) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    // a NULL in a primitive field leaves the field's own default
                    if (index >= 0 && !(cursor.isNull(index) && field.getType().isPrimitive())) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                assignId(model, cursor.getLong(cursor.getColumnIndex("id")));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + modelClass.getName(), e);
        }
        return result;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else {
            return cursor.getFloat(index);
        }
    }

    private static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePalDatabase.columns(model.getClass())) {
                Object value = field.get(model);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Short) {
                    values.put(name, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else {
                    values.put(name, (Float) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Sets the row id on the object and on the model's own {@code id} field, if it has one. */
    private static void assignId(Object model, long rowId) {
        ((DataSupport) model).baseObjId = rowId;
        Field idField = LitePalDatabase.idField(model.getClass());
        if (idField == null) {
            return;
        }
        try {
            Class<?> type = idField.getType();
            if (type == int.class || type == Integer.class) {
                idField.set(model, (int) rowId);
            } else if (type == long.class || type == Long.class) {
                idField.set(model, rowId);
            } else if (type == String.class) {
                idField.set(model, String.valueOf(rowId));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
