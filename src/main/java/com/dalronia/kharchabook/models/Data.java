/*
 * Wraps a single kbid string, package-private and without a getter.
 */
package com.dalronia.kharchabook.models;

public class Data {
    String kbid;


    public Data(String kbid) {
        this.kbid = kbid;

    }
}
