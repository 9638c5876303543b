/*
 * Empty Serializable base that the cart and gift beans extend.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
