/*
 * Robolectric shadow for Resources.getIdentifier that drops one leading '@' from the name and
 * hands the rest to the real Resources method through a reflector, so the lookup itself stays
 * Robolectric's own.
 */
package brarazo.djnamemixer;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Looks a resource up by name as a phone does, skipping a leading '@' ("@drawable/play"), which
 * Robolectric's own lookup doesn't.
 */
@Implements(Resources.class)
public class ShadowResourcesByName extends ShadowResources {
    @RealObject
    private Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        // @Direct makes the reflector call the unshadowed method, because calling
        // resources.getIdentifier here would land back in this shadow. Only one '@' is stripped,
        // so "@@x" becomes "@x".
        return reflector(ResourcesReflector.class, resources)
                .getIdentifier(name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
