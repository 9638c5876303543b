/*
 * Brand entry with name, id and image; HomeBrandAdapter reads only img.
 */
package com.dradera.pgy.main.new_home.bean;

public class Brand {

    public String name;
    public Integer id;
    public String img;
}
