package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a profile list (gender, nationality, store, ...). name is filled locally from the
 * English or local name, and check holds the row's state in a choose list.
 */
public class MemberField {
    private String id;

    @SerializedName("name_en")
    private String nameEn;

    @SerializedName("name_local")
    private String nameLocal;

    private transient String name;
    private transient boolean check;

    public String getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameLocal() {
        return nameLocal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
