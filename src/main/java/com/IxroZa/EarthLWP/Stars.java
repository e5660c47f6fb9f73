/*
 * A star that falls while pulsing in size. It starts at y 0 and moves by a random 0.5 to 2.0 on
 * each update call, regardless of deltaTime. Its scale first shrinks slowly, then bounces between
 * 0.1 and 2 at a rate of 3 per second.
 */
package com.IxroZa.EarthLWP;

import com.bravo.soft.tools.DynamicGameObject;

public class Stars extends DynamicGameObject {
    int type;
    public Stars(float x, float y, float width, float height) {
        super(x, y, width, height);
        position.x = x;
        position.y = 0;
        velocity.y = getRandom(0.5f,2.0f);
    }
    float scale = 1;
    float scaleSpeed = -0.5f;
    public void update(float deltaTime) {
        scale += scaleSpeed * deltaTime;
        if (scale < 0.1f) {
            scale = 0.1f;
            scaleSpeed = 3f;
        }
        if (scale > 2f) {
            scale = 2f;
            scaleSpeed = -3f;
        }
        position.y += velocity.y;
    }

    public int getType() {
        return type;
    }
    float getRandom(float start,float end){
        return (float) (start +Math.random() * (end - start));
    }
}
