/*
 * Click handler for buttons on the MyCollection screen, chosen by kind. Kind 0 shows a prompt
 * toast, reports RESULT_OK to the launching activity and finishes. Any other kind behaves like the
 * back button.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import photo.editor.oldify.activities.MyCollection;

public final class MyCollectionClickListener implements View.OnClickListener {
    public final int kind;
    public final MyCollection activity;

    public MyCollectionClickListener(MyCollection myCollection, int kind) {
        this.kind = kind;
        this.activity = myCollection;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int flag = MyCollection.DEFAULT_FLAG;
                Toast.makeText(activity, "Select Your Editing Option :) !!", Toast.LENGTH_SHORT).show();
                // The result is set before finish so the launching activity's result callback
                // receives RESULT_OK rather than a cancel.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            default: {
                int flag = MyCollection.DEFAULT_FLAG;
                activity.onBackPressed();
                return;
            }
        }
    }
}
