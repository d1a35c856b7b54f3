/*
 * Holds one relation entry of relationship, name and phone number as public Strings, set either
 * directly or through the three-argument constructor.
 */
package com.bradelix.model;

import java.io.Serializable;

public class ContacterRelationModel implements Serializable {
    // 联系人关系
    public String relationship;
    public String name;
    public String phonenumber;

    public ContacterRelationModel() {
        super();
    }

    public ContacterRelationModel(String relationship, String name, String phonenumber) {
        super();
        this.relationship = relationship;
        this.name = name;
        this.phonenumber = phonenumber;
    }

}
