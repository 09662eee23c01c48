/*
 * Adds a border-colour choice by position to the inherited colour and pattern callbacks.
 */
package options;

import listeners.EffectSelectListener;

/**
 * The square picture screen's choices; the border colour comes from ColorBlendAdapter.
 */
public interface OptionSelectionListener extends EffectSelectListener {

    void onBorderColorSelected(int position);
}
