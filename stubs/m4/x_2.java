package m4;

/** Stand-in: the player's track-group array, named in ImageViewerFragment's listener signatures only. */
public class x_2 {
}
