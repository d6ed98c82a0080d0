package compat;

import androidx.core.content.ContextCompat;

/** Another name of ContextCompat. */
public class ContextHelper extends ContextCompat {
}
