/* Stand-in for LiteOrm 1.9 (com.litesuits.orm), which no reachable registry serves; only what lib.storage.DataBaseUtils and its entity use. */
package com.litesuits.orm.db.enums;

/** How a primary key gets its value. */
public enum AssignType {
    /**
     * Only AUTO_INCREMENT here; LiteOrm also has BY_MYSELF for keys the object supplies.
     */
    AUTO_INCREMENT
}
