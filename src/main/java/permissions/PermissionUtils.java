package permissions;

import permission.PermissionHelper;

/** The same storage check as {@link PermissionHelper}, under the name OptionChooseActivity uses. */
public class PermissionUtils extends PermissionHelper {
}
