/*
 * Adds a gradient choice by position to the inherited colour and pattern callbacks.
 */
package listener;

import listeners.EffectSelectListener;

/**
 * The collage screen's background choices: colour, pattern and gradient.
 */
public interface SelectionListener extends EffectSelectListener {

    void onGradientSelected(int position);
}
