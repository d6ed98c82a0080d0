package colors;

import androidx.core.content.ContextCompat;

/** Another name of ContextCompat. */
public class ColorCompat extends ContextCompat {
}
