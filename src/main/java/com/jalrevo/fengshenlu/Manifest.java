/*
 * Exposes a custom permission name as a compile-time string constant.
 */
package com.jalrevo.fengshenlu;

public final class Manifest {
    /**
     * Nested class groups permission constants, referenced as Manifest.permission.fengshenlu.
     */
    public static final class permission {
        /**
         * Permission required
         */
        public static final String fengshenlu = "game.sdk.permission.broadcast.com.mile.fengshenlu";
    }
}
