package permissions;

import androidx.core.content.ContextCompat;

/** Another name of ContextCompat. */
public class PermissionChecker extends ContextCompat {
}
