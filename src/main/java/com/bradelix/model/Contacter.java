/*
 * Holds a phone contact whose name, number and sort key decide equality and hashing. It also keeps
 * a copy of the number with separators removed, made at construction.
 */
package com.bradelix.model;

import java.io.Serializable;

public class Contacter implements Serializable {
    /**
     * 联系人姓名
     */
    public String name;
    /**
     * 電話
     */
    public String number;

    /**
     * 去掉中划线等之后的电话
     */
    public String simpleNumber;
    /**
     * 排序关键字
     */
    public String sortKey;

    public Contacter() {
    }

    public Contacter(String name, String number, String sortKey) {
        this.name = name;
        this.number = number;
        this.sortKey = sortKey;
        if (number != null) {
            // Strips every hyphen and whitespace character, e.g. "010-1234 5678" becomes
            // "01012345678"; a null number leaves simpleNumber null, and the no-argument
            // constructor never sets it.
            simpleNumber = number.replaceAll("\\-|\\s", "");
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Requires an exact class match, so a ContacterModel never equals a plain Contacter
        // holding the same values; simpleNumber is not compared either.
        if (getClass() != o.getClass()) {
            return false;
        }
        Contacter contacter = (Contacter) o;
        if (name == null) {
            if (contacter.name != null) {
                return false;
            }
        } else if (!name.equals(contacter.name)) {
            return false;
        }
        if (number == null) {
            if (contacter.number != null) {
                return false;
            }
        } else if (!number.equals(contacter.number)) {
            return false;
        }
        if (sortKey == null) {
            if (contacter.sortKey != null) {
                return false;
            }
        } else if (!sortKey.equals(contacter.sortKey)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same three fields that equals compares, using 31 as the multiplier and 0 for null,
     * so equal objects hash alike; with all three null the result is ((1*31)*31)*31 = 29791.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        result = prime * result + ((sortKey == null) ? 0 : sortKey.hashCode());
        return result;
    }

}
