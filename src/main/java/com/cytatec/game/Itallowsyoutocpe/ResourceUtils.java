/*
 * Looks up resource ids by type and name at run time through Resources.getIdentifier, using the
 * context and package name that GameSDK provides.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.GameSDK;

/** Resources by name, in the host activity's package (GameSDK.getR_File_Name()). */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The id of the resource of that type ("layout", "id", "style", ...) and name; 0 when there is none. */
    public static int getId(String type, String name) {
        GameSDK sdk = GameSDK.getInstance();
        return sdk.getContext().getResources().getIdentifier(name, type, sdk.getR_File_Name());
    }
}
