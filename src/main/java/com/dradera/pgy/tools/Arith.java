/*
 * Adds and multiplies doubles through BigDecimals built from their decimal strings, so add(0.1,
 * 0.2) gives 0.3 instead of 0.30000000000000004.
 */
package com.dradera.pgy.tools;

import java.math.BigDecimal;

/**
 * 精确的加、乘 (BigDecimal)
 */
public class Arith {

    public static double add(double v1, double v2) {
        return new BigDecimal(String.valueOf(v1)).add(new BigDecimal(String.valueOf(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(String.valueOf(v1)).multiply(new BigDecimal(String.valueOf(v2))).doubleValue();
    }
}
