/*
 * Stand-in for the image picker's Config, with the field names the app sets:
 * s multiple selection, x most images, K request code, J images already chosen, B folder title,
 * o toolbar colour; q, v, r and I are switches of the library's own picker screen.
 * picker.ImagePickerActivity (a plain system picker) uses s, x and K; the rest have no effect there.
 */
package com.nguyenhoanglam.imagepicker.model;

import java.util.ArrayList;

public class Config {
    public boolean s;
    public boolean q;
    public boolean v;
    public boolean r;
    public boolean I;
    public String B;
    public String o;
    public ArrayList<Image> J;
    public int x;
    public int K;
}
