/* Stand-in for LiteOrm 1.9 (com.litesuits.orm), which no reachable registry serves; only what lib.storage.DataBaseUtils and its entity use. */
package com.litesuits.orm.db.assit;

/** A where clause with its arguments, bound to one entity class. */
public class WhereBuilder {
    private final Class<?> tableClass;
    private final String where;
    private final Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass, String where, Object[] whereArgs) {
        this.tableClass = tableClass;
        this.where = where;
        this.whereArgs = whereArgs;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }
}
