// Stand-in for the Mobile Ads mediation adapter creator: empty.
package t6;

public class gb {
}
