package com.dradera.pgy.main.about.other;

/**
 * 菜单
 */
public class MenuItem {

    /**
     * id 决定点击去向（见 NewMyFragment），icon 为 drawable 资源 id。
     */
    public int id;
    public int icon;
    public String menuName;

    public MenuItem(int id, int icon, String menuName) {
        this.id = id;
        this.icon = icon;
        this.menuName = menuName;
    }
}
