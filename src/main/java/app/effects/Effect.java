package app.effects;

import photo.editor.oldify.CustomCollage.layouts.CollageLayout;

public abstract class Effect extends CollageLayout{

    /**
     * Chooses the layout within a family; PatternEffect reads it in apply().
     */
    public int strength;
}
