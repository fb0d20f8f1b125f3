/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package jp.cg.kitinto;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="jp.cg.kitinto.permission.C2D_MESSAGE";
    }
}
