// Stand-in for the Mobile Ads "initialisation unavailable" status: only holds its manager.
package t6;

public class cm2 {
    public final zl2 a;

    public cm2(zl2 manager) {
        a = manager;
    }
}
