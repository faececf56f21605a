/* Stand-in for LiteOrm 1.9 (com.litesuits.orm), which no reachable registry serves; only what lib.storage.DataBaseUtils and its entity use. */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores entities in one SQLite file (app databases folder). The table comes from @Table or the class name,
 * one column per stored field (@Column name or field name); the key is the @PrimaryKey field or a field named
 * id/_id, auto-incremented when it is numeric and not BY_MYSELF. Values always go in as bound parameters.
 */
public class LiteOrm {
    private final SQLiteDatabase db;
    private final Map<Class<?>, Entity> entities = new HashMap<Class<?>, Entity>();

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public synchronized void close() {
        db.close();
    }

    /** Inserts the object, or replaces the row with the same key; an auto key is written back to the object. */
    public synchronized long save(Object entity) {
        Entity e = table(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : e.fields) {
                put(values, column(f), f.get(entity));
            }
            if (e.key == null) {
                return db.insert(e.name, null, values);
            }
            Object key = e.key.get(entity);
            boolean newRow = key == null || (e.autoKey && ((Number) key).longValue() == 0);
            if (e.autoKey && newRow) {
                values.remove(column(e.key));
            }
            long rowId = db.insertWithOnConflict(e.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (e.autoKey && newRow && rowId != -1) {
                setNumber(e.key, entity, rowId);
            }
            return rowId;
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Entity e = table(qb.getQueryClass());
        ArrayList<T> list = new ArrayList<T>();
        Cursor c = db.query(e.name, null, qb.getWhere(), args(qb.getWhereArgs()), null, null, null);
        try {
            while (c.moveToNext()) {
                T item = qb.getQueryClass().getDeclaredConstructor().newInstance();
                for (Field f : e.fields) {
                    int i = c.getColumnIndex(column(f));
                    if (i >= 0 && !c.isNull(i)) {
                        read(c, i, f, item);
                    }
                }
                list.add(item);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            c.close();
        }
        return list;
    }

    public synchronized int delete(WhereBuilder where) {
        return db.delete(table(where.getTableClass()).name, where.getWhere(), args(where.getWhereArgs()));
    }

    private static String[] args(Object[] in) {
        if (in == null) {
            return null;
        }
        String[] out = new String[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = String.valueOf(in[i]);
        }
        return out;
    }

    private static String column(Field f) {
        Column c = f.getAnnotation(Column.class);
        return c != null ? c.value() : f.getName();
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        } else if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        } else if (t == byte[].class) {
            return "BLOB";
        } else if (t.isPrimitive() || t == Integer.class || t == Long.class || t == Short.class
                || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void put(ContentValues v, String col, Object o) {
        if (o == null) {
            v.putNull(col);
        } else if (o instanceof Boolean) {
            v.put(col, (Boolean) o ? 1 : 0);
        } else if (o instanceof Float || o instanceof Double) {
            v.put(col, ((Number) o).doubleValue());
        } else if (o instanceof Number) {
            v.put(col, ((Number) o).longValue());
        } else if (o instanceof byte[]) {
            v.put(col, (byte[]) o);
        } else {
            v.put(col, String.valueOf(o));
        }
    }

    private static void read(Cursor c, int i, Field f, Object item) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == String.class) {
            f.set(item, c.getString(i));
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            if (s.length() > 0) {
                f.set(item, s.charAt(0));
            }
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(item, c.getLong(i) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(item, (float) c.getDouble(i));
        } else if (t == double.class || t == Double.class) {
            f.set(item, c.getDouble(i));
        } else if (t == byte[].class) {
            f.set(item, c.getBlob(i));
        } else {
            setNumber(f, item, c.getLong(i));
        }
    }

    private static void setNumber(Field f, Object item, long n) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(item, (int) n);
        } else if (t == short.class || t == Short.class) {
            f.set(item, (short) n);
        } else if (t == byte.class || t == Byte.class) {
            f.set(item, (byte) n);
        } else {
            f.set(item, n);
        }
    }

    /** Reads the class's mapping and creates its table on first use. */
    private Entity table(Class<?> clazz) {
        Entity e = entities.get(clazz);
        if (e != null) {
            return e;
        }
        e = new Entity();
        Table t = clazz.getAnnotation(Table.class);
        e.name = t != null ? t.value() : clazz.getName().replace('.', '_');
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + e.name + "\" (");
        for (Class<?> k = clazz; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                String type = sqlType(f.getType());
                // Fields with no SQL type here, such as collections or other objects, get no
                // column and are never saved or read back. LiteOrm itself can also store mapped
                // relations between entities.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class) || type == null) {
                    continue;
                }
                f.setAccessible(true);
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                boolean isKey = e.key == null && (pk != null || f.getName().equals("id") || f.getName().equals("_id"));
                if (e.fields.size() > 0) {
                    sql.append(", ");
                }
                sql.append('"').append(column(f)).append("\" ").append(type);
                if (isKey) {
                    e.key = f;
                    e.autoKey = "INTEGER".equals(type) && (pk == null || pk.value() == AssignType.AUTO_INCREMENT);
                    sql.append(e.autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                e.fields.add(f);
            }
        }
        // Because of IF NOT EXISTS, a table that already exists is left as it is. A field added to
        // the class later therefore has no column, and saving it fails. LiteOrm itself adds
        // missing columns to an existing table.
        db.execSQL(sql.append(")").toString());
        entities.put(clazz, e);
        return e;
    }

    private static class Entity {
        String name;
        Field key;
        boolean autoKey;
        final List<Field> fields = new ArrayList<Field>();
    }
}
