/*
 * Stand-in for androidx.viewbinding (androidx.databinding:viewbinding), which no registry serves here
 * but the served PermissionX 1.6.1 classes implement. Only the member PermissionX references.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
