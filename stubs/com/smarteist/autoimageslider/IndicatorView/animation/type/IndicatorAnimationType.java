// Stand-in for the auto image slider's indicator animation choices. WORM stretches the selected
// dot towards the next one while the pages scroll.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
