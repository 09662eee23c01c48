/*
 * Starts MainActivity from any page and finishes the intro, so pressing back on the home screen
 * does not bring the intro back.
 */
package intro;

import android.content.Intent;
import android.view.View;

import photo.editor.oldify.Intro.IntroActivity;
import photo.editor.oldify.activities.MainActivity;

/**
 * "Skip" on the intro: straight to the home screen.
 */
public final class SkipButtonListener implements View.OnClickListener {
    public final IntroActivity activity;

    public SkipButtonListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
