/*
 * Feeds the image slider one page per SplashSlide in items, showing the slide's drawable resource
 * in an ImageView. The constructor stores the list as given and its size is read on every count,
 * so changes to the list show once the slider refreshes.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

import models.SplashSlide;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Slides of the splash and purchase screens: one full image per SplashSlide.
 */
public final class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SlideHolder> {
    public final ArrayList items;

    public ImageSliderAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final SlideHolder onCreateViewHolder(ViewGroup parent) {
        return new SlideHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.a_slider_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(SlideHolder viewHolder, int position) {
        // Each entry is cast to SplashSlide, so items must hold only slides, and imageRes must be
        // a drawable resource id.
        viewHolder.image.setImageResource(((SplashSlide) this.items.get(position)).imageRes);
    }

    @Override
    public final int getCount() {
        // There is no null check: items must be non-null before the slider asks for its count.
        return this.items.size();
    }

    public static final class SlideHolder extends SliderViewAdapter.ViewHolder {
        public final ImageView image;

        public SlideHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, not on every bind.
            this.image = (ImageView) itemView.findViewById(R.id.a_slide_image);
        }
    }
}
