/*
 * Serializable base for model objects, giving each one a public numeric type and id.
 */
package com.lannotec.base;

import java.io.Serializable;

public abstract class Entity implements Serializable {

    public int type;
    public int id;
}
