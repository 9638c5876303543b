/*
 * Pairs a position string with a name.
 */
package com.dradera.pgy.main.new_home.bean;

public class OtherPosition {

    public String position;
    public String name;
}
