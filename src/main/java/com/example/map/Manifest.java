/*
 * Exposes the MAPS_RECEIVE permission name as one string constant.
 */
package com.example.map;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.example.map.permission.MAPS_RECEIVE";
    }
}
