package com.valrorio.app.lib.storage;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * One stored value: a key within a namespace, a row of the ORM table queried by the columns
 * namespace and key. The id is kept across query and save, so saving again updates the row.
 */
@Table("storage_info")
public class StorageInfo {

    /**
     * A new StorageInfo has 0 here until the database assigns an id on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    @Column("namespace")
    private String namespace;
    @Column("key")
    private String key;
    @Column("value")
    private String value;

    /**
     * No-argument form for building objects when rows are read back.
     */
    public StorageInfo() {
    }

    /**
     * id stays 0, so this object is not yet tied to any row.
     */
    public StorageInfo(String nameSpace, String key, String value) {
        this.namespace = nameSpace;
        this.key = key;
        this.value = value;
    }

    public String getNameSpace() {
        return namespace;
    }

    public void setNameSpace(String nameSpace) {
        this.namespace = nameSpace;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
