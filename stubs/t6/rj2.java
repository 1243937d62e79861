// Stand-in for the Mobile Ads flag registry: reading a flag gives its default value.
package t6;

public class rj2 {
    public static final rj2 j = new rj2();

    public final Reader f = new Reader();

    public static class Reader {
        public Object a(d0_2 flag) {
            return flag.value;
        }
    }
}
