// Stand-in for the billing library's shaded Guava ImmutableList.copyOf (obfuscated name kept as the app calls it).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class e {

    public static List v(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
