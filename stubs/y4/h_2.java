package y4;

/** Stand-in: the player's track-selection array, named in ImageViewerFragment's listener signatures only. */
public class h_2 {
}
