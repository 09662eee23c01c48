// Stand-in for the auto image slider's page-transform choices. SIMPLETRANSFORMATION is the pager's
// own plain slide.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
