// Stand-in for the image picker's builder (ImagePicker.with(activity)): start() opens
// picker.ImagePickerActivity for result with config.K; the result Intent carries the picked images
// as an ArrayList<Image> under "ImagePickerImages".
package picker;

import android.app.Activity;
import android.content.Intent;

import com.nguyenhoanglam.imagepicker.model.Config;

public final class ImagePickerBuilder {
    public final Activity activity;
    public final Config config = new Config();

    public ImagePickerBuilder(Activity activity) {
        this.activity = activity;
    }

    public final void start() {
        Intent intent = new Intent(this.activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_MULTIPLE, this.config.s && this.config.x > 1);
        intent.putExtra(ImagePickerActivity.EXTRA_LIMIT, this.config.x);
        this.activity.startActivityForResult(intent, this.config.K);
    }
}
