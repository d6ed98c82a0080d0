// Stand-in for ExoPlayer 2.x's BasePlayer: the common base of the players, with the holder that
// keeps a listener in a player's listener list (equal holders for the same listener).
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {
    public static final class ListenerHolder {
        public final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerHolder && ((ListenerHolder) other).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
