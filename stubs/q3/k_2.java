package q3;

/** Stand-in: the player's playback error type, named in ImageViewerFragment's listener signatures only. */
public class k_2 extends Exception {
}
