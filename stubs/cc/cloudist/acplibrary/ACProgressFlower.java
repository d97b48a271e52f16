package cc.cloudist.acplibrary;

/**
 * Stand-in for the ACProgressFlower dialog library (not served by any registry here); the app
 * only declares fields of this type.
 */
public class ACProgressFlower {
}
