/*
 * Adds a public theme number to CollageLayout for subclasses that choose among several layouts.
 */
package slant;

import photo.editor.oldify.CustomCollage.layouts.CollageLayout;

public abstract class NumberedSlantLayout extends CollageLayout{

    /**
     * Chooses the layout within a family; SlantTemplate reads it in apply().
     */
    public int theme;
}
