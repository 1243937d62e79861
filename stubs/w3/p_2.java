// Stand-in for ExoPlayer's BasePlayer: only its listener holder.
package w3;

public final class p_2 {

    /** Holds one listener; equal to any holder of the same listener, so addIfAbsent adds it once. */
    public static final class a_2 {
        public final n0_2.a_2 a;

        public a_2(n0_2.a_2 listener) {
            a = listener;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof a_2 && ((a_2) o).a == a;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(a);
        }
    }
}
