/*
 * Plain user value holder. name, birthday, avatar and id default to empty strings, while phone and
 * client_id stay null unless set. No constructor sets client_id.
 */
package com.dorsatia.vntaxi.global.user;

public class User {

    String name = "";
    String birthday = "";
    String avatar = "";
    String id = "";
    String phone;
    String client_id;
    public User(String name, String birthday, String avatar, String phone, String id) {
        this.name = name;
        this.birthday = birthday;
        this.avatar = avatar;
        this.phone = phone;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }
}
