// Stand-in for ExoPlayer's BasePlayer: only its listener holder.
package com.google.android.exoplayer2;

public final class BasePlayer {

    /** Holds one listener; equal to any holder of the same listener, so addIfAbsent adds it once. */
    public static final class ListenerHolder {
        public final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ListenerHolder && ((ListenerHolder) o).listener == listener;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener);
        }
    }
}
