package com.bravo.soft.tools;

import com.badlogic.gdx.math.Vector2;

/**
 * A moving object of the scene: where it stands and how far it moves per step.
 */
public class DynamicGameObject {
    public final Vector2 position;
    public final Vector2 velocity = new Vector2();

    public DynamicGameObject(float x, float y, float width, float height) {
        position = new Vector2(x, y);
    }
}
