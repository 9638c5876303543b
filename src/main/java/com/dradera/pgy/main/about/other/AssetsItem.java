/*
 * One asset row: a numeric id that AssetsAdapter maps to a navigation index, a label, and the
 * value already formatted as display text.
 */
package com.dradera.pgy.main.about.other;

/**
 * 资产
 */
public class AssetsItem {

    public int id;
    public String menuName;
    public String value;

    public AssetsItem(int id, String menuName, String value) {
        this.id = id;
        this.menuName = menuName;
        this.value = value;
    }
}
