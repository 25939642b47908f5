package com.galrivex.zamroo.modle;

/**
 * One saved search (id and searched text), read back from the database.
 */
public class ModelBlankList {

    String id,value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The names are lower-case getvalue and setvalue, and callers must use them as written.
     */
    public String getvalue() {
        return value;
    }

    public void setvalue(String value) {
        this.value = value;
    }
}
