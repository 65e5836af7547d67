/*
 * Reports the target mod loader: getCurrentTarget returns the fixed string "neoforge" on every
 * call.
 */
package architectury_inject_ConfigAPI1202_common_6632b39cae904f11ad826489e2206feb_5523be97a1371e0c1baf8a86690f1c58a1832aed4350a77249e6e4e893f62127ConfigAPICJcommonmc1202224devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
