package permissions;

import androidx.core.app.ActivityCompat;

/** Another name of ActivityCompat. */
public class PermissionCompat extends ActivityCompat {
}
