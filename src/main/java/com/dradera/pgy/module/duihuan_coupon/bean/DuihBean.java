/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.dradera.pgy.module.duihuan_coupon.bean;

public class DuihBean  {
}
