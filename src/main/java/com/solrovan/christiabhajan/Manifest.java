/*
 * Holds one constant: the app's cloud-to-device message permission name.
 */
package com.solrovan.christiabhajan;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.solrovan.khristiyabhajan.permission.C2D_MESSAGE";
    }
}
