package q3;

/** Stand-in: the player's playback-parameters type, named in ImageViewerFragment's listener signatures only. */
public class e0_2 {
}
