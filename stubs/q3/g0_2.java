package q3;

/**
 * Stand-in: the player interface whose event-listener type (b_2) ImageViewerFragment still
 * implements from its player days; only the listener methods it overrides. Nothing calls them.
 */
public interface g0_2 {
    interface b_2 {
        void A(m4.x_2 trackGroups, y4.h_2 trackSelections);

        void J(boolean value);

        void L(o0_2 timeline, Object manifest, int reason);

        void O(o0_2 timeline, int reason);

        void P(boolean value);

        void j(boolean playWhenReady, int playbackState);
    }
}
