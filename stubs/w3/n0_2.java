// Stand-in for ExoPlayer's Player interface: only its event listener.
package w3;

public interface n0_2 {

    /**
     * Hears a t0_2. The player calls e when play-when-ready or the state changes, g when the position
     * jumps (a seek; the item never changes: one item per player) and m on an error; the others are
     * never called.
     */
    interface a_2 {
        void f(boolean isLoading);

        void c();

        void g(int reason);

        void k(u0_2 timeline, Object manifest, int reason);

        void l(int repeatMode);

        void m(x_2 error);

        void t(t4.e0_2 trackGroups, l5.j_2 trackSelections);

        void w(boolean shuffle);

        void y(k0_2 parameters);

        void e(boolean playWhenReady, int state);
    }
}
