/*
 * An abstract adapter base whose only member is a static selection index starting at -1.
 */
package photo.effects.color;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EffectAdapterBase extends RecyclerView.Adapter {
    public static int selectedPosition = -1;
}
