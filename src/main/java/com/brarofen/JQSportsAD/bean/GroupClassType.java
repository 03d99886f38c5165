/*
 * Holds the read-only id and name of a class type. The fixed serialVersionUID keeps a returned
 * extra readable across builds whose fields stay compatible.
 */
package com.brarofen.JQSportsAD.bean;

import java.io.Serializable;

/**
 * A group class type (course/getCourseType.json). Serializable: it is returned as a result extra.
 */
public class GroupClassType implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
